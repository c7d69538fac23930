/*
 * Opens the C source behind a selected diagram element and highlights the matching lines. go()
 * branches on the element type. A block with one file entry goes straight to the source viewer,
 * while several entries, or an object with more than one inline stack frame, first open a
 * selection dialog. A plain object's directory is resolved against the project location and,
 * failing that, against a static map of header names collected under the install root when the
 * class loads. highlightTheLines instead links the file into the project and highlights it in an
 * editor.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.FileValidLineNumbersEntry;
import com.obdanix.autopilot.ui.cdfg.InlineStackInfo;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotTextEditorHighLighter;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Auto Pilot Go to C source handler
 */
public class AutoPilotGotoCSourceHandler {
	/**
	 * Relative to the install root from AutoPilotUtil.getAutoPilotRoot and scanned recursively;
	 * because later entries overwrite earlier ones, "include/" wins when a name appears under
	 * both.
	 */
	private static String INCLUDE_PATHS[] = new String[] {
		"common/technology/autopilot/",
		"include/"
	};

	// header file name -> absolute path, collected below the install root
	private static Map<String, String> _header_map_ = new HashMap<String, String>();
	static {
		// Runs once when the class is loaded, so the map is filled before any handler is created.
		buildHeaderMap();
	}

	/**
	 * Kept as Object; go() decides what to do by testing it against CdfgBlock, CdfgObj and
	 * CFGRegion.
	 */
	private Object eobject;

	/**
	 * Lock and flag together allow only one inline stack dialog at a time. The dialog opens inside
	 * the synchronized block, and Java monitors are reentrant, so a nested call on the same thread
	 * gets in, sees the flag and returns; a call on another thread waits until the dialog closes.
	 */
	private static Object dlgMutex = new Object();
	private static boolean dlgOpened = false;

	public AutoPilotGotoCSourceHandler(Object eobject) {
		this.eobject = eobject;
	}

	/**
	 * Include directories that do not exist are skipped by searchHeaders' directory check.
	 */
	private static void buildHeaderMap() {
		File platformDir = new File(AutoPilotUtil.getAutoPilotRoot());
		for (String path : INCLUDE_PATHS) {
			File dir = new File(platformDir, path);
			searchHeaders(dir, _header_map_);
		}
	}

	/**
	 * Keys are bare file names, so the directory layout is lost. For two headers with the same
	 * name, whichever is visited last keeps the entry, and listFiles gives no fixed order.
	 */
	private static void searchHeaders(File dir, Map<String, String> _header_map_) {
		if (!dir.isDirectory())
			return;

		File[] files = dir.listFiles();
		for (File file : files) {
			if (file.isFile()) {
				_header_map_.put(file.getName(), file.getAbsolutePath());
			} else {
				searchHeaders(file, _header_map_);
			}
		}
	}

