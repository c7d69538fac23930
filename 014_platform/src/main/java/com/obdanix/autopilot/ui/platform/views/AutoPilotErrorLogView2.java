/*
 * Shows logs from ApLogRepository in a three-column tree (message, project:solution, date) grouped
 * under one root per tool, listing only entries of the active solution. updateTreeViewerInput
 * turns repository logs into TreeRootModel and LogModel objects. The content provider then keeps
 * only entries of the active solution, ErrorLogViewerFilter hides roots and rows by tool and by
 * error or warning, and the label provider renders what remains. Activator callbacks and
 * refreshTreeViewer rebuild the input on the UI thread. The subclass's isError choice decides
 * whether the repository's error or warning lists are loaded. A Copy context action and a
 * double-click handler that opens file:line references in an editor work on the selected rows.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.norveDexLog.ApLog;
import com.obdanix.autopilot.ui.models.norveDexLog.AutoSynLogs;
import com.obdanix.autopilot.ui.models.norveDexLog.LogType;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.listeners.IOutputUpdatedListener;
import com.obdanix.autopilot.ui.platform.listeners.ISolutionSwitchListener;
import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.core.parser.ParserUtil;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.AbstractTextEditor;

@SuppressWarnings("restriction")
public abstract class AutoPilotErrorLogView2 extends ViewPart implements
		IAutoPilotProcessListener, ISolutionSwitchListener,
		IOutputUpdatedListener {

	/**
	 * Root node names double as keys in ErrorLogViewerFilter.select, so a root's name and the
	 * filter's comparison must stay in step.
	 */
	private static String AUTOSYN_LOG = "Synthesis";
	private static String AUTOSIM_LOG = "Cosimulation";
	private static String AUTOMG_LOG = "RTL Implementation";

	/**
	 * Created in createPartControl, so it stays null until then; updateViewerFilter checks for
	 * that.
	 */
	private TreeViewer viewer;
	/**
	 * Created with the part and disposed in dispose; it receives the text built by the Copy
	 * action.
	 */
	private Clipboard clipboard;

	@Override
	public void createPartControl(Composite parent) {
		clipboard = new Clipboard(Display.getDefault());
		Composite composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));

		// SWT.MULTI allows several rows to be selected, which the Copy action joins into one text.
		viewer = new TreeViewer(composite, SWT.MULTI);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		viewer.getTree().setLayoutData(gridData);
		Tree tree = viewer.getTree();
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		// Column weights 260, 70 and 60 split the width in proportion, e.g. 260/390 ≈ 67% for
		// Message; addColumnData order must match the TreeColumn creation order, since the layout
		// applies the data by index.
		TableLayout layout = new TableLayout();
		viewer.getTree().setLayout(layout);
		viewer.addDoubleClickListener(new SelectionChangeListener());

		layout.addColumnData(new ColumnWeightData(260));
		TreeColumn logMessageColumn = new TreeColumn(tree, SWT.NONE);
		logMessageColumn.setText("Message");
		layout.addColumnData(new ColumnWeightData(70));
		TreeColumn projectColumn = new TreeColumn(tree, SWT.NONE);
		projectColumn.setText("Project:Solution");
		layout.addColumnData(new ColumnWeightData(60));
		TreeColumn dateColumn = new TreeColumn(tree, SWT.NONE);
		dateColumn.setText("Date");
		viewer.setLabelProvider(new AutoPilotErrorLogViewerLabelProvider());
		viewer.setContentProvider(new AutoPilotErrorLogViewerContentProvider());
		// make action group
		TreeViewerActionGroup actionGroup = new TreeViewerActionGroup();
		// fillContextMenu casts its argument to MenuManager, so a MenuManager must be passed here.
		actionGroup.fillContextMenu(new MenuManager());
		// Starts empty so the viewer has a List input; the real rows are loaded in the deferred
		// runnable below.
		List<TreeRootModel> input = new ArrayList<TreeRootModel>();
		viewer.setInput(input);
		// These three registrations are undone in dispose; each callback leads to
		// refreshTreeViewer.
		Activator.getDefault().addProcessChangedListener(this);
		Activator.getDefault().addSolutionSwitchListener(this);
		Activator.getDefault().addOutputUpdatedListener(this);
		// Runs after createPartControl returns, on the UI thread. showWarning is the negation of
		// isError, so a view starts by showing only one kind of entry; the per-tool flags come
		// from the repository for that same kind.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				updateTreeViewerInput();
				ApLogRepository apLogRepo = ApLogRepository.getInstance();
				boolean showError = isError();
				boolean showWarning = !isError();
				updateViewerFilter(
						showError,
						showWarning,
						apLogRepo.isShowSyn(showError),
						apLogRepo.isShowSim(showError),
						apLogRepo.isShowMG(showError),
						apLogRepo.isShowPackage(showError),
						apLogRepo.isShowCSim(showError));
			}
		});
	}

	private class TreeViewerActionGroup extends ActionGroup {

		public void fillContextMenu(IMenuManager menu) {
			// Only the Copy action is added; the context menu is built on the tree widget and
			// attached to it.
			MenuManager menuManager = (MenuManager) menu;
			menuManager.add(new TreeViewerCopyAction());
			Tree tree = viewer.getTree();
			Menu m = menuManager.createContextMenu(tree);
			tree.setMenu(m);
		}

		private class TreeViewerCopyAction extends Action {

			public TreeViewerCopyAction() {
				super("Copy");
				setImageDescriptor(AutoPilotPlatFormImages
						.getImageDescriptor("copy_image"));
			}

			/**
			 * Each selected log row becomes "message  location  date" with two-space separators,
			 * and each selected root becomes its name, one per line. Other objects are skipped, so
			 * an empty selection puts an empty string on the clipboard.
			 */
			public void run() {
				StringBuilder sBuilder = new StringBuilder();
				ISelection selection = viewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					IStructuredSelection iss = (IStructuredSelection) selection;
					Iterator iterator = iss.iterator();
					while (iterator.hasNext()) {
						Object object = iterator.next();
						if (object instanceof LogModel) {
							LogModel model = (LogModel) object;
							sBuilder.append(model.getMessage() + "  "
									+ model.getLocation() + "  "
									+ model.getData() + "\n");
						}
						if (object instanceof TreeRootModel) {
							TreeRootModel model = (TreeRootModel) object;
							sBuilder.append(model.getName() + "\n");
						}
					}
				}
				clipboard.setContents(new Object[] { sBuilder.toString() },
						new Transfer[] { TextTransfer.getInstance() });

			}

		}

	}

	/**
	 * Builds roots in a fixed order (CSimulation, Synthesis, Cosimulation, packager) and adds a
	 * root only if it holds at least one log. It calls viewer.setInput, so it must run on the UI
	 * thread; createPartControl and refreshTreeViewer call it through asyncExec.
	 */
	@SuppressWarnings("unchecked")
	private void updateTreeViewerInput() {
		// rebuild the log hierarchy and hand it to the tree viewer
		@SuppressWarnings("rawtypes")
		List input = new ArrayList();

		ApLogRepository apLogRepo = ApLogRepository.getInstance();
		// csim
		TreeRootModel csimModel = new TreeRootModel();
		csimModel.setName("CSimulation");
		// isError() selects whether the repository's error or warning lists are read.
		List<ApLog> csimlogs = apLogRepo.getCSimLogs(isError()).getLogs();
		for (ApLog log : csimlogs) {
			String projectName = log.getProjectName();
			String solutionName = log.getSolutionName();
			Date date = log.getDate();
			// Formats the date as medium date plus medium time in the default locale; the
			// resulting string is what the Date column and Copy show.
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM);
			// Any type other than LogType.ERROR counts as a warning for both the icon and the
			// filter.
			boolean isError = log.getType().equals(LogType.ERROR) ? true : false;
			// Location is "project:solution"; getLogsForActiveSolution later takes the text after
			// the last colon, e.g. "demo:solution1" gives "solution1".
			LogModel model = new LogModel(log.getMessage(), projectName + ":"
					+ solutionName, df.format(date), isError);
			csimModel.getLogs().add(model);
		}
		if (!csimModel.getLogs().isEmpty()) {
			input.add(csimModel);
		}

		// syn
		TreeRootModel rootModel = new TreeRootModel();
		rootModel.setName(AUTOSYN_LOG);
		// Same conversion as the CSimulation loop above, filling the Synthesis root.
		AutoSynLogs synLogs = apLogRepo.getAutoSynLogs(isError());
		List<ApLog> logs = synLogs.getLogs();
		for (ApLog log : logs) {
			String projectName = log.getProjectName();
			String solutionName = log.getSolutionName();
			Date date = log.getDate();
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM);
			boolean isError = log.getType().equals(LogType.ERROR) ? true : false;
			LogModel model = new LogModel(log.getMessage(), projectName + ":"
					+ solutionName, df.format(date), isError);
			rootModel.getLogs().add(model);
		}
		if (!rootModel.getLogs().isEmpty()) {
			input.add(rootModel);
		}
		// sim
		TreeRootModel simModel = new TreeRootModel();
		simModel.setName(AUTOSIM_LOG);
		// Same conversion again for the Cosimulation root.
		List<ApLog> simlogs = apLogRepo.getAutoSimLogs(isError()).getLogs();
		for (ApLog log : simlogs) {
			String projectName = log.getProjectName();
			String solutionName = log.getSolutionName();
			Date date = log.getDate();
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM);
			boolean isError = log.getType().equals(LogType.ERROR) ? true : false;
			LogModel model = new LogModel(log.getMessage(), projectName + ":"
					+ solutionName, df.format(date), isError);
			simModel.getLogs().add(model);
		}
		if (!simModel.getLogs().isEmpty()) {
			input.add(simModel);
		}

		// packager
		TreeRootModel packageModel = new TreeRootModel();
		// The packager root is named by ObdaNixVersionControlUtil.rtlPackager, which the filter
		// compares against.
		packageModel.setName(ObdaNixVersionControlUtil.rtlPackager);
		List<ApLog> packageLogs = apLogRepo.getAutoPackageLogs(isError())
				.getLogs();
		for (ApLog log : packageLogs) {
			String projectName = log.getProjectName();
			String solutionName = log.getSolutionName();
			Date date = log.getDate();
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM);
			boolean isError = log.getType().equals(LogType.ERROR) ? true : false;
			LogModel model = new LogModel(log.getMessage(), projectName + ":"
					+ solutionName, df.format(date), isError);
			packageModel.getLogs().add(model);
		}
		if (!packageModel.getLogs().isEmpty()) {
			input.add(packageModel);
		}

		// Replacing the input discards the previous roots; the providers and the filter stay in
		// place.
		viewer.setInput(input);
		if (!input.isEmpty()) {
			// A level of -1 expands every level, but only under the first root that was added.
			viewer.expandToLevel(input.get(0), -1);
		}
	}

	/**
	 * Defers the rebuild to the UI thread with asyncExec, so the listener callbacks below can call
	 * it from any thread.
	 */
	public void refreshTreeViewer() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// TreeViewerInput changed
				updateTreeViewerInput();
			}
		});
	}

	@Override
	public void setFocus() {
	}

	/**
	 * Unregisters from Activator so no callback reaches the view after it closes. Output listeners
	 * are removed from the list that getOutputUpdatedListeners returns rather than through a
	 * remove method.
	 */
	public void dispose() {
		Activator.getDefault().removeProcessChangedListener(this);
		Activator.getDefault().removeSolutionSwitchListener(this);
		Activator.getDefault().getOutputUpdatedListeners().remove(this);
		if (clipboard != null) {
			clipboard.dispose();
		}
		super.dispose();
	}

	private class AutoPilotErrorLogViewerLabelProvider extends LabelProvider
			implements ITableLabelProvider {

		/**
		 * Column 0 gets the root icon for roots and an error or warning icon for log rows by
		 * isError; every other cell has no image.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			if (element instanceof TreeRootModel && columnIndex == 0) {
				return AutoPilotPlatFormImages.getImage("error_log_root_image");
			}
			if (element instanceof LogModel) {
				LogModel logModel = (LogModel) element;
				if (columnIndex == 0) {
					if (logModel.isError) {
						return AutoPilotPlatFormImages
								.getImage("error_log_error_image");
					}
					return AutoPilotPlatFormImages
							.getImage("error_log_warning_image");
				}
			}
			return null;
		}

		/**
		 * Column index maps 0 to message, 1 to location and 2 to the formatted date; roots show
		 * text only in column 0.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof TreeRootModel && columnIndex == 0) {
				return ((TreeRootModel) element).getName();
			}
			if (element instanceof LogModel) {
				LogModel logModel = (LogModel) element;
				if (columnIndex == 0) {
					return logModel.getMessage();
				} else if (columnIndex == 1) {
					return logModel.getLocation();
				} else if (columnIndex == 2) {
					return logModel.getData();
				}
			}
			return "";
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {

		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

	}

	/**
	 * The active solution is the name of the folder that holds the active solution file of the
	 * AutoPilot project. If there is no such file or folder, the result is empty, so every root is
	 * hidden. The content provider calls this on each getChildren, hasChildren and getElements, so
	 * the lookup repeats for each of them.
	 */
	private List<LogModel> getLogsForActiveSolution(
			List<LogModel> logsForAllSolutions) {
		ArrayList<LogModel> activeSolutionLogs = new ArrayList<LogModel>();
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		IFile activeSolutionFile = AutoPilotSolutionUtil
				.getActiveSolution(project);
		if (activeSolutionFile != null) {
			IContainer solutonFolder = activeSolutionFile.getParent();
			if (solutonFolder != null) {
				String activeSolutionName = solutonFolder.getName();
				for (LogModel currentLog : logsForAllSolutions) {
					String location = currentLog.getLocation();
					// If the location has no colon, lastIndexOf gives -1 and the whole location is
					// compared.
					String solutionName = location.substring(location
							.lastIndexOf(":") + 1);
					if (solutionName.trim().equals(activeSolutionName)) {
						activeSolutionLogs.add(currentLog);
					}
				}
				return activeSolutionLogs;
			}
		}
		return activeSolutionLogs;
	}

	private class AutoPilotErrorLogViewerContentProvider implements
			ITreeContentProvider {

		@Override
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof TreeRootModel) {
				TreeRootModel model = (TreeRootModel) parentElement;
				List<LogModel> logs = getLogsForActiveSolution(model.getLogs());
				return logs.toArray();
			}
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			// No parent links are kept, so the viewer cannot walk up from a log row to its root.
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			if (element instanceof TreeRootModel) {
				TreeRootModel model = (TreeRootModel) element;
				List<LogModel> logs = getLogsForActiveSolution(model.getLogs());
				return logs.isEmpty() ? false : true;
			}
			return false;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			ArrayList<Object> elelemtArray = new ArrayList<Object>();
			if (inputElement instanceof List) {
				Object[] elements = ((List) inputElement).toArray();
				for (Object currentElement : elements) {
					if (currentElement instanceof TreeRootModel) {
						TreeRootModel currentRootModel = (TreeRootModel) currentElement;
						if (getLogsForActiveSolution(
								currentRootModel.getLogs()).size() > 0) {
							elelemtArray.add(currentRootModel);
						}
					}
				}
				return elelemtArray.toArray();
			}
			return new Object[0];
		}

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

	}

	/**
	 * Holds a name and a mutable list of LogModel rows that updateTreeViewerInput fills through
	 * getLogs.
	 */
	private class TreeRootModel {
		private String name;
		private List<LogModel> logs = new ArrayList<LogModel>();

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<LogModel> getLogs() {
			return logs;
		}
	}

	/**
	 * Immutable row; data holds the already formatted date string, not a Date.
	 */
	private class LogModel {
		private String message;
		private String location;
		private String data;
		private boolean isError;

		public LogModel(String message, String location, String data,
				boolean isError) {
			super();
			this.message = message;
			this.location = location;
			this.data = data;
			this.isError = isError;
		}

		public String getMessage() {
			return message;
		}

		public String getLocation() {
			return location;
		}

		public String getData() {
			return data;
		}

		public boolean isError() {
			return isError;
		}

	}

	/**
	 * Events of type 4 are ignored; every other event type triggers a rebuild.
	 */
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		if (event.getType() != 4) {
			refreshTreeViewer();
		}
	}

	public void solutionSwitched() {
		refreshTreeViewer();
	}

	public void outputUpdated() {
		refreshTreeViewer();
	}

	/**
	 * Replaces any previous filter with one built from these flags and expands the first root
	 * again. It does nothing before createPartControl, while viewer is still null.
	 */
	public void updateViewerFilter(boolean showError, boolean showWarning,
			boolean showSyn, boolean showSim, boolean showMG,
			boolean showPackager, boolean showCSim) {
		if (viewer == null) {
			return;
		}
		viewer.resetFilters();
		ErrorLogViewerFilter filter = new ErrorLogViewerFilter(showError,
				showWarning, showSyn, showSim, showMG, showPackager, showCSim);
		viewer.setFilters(new ViewerFilter[] { filter });
		// The input is the List set in createPartControl or updateTreeViewerInput.
		List input = (List) viewer.getInput();
		if (!input.isEmpty()) {
			viewer.expandToLevel(input.get(0), -1);
		}
	}

	/**
	 * Roots are kept or hidden by matching their name to a tool flag; log rows are kept by their
	 * error flag.
	 */
	private class ErrorLogViewerFilter extends ViewerFilter {

		private boolean showError;
		private boolean showWarning;
		private boolean showSyn;
		private boolean showSim;
		private boolean showMG;
		private boolean showPackager;
		private boolean showCSim;

		public ErrorLogViewerFilter(boolean showError, boolean showWarning,
				boolean showSyn, boolean showSim, boolean showMG,
				boolean showPackager, boolean showCSim) {
			super();
			this.showError = showError;
			this.showWarning = showWarning;
			this.showSyn = showSyn;
			this.showSim = showSim;
			this.showMG = showMG;
			this.showPackager = showPackager;
			this.showCSim = showCSim;
		}

		@Override
		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element instanceof TreeRootModel) {
				TreeRootModel rootModel = (TreeRootModel) element;
				String name = rootModel.getName();
				// A root whose name matches none of these checks falls through to return true and
				// stays visible.
				if (name.equals(AUTOSYN_LOG)) {
					return showSyn;
				} else if (name.equals(AUTOSIM_LOG)) {
					return showSim;
				}
				if (name.equals("CSimulation")) {
					return showCSim;
				}else if (name.equals(AUTOMG_LOG)) {
					return showMG;
				} else if (name.equals(ObdaNixVersionControlUtil.rtlPackager)) {
					return showPackager;
				}
			}
			if (element instanceof LogModel) {
				LogModel model = (LogModel) element;
				if (model.isError()) {
					return showError;
				} else {
					return showWarning;
				}
			}
			return true;
		}

	}

	/**
	 * On double-click, a log row's message is scanned for source references that are opened in an
	 * editor; roots and empty selections are ignored.
	 */
	protected class SelectionChangeListener implements IDoubleClickListener {

		public void doubleClick(DoubleClickEvent event) {
			// The viewer is a TreeViewer, so its selection here is a TreeSelection.
			TreeSelection select = (TreeSelection) event.getSelection();
			Object selectedData = select.getFirstElement(); // node
			if (selectedData != null && selectedData instanceof LogModel) {
				String message = ((LogModel) selectedData).getMessage();
				findLineNumber(message);
			} else {
				return;
			}
		}

		private void findLineNumber(String message) {
			// matches "<file>.(c|cpp|h):<line>" references inside the message
			String regex = "([^/\\\\<>*?|\"\\s\\(]+.(c|cpp|h)):(\\d+)";
			Pattern pattern = Pattern.compile(regex);
			Matcher m = pattern.matcher(message);

			// Every match in the message is handled, so one message can open several editors;
			// references whose file or editor cannot be found are skipped.
			while (m.find()) {
				String filename = m.group(1);
				int lineNumber = Integer.valueOf(m.group(3));
				IResource r = getFileResource(filename);
				if (r == null) {
					continue;
				}
				IEditorPart aPart = getTextEditor(r);
				if (aPart == null) {
					continue;
				}

				try {
					IDocument doc = ((AbstractTextEditor) aPart)
							.getDocumentProvider().getDocument(
									aPart.getEditorInput());
					// IDocument lines are zero-based, hence the minus 1; a line past the end
					// throws BadLocationException, which is printed and the loop moves on.
					int lingOffset = doc.getLineOffset(lineNumber - 1);
					int lineLength = doc.getLineLength(lineNumber - 1);
					((AbstractTextEditor) aPart).selectAndReveal(lingOffset,
							lineLength);
					// selected the line

				} catch (BadLocationException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Opens the file on the active page with a fixed editor id and returns that part; if
		 * opening throws PartInitException, the exception is printed and null is returned.
		 */
		private IEditorPart getTextEditor(IResource r) {
			final IWorkbenchPage page = CUIPlugin.getActivePage();
			IEditorPart aPart = null;
			try {
				String editorID = "com.obdanix.autopilot.ui.platform.editor.ceditor";
				aPart = IDE.openEditor(page, (IFile) r, editorID);

				if (aPart instanceof AbstractTextEditor) {
					return aPart;
				}
			} catch (PartInitException e) {
				e.printStackTrace();
			}
			return aPart;
		}

		/**
		 * Searches the project's synthesis source files for a name that ends with the given file
		 * name. When several names end with it, the last one in the list wins: with "a/foo.cpp"
		 * then "b/foo.cpp", it picks "b/foo.cpp". The match is then made absolute and resolved to
		 * a workspace resource; null means no source file matched.
		 */
		private IResource getFileResource(String filename) {
			IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
			AutoPilotAppRepository app = AutoPilotAppRepository
					.getInstance(project);
			List<file> files = app.getSynSourceFiles();
			String filePath = null;
			for (file f : files) {
				String relativePath = f.getName();
				if(relativePath.endsWith(filename)){
					filePath = relativePath;
				}
			}
			if (filePath == null) {
				return null;
			}
			filePath = AutoPilotPlatformUtil.getAbsolutePath(
					filePath, false);
			IResource r = ParserUtil.getResourceForFilename(filePath);
			return r;
		}
	}

	/**
	 * Chosen by each subclass: true loads the error lists and starts with warnings hidden, false
	 * loads the warning lists and starts with errors hidden.
	 */
	public abstract boolean isError();

}