	public void go() {
		// Every path in go() shows its lines through this handler, bound to the C source view id.
		ShowHighlightLinesInShowSourceViewerHandler showSourceViewerHandler = new ShowHighlightLinesInShowSourceViewerHandler(
				"com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView");

		if (eobject instanceof CdfgBlock) {
			CdfgBlock block = (CdfgBlock) eobject;
			List<FileValidLineNumbersEntry> fileValidLineNumberEntrys = block
					.getFileValidLineNumbers();

			// this is simple the case that only has one entry
			if (fileValidLineNumberEntrys.size() == 1) {
				// The entry's line numbers are copied into a new list before being passed on.
				List<Integer> linenumbers = new ArrayList<Integer>();
				linenumbers.addAll(fileValidLineNumberEntrys.get(0)
						.getValidLinenumbers());

				// A null directory means no node of the block names this file, and nothing is
				// shown.
				String fileDirectory = computerFileDirectory(
						fileValidLineNumberEntrys.get(0).getFileName(), block);

				if (fileDirectory == null)
					return;

				showSourceViewerHandler
						.showHighLightLinesInShowSourceViewer(linenumbers,
								fileValidLineNumberEntrys.get(0).getFileName(),
								fileDirectory);
			}

			// With zero entries neither branch runs, so the block shows nothing.
			if (fileValidLineNumberEntrys.size() > 1) {

				// based the fileValidLineNumberEntrys to build the content
				// input
				List<SourceFileSelectionEntry> input = new ArrayList<SourceFileSelectionEntry>();
				for (FileValidLineNumbersEntry entry : fileValidLineNumberEntrys) {
					SourceFileSelectionEntry sourceFileSelectionEntry = new SourceFileSelectionEntry();
					sourceFileSelectionEntry.setFileName(entry.getFileName());
					sourceFileSelectionEntry.getLineNumbers().addAll(
							entry.getValidLinenumbers());

					input.add(sourceFileSelectionEntry);
				}

				SourceFileSelectionDialog selectionDialog = new SourceFileSelectionDialog(
						null, input, "Source File Selection Dialog");
				if (selectionDialog.open() == Dialog.OK) {
					SourceFileSelectionEntry entry = selectionDialog
							.getSelectedSourceFileSelectionEntry();

					// The selection is null when OK is pressed with no row selected.
					if (entry == null)
						return;

					String fileDirectory = computerFileDirectory(
							entry.getFileName(), block);

					if (fileDirectory == null)
						return;

					showSourceViewerHandler
							.showHighLightLinesInShowSourceViewer(
									entry.getLineNumbers(), entry.getFileName(),
									fileDirectory);
				}
			}
		}

		else if (eobject instanceof CdfgObj) {
			CdfgObj obj = (CdfgObj) eobject;

			List<InlineStackInfo> inlineStackInfos = obj.getInlineStackInfo();
			// Only more than one frame needs a choice; with a single frame or none, the object's
			// own file and line below are used.
			if (inlineStackInfos != null && inlineStackInfos.size() > 1) {
				List<SourceFileSelectionEntry> input = new ArrayList<SourceFileSelectionEntry>();

				for (InlineStackInfo entry : inlineStackInfos) {
					SourceFileSelectionEntry sourceFileSelectionEntry = new SourceFileSelectionEntry();
					sourceFileSelectionEntry.setFileName(entry.getFileName());
					sourceFileSelectionEntry.getLineNumbers().add(
							entry.getLinenumber());
					sourceFileSelectionEntry.setFileDirectory(entry
							.getFileDirectory());
					sourceFileSelectionEntry.setFuncName(entry
							.getFunctionName());

					input.add(sourceFileSelectionEntry);
				}

				synchronized (dlgMutex) {
					if (dlgOpened) {
						System.out.println("[APGCSH] dlg already opened");
						return;
					}

					dlgOpened = true;
					System.out.println("[APGCSH] open dlg");
					SourceFileSelectionDialog dialog = new SourceFileSelectionDialog(
							null, input, "Inline Stack Information Dialog");

					int ok = dialog.open();
					// Reset before the result is checked, so Cancel also frees the next call.
					dlgOpened = false;
					System.out.println("[APGCSH] dlg closed");

					if (ok != SourceFileSelectionDialog.OK)
						return;

					SourceFileSelectionEntry entry = dialog
							.getSelectedSourceFileSelectionEntry();

					if (entry == null)
						return;

					showSourceViewerHandler.showHighLightLinesInShowSourceViewer(
							entry.getLineNumbers(), entry.getFileName(), entry.getFileDirectory());
				}

				return;
			}

			int lineNumber = obj.getLineNumber();

			List<Integer> linenumbers = new ArrayList<Integer>();
			linenumbers.add(lineNumber);

			try {
				String dirPath = obj.getFileDirectory();
				String fileName = obj.getFileName();

				// A null directory shows nothing. A relative one, for example "src" with file
				// "a.c", is tried as <project location>/src/a.c. If that is not a file, the parent
				// directory of a same-named header from the map is used; if the map has no entry,
				// the project-relative directory stays.
				if (dirPath != null) {
					File dir = new File(obj.getFileDirectory());
					String rootPath = null;

					// not absolutely path
					if (!dir.isAbsolute()) {
						String base = new File(AutoPilotProjectUtil
								.getRCPAutoPilotProject().getLocationURI())
								.getPath();
						File bf = new File(base);
						dir = new File(bf, obj.getFileDirectory());

						// try to translate the relative file path to absolute
						// path
						File file = new File(dir, fileName);
						if (!file.isFile()) {
							// fall back to an installed header with the same
							// file name
							String fullPath = _header_map_.get(fileName);
							if (fullPath != null) {
								dir = new File(fullPath).getParentFile();
							}
						}
					}

					// getCanonicalPath resolves segments such as ".." and may throw IOException,
					// which the catch below prints, and nothing is shown.
					rootPath = dir.getCanonicalPath();
					showSourceViewerHandler
							.showHighLightLinesInShowSourceViewer(linenumbers,
									fileName, rootPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (eobject instanceof CFGRegion) {
			// regions are not mapped to source lines
		}
	}

	/**
	 * Compute the file directory using the fileName and cdfg block
	 */
	private String computerFileDirectory(String fileName, CdfgBlock block) {
		// Returns the first match in node order, checking each node's own file name before its
		// inline frames; returns null if nothing matches.
		List<CdfgNode> nodes = block.getNode_objs();

		for (CdfgNode node : nodes) {
			if (fileName.equals(node.getFileName())) {
				return node.getFileDirectory();
			}

			List<InlineStackInfo> inlineStackInfos = node
					.getInlineStackInfo();
			for (InlineStackInfo info : inlineStackInfos) {
				if (fileName.equals(info.getFileName())) {
					return info.getFileDirectory();
				}
			}
		}

		return null;
	}

	/**
	 * Prefers the file under the project's "source" folder. Otherwise the file is linked at the
	 * project root under its bare name, so an existing link with that name is reused even if it
	 * points at a different directory.
	 */
	private void highlightTheLines(List<Integer> linenumbers,
			String sourceFileName, String fileDirectory) {

		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null)
			return;

		IFolder sourceFolder = project.getFolder("source");
		IFile sourceIFile = sourceFolder.getFile(sourceFileName);

		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();

		if (window == null)
			return;

		if (!sourceIFile.exists()) {
			File sourceFile = new File(fileDirectory + File.separator
					+ sourceFileName);
			IFile tempFile = project.getFile(sourceFile.getName());

			// if the file is also doesn't exist, just to create the link
			// resource
			if (!tempFile.exists()) {
				String sourceFilePath = sourceFile.getAbsolutePath();

				// if they are using cygwin, let's convert the path to the
				// cygwin
				if (AutoPilotCygwinUtil.isCygwin()) {
					String normalizePath = normalizePath(fileDirectory);
					sourceFilePath = AutoPilotCygwinUtil
							.linuxFilePathToWinFilePath(normalizePath + "/"
									+ sourceFileName);
				}

				try {
					// ALLOW_MISSING_LOCAL lets the link be created even when the target file is
					// absent; a failure is only printed, and opening the editor is still
					// attempted.
					tempFile.createLink(new Path(sourceFilePath),
							IResource.ALLOW_MISSING_LOCAL, new NullProgressMonitor());
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}

			sourceIFile = tempFile;
		}

		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				try {
					IEditorPart editorPart = IDE
							.openEditor(page, sourceIFile,
									"com.obdanix.autopilot.ui.platform.editor.ceditor");

					// The editor's text operation target is cast to ISourceViewer, which the
					// highlighter wraps.
					ITextViewer tv = (ISourceViewer) editorPart
							.getAdapter(ITextOperationTarget.class);
					AutoPilotTextEditorHighLighter highlight = new AutoPilotTextEditorHighLighter(
							tv);

					// first make this visible
					if (!linenumbers.isEmpty()) {
						// Scrolls to the first requested line before all lines are marked; an
						// empty list skips the reveal.
						highlight.revealLine(linenumbers.get(0),
								(ITextEditor) editorPart);
					}

					for (int lineNumber : linenumbers) {
						highlight.highLightLine(lineNumber);
					}

					// Marks are only collected by highLightLine; this call paints them.
					highlight.drawHighlightLines();
				} catch (PartInitException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Collapses ".." segments by dropping the previous segment. For example, "/a/b/../c" splits
	 * into "", "a", "b", "..", "c", keeps "", "a", "c" and returns "/a/c". A ".." with nothing
	 * before it is dropped, the result always starts with "/", even for relative input ("x/../y"
	 * gives "/y"), and input without ".." is returned unchanged.
	 */
	private String normalizePath(String fileDirectory) {
		if (fileDirectory.contains("..")) {
			List<String> fragmentList = new ArrayList<String>();

			String[] fragments = fileDirectory.split("/");
			for (String s : fragments) {
				if (s.equals("..")) {
					if (!fragmentList.isEmpty()) {
						fragmentList.remove(fragmentList.size() - 1); // rm last
					}
					continue;
				}

				fragmentList.add(s);
			}

			String result = "";
			for (String s : fragmentList) {
				// Empty fragments, from a leading or doubled slash, are skipped so no "//" is
				// produced.
				if (s.equals("")) {
					continue;
				}

				result += "/" + s;
			}

			return result;
		}

		return fileDirectory;
	}

	/**
	 * Modal table of candidate source locations. The chosen row is captured in okPressed and read
	 * afterwards through getSelectedSourceFileSelectionEntry.
	 */
	private class SourceFileSelectionDialog extends Dialog {
		private List<SourceFileSelectionEntry> input;
		private SourceFileSelectionEntry selectedSourceFileSelectionEntry;
		private TableViewer tv;

		private String dialogTitle = "";

		/**
		 * Counter for the "No." column. It rises on every column 0 label request and is never
		 * reset, so the numbers follow the order in which the viewer asks for labels.
		 */
		private int number = 0;

		public SourceFileSelectionEntry getSelectedSourceFileSelectionEntry() {
			return selectedSourceFileSelectionEntry;
		}

		protected SourceFileSelectionDialog(Shell parentShell,
				List<SourceFileSelectionEntry> input, String dialogTitle) {
			super(parentShell);
			this.input = input;
			this.dialogTitle = dialogTitle;
		}

		protected boolean isResizable() {
			return true;
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			Composite composite = (Composite) super.createDialogArea(parent);

			this.tv = new TableViewer(composite, SWT.FULL_SELECTION | SWT.BORDER);
			final Table table = this.tv.getTable();

			GridData gd = new GridData(GridData.FILL_HORIZONTAL
					| GridData.GRAB_HORIZONTAL | GridData.FILL_VERTICAL
					| GridData.GRAB_VERTICAL);
			this.tv.getTable().setLayoutData(gd);

			table.setHeaderVisible(true);
			table.setLinesVisible(true);

			// The weights 40:120:120:120 give the number column about a tenth of the width and
			// split the rest evenly among the other three columns.
			TableLayout layout = new TableLayout();
			table.setLayout(layout);

			// add the no# column
			layout.addColumnData(new ColumnWeightData(40));
			TableColumn colNo = new TableColumn(table, SWT.NONE);
			colNo.setText("No.");

			// add the source-file-columns
			layout.addColumnData(new ColumnWeightData(120));
			TableColumn colFile = new TableColumn(table, SWT.NONE);
			colFile.setText("Source File");

			// add the Function column
			layout.addColumnData(new ColumnWeightData(120));
			TableColumn colFunc = new TableColumn(table, SWT.NONE);
			colFunc.setText("Function");

			// add the line number
			layout.addColumnData(new ColumnWeightData(120));
			TableColumn colLines = new TableColumn(table, SWT.NONE);
			colLines.setText("Line#");

			this.tv
					.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
			this.tv.setLabelProvider(new ITableLabelProvider() {

				public void addListener(ILabelProviderListener listener) {
				}

				public void dispose() {

				}

				public boolean isLabelProperty(Object element, String property) {
					return false;
				}

				public void removeListener(ILabelProviderListener listener) {

				}

				public Image getColumnImage(Object element, int columnIndex) {
					// Only the Source File column shows an icon.
					if (columnIndex == 1)
						return AutoPilotCustomImages.getImage("c_source_file_image");
					return null;
				}

				public String getColumnText(Object element, int columnIndex) {
					SourceFileSelectionEntry entry = (SourceFileSelectionEntry) element;

					if (columnIndex == 0) {
						return new Integer(number++).toString();
					} else if (columnIndex == 1) {
						return entry.getFileName();
					} else if (columnIndex == 2) {
						String funcName = entry.getFuncName();
						// Function names are HTML-unescaped for display; for example, "&lt;"
						// becomes "<".
						funcName = StringEscapeUtils.unescapeHtml(funcName);

						return funcName;
					} else if (columnIndex == 3) {
						// Shown in List.toString form, for example "[12, 15]".
						return entry.getLineNumbers().toString();
					}

					return null;
				}
			});

			// The list is shown reversed, so the last input entry appears in the top row.
			List<SourceFileSelectionEntry> reverseOrderInput = new ArrayList<SourceFileSelectionEntry>();
			// we should using reverse order for the inline stack information
			for (int i = input.size() - 1; i >= 0; i--) {
				reverseOrderInput.add(input.get(i));
			}

			this.tv.setInput(reverseOrderInput);

			this.tv.addDoubleClickListener(new IDoubleClickListener() {

				public void doubleClick(DoubleClickEvent event) {
					// A double-click confirms the clicked row just as the OK button does.
					okPressed();
				}
			});

			TableColumn[] columns = table.getColumns();
			for (int i = 0; i < columns.length; i++) {
				TableColumn col = columns[i];
				col.pack();
			}
			table.pack();

			composite.pack();
			return composite;
		}

		@Override
		protected Point getInitialSize() {
			return new Point(450, 220);
		}

		@Override
		protected void okPressed() {
			IStructuredSelection iss = (IStructuredSelection) this.tv
					.getSelection();
			// When nothing is selected the field stays null, which both callers in go() check for.
			if (iss.getFirstElement() instanceof SourceFileSelectionEntry) {
				this.selectedSourceFileSelectionEntry = (SourceFileSelectionEntry) iss
						.getFirstElement();
			}
			super.okPressed();
		}

		@Override
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
			newShell.setText(dialogTitle);
		}
	}

	/**
	 * One row of the dialog. The directory is set only for inline stack frames; block entries
	 * leave it null and resolve it later through computerFileDirectory.
	 */
	private class SourceFileSelectionEntry {
		private String fileName;
		private String fileDirectory;

		private String funcName;

		public String getFileDirectory() {
			return fileDirectory;
		}

		public void setFileDirectory(String fileDirectory) {
			this.fileDirectory = fileDirectory;
		}

		/**
		 * The getter returns this live list, and callers fill it by adding to it directly.
		 */
		private List<Integer> lineNumbers = new ArrayList<Integer>();

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public List<Integer> getLineNumbers() {
			return lineNumbers;
		}

		public String getFuncName() {
			return funcName;
		}

		public void setFuncName(String funcName) {
			this.funcName = funcName;
		}
	}
}
