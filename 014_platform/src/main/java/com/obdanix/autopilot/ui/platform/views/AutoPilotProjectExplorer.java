/*
 * Provides the project tree view, showing a centered "no project" message in place of the tree
 * when no project is open. createPartControl stacks a message composite and a tree composite in
 * one container, and setMessageCompoVisible shows exactly one of them. That method also removes
 * the workspace entry of a project whose files are gone from disk and expands the active solution
 * folder. It then installs sorting, filtering, double-click handling and a selection listener that
 * refreshes .tcl files from disk. The view registers with Activator as a solution listener. On
 * each solution change it swaps message and tree, updates the window title, and refreshes the tree
 * and editor titles on the UI thread. dispose undoes the registration and frees the two fonts the
 * view creates.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.CDTObjects.AutoESLCNavigatorContentProvider;
import com.obdanix.autopilot.ui.platform.common.AutoPilotEditorReferenceHandler;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotEditorPartListener;
import com.obdanix.autopilot.ui.platform.listeners.ICurrentSolutionChangedListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.decorators.DecoratorManager;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceNavigator;

public class AutoPilotProjectExplorer extends ResourceNavigator implements ICurrentSolutionChangedListener {

	public static final String ID = "com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer";
	private static final String NO_PROJECT_MESSAGE = "  No Project Is Open !  \n" + "       Select:\n"
			+ " File>Open Project... \n       or \n" + " File>New Project...";

	/**
	 * Bold italic font the label provider returns for the active solution folder; created in
	 * createPartControl and disposed in dispose.
	 */
	private Font font;
	private Font titleFont;
	/**
	 * Parent of messageCompo and treeCompo; setMessageCompoVisible keeps exactly one of the two
	 * visible and laid out.
	 */
	private Composite container;
	private Composite messageCompo;
	private Composite treeCompo;

	@Override
	public void createPartControl(Composite parent) {
		// Point size 11 by default, 9 on Windows.
		int fontSize = 11;

		if (AutoPilotUtil.isWindows())
			fontSize = 9;

		this.font = new Font(Display.getDefault(), "Arial", fontSize, SWT.BOLD | SWT.ITALIC);
		this.titleFont = new Font(Display.getDefault(), "Arial", 15, SWT.BOLD);

		// Undone in dispose, so the Activator stops calling currentSolutionChanged once the view
		// is gone.
		Activator.getDefault().addSolutionListener(this);
		this.container = new Composite(parent, SWT.NONE);
		this.container.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));

		this.messageCompo = new Composite(this.container, SWT.NONE);
		this.messageCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));

		createMessageCompo(this.messageCompo);

		this.treeCompo = new Composite(this.container, SWT.BORDER);
		this.treeCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		this.treeCompo.setLayout(new FillLayout());
		// The inherited navigator builds its tree viewer inside treeCompo here; the getTreeViewer
		// calls below depend on it.
		super.createPartControl(this.treeCompo);

		// Publishes the tree's selection to the workbench so other parts and actions can react to
		// it.
		getSite().setSelectionProvider(getTreeViewer());

		TreeViewer viewer = getTreeViewer();

		viewer.expandToLevel(2);
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();

		if (project != null) {

			setMessageCompoVisible(false);
			File projectFile = project.getLocation().toFile();
			if (projectFile.exists()) {
				File appFile = VivadoPlatformUtil.searchAppFile(projectFile.getAbsoluteFile());
				File cprojectDescriptionFile = project.getFile(".cproject")
						.getLocation().toFile();
				File projectDescriptionFile = project.getFile(".project").getLocation()
						.toFile();

				// drop the workspace entry when the project's files are missing on disk
				if (!appFile.exists() || !cprojectDescriptionFile.exists() || !projectDescriptionFile.exists()) {
					try {
						// With deleteContent false and force true, IProject.delete removes only
						// the workspace entry and leaves the files on disk.
						project.delete(false, true, new NullProgressMonitor());
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					project.delete(false, true, new NullProgressMonitor());
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		} else {
			setMessageCompoVisible(true);
		}

		IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(project);

		if (activeSolutionFile != null) {
			IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
			// A depth of -1 expands every level below the solution folder; the cast assumes the
			// active solution file sits inside a folder, not at project root.
			viewer.expandToLevel(solutionFolder, -1);
		}
		// The sorter is applied after the initial expansion and is followed by the filter and
		// double-click handling.
		viewer.setSorter(new AutoPilotExplorerSorter());
		viewer.addFilter(new ObdaNixExplorerViewFilter());
		viewer.addDoubleClickListener(new AutoPilotExplorerDoubleClickListener());

		// add selection listener
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// Only the first element of a multi-selection is looked at; an empty selection
				// yields null, which fails the instanceof test and returns.
				Object object = selection.getFirstElement();
				if (!(object instanceof IAdaptable)) {
					return;
				}

				IAdaptable adaptable = (IAdaptable) object;
				refreshTclFile(adaptable);
			}

			private void refreshTclFile(IAdaptable adaptable) {
				if (isTCLFile(adaptable)) {
					try {
						((IFile) adaptable).refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}

			private boolean isTCLFile(IAdaptable adaptable) {
				if (!(adaptable instanceof IFile))
					return false;
				// Files without an extension return null here, so this check avoids a
				// NullPointerException; lower-casing lets "RUN.TCL" match too.
				if (((IFile) adaptable).getFileExtension() == null)
					return false;
				return ((IFile) adaptable).getFileExtension().toLowerCase().equals("tcl");
			}
		});

		// add editors' listener
		getViewSite().getPage().addPartListener(new AutoPilotEditorPartListener());
	}

	/**
	 * Builds a centered column of wrapping labels; the unlabeled Label below serves only as an
	 * empty spacer row.
	 */
	private void createMessageCompo(Composite messageCompo) {
		messageCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		Label titleLabel = new Label(messageCompo, SWT.CENTER | SWT.WRAP);
		titleLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		titleLabel.setText("No project is open ");
		titleLabel.setFont(this.titleFont);

		new Label(messageCompo, SWT.CENTER);

		Label selectLabel = new Label(messageCompo, SWT.CENTER | SWT.WRAP);
		selectLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		selectLabel.setText("Select:");

		Label openProjectLabel = new Label(messageCompo, SWT.CENTER | SWT.WRAP);
		openProjectLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		openProjectLabel.setText("File->Open Project...");

		Label orLabel = new Label(messageCompo, SWT.CENTER | SWT.WRAP);
		orLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		orLabel.setText("or");

		Label newProjectLabel = new Label(messageCompo, SWT.CENTER | SWT.WRAP);
		newProjectLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		newProjectLabel.setText("File->New Project...");
	}

	/**
	 * Besides toggling visibility, GridData.exclude drops the hidden composite from layout so the
	 * visible one receives all the space; container.layout() reapplies it. Without exclude the
	 * hidden composite would still reserve its share.
	 */
	private void setMessageCompoVisible(boolean visible) {

		this.messageCompo.setVisible(visible);
		this.treeCompo.setVisible(!visible);

		GridData gd = (GridData) this.messageCompo.getLayoutData();
		gd.exclude = !visible;

		GridData gd1 = (GridData) this.treeCompo.getLayoutData();
		gd1.exclude = visible;

		this.container.layout();
	}

	@Override
	protected void initDragAndDrop() {

	}

	@Override
	protected void initLabelProvider(TreeViewer viewer) {

		// Toggles decorators on the workbench-wide manager, so the change affects every view, not
		// only this one.
		DecoratorManager dm = WorkbenchPlugin.getDefault().getDecoratorManager();
		dm.setEnabled("org.eclipse.cdt.managedbuilder.ui.excludedFile", false);
		dm.setEnabled("org.eclipse.ui.LinkedResourceDecorator", false);
		dm.setEnabled("com.obdanix.autopilot.ui.platform.AutoPilotFileDoesNotExistDecorator", true);

		// Wraps the custom label provider so workbench label decorations are still drawn over its
		// text and images.
		DecoratingLabelProvider labelProvider = new DecoratingLabelProvider(new AutoPilotExplorerLabelProvider(),
				getPlugin().getWorkbench().getDecoratorManager().getLabelDecorator());
		viewer.setLabelProvider(labelProvider);
	}

	/**
	 * Orders elements by rank, lowest first, and falls back to the default label comparison when
	 * ranks are equal. For example, a file (20) against the "source" folder (30) gives 20 - 30 =
	 * -10, so the file comes first.
	 */
	private class AutoPilotExplorerSorter extends ViewerSorter {

		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			int rank1 = rank(viewer, e1);
			int rank2 = rank(viewer, e2);
			if (rank1 != rank2) {
				return rank1 - rank2;
			}
			return super.compare(viewer, e1, e2);
		}

		/**
		 * Non-adaptable elements rank 10, adaptables without a resource 0, files 20, "source" 30,
		 * "testbench" 31 and solution folders 32. Other folders fall out of the switch to 35, as
		 * do projects and other resource types.
		 */
		private int rank(Viewer viewer, Object e1) {
			IResource res = null;
			if (e1 instanceof IAdaptable) {
				IAdaptable ad = (IAdaptable) e1;
				res = ad.getAdapter(IResource.class);
				if (res == null) {
					return 0;
				}
				switch (res.getType()) {
				case IResource.FILE:
					return 20;
				case IResource.FOLDER:
					IFolder folder1 = (IFolder) res;
					if (folder1.getName().equals("source"))
						return 30;
					if (folder1.getName().equals("testbench"))
						return 31;
					if (AutoPilotPlatformUtil.isSolutionFolder(folder1))
						return 32;
				}
				return 35;
			} else
				return 10;
		}
	}

	/**
	 * Display names for folders whose name matches a key, applied at any depth since getText does
	 * not check the parent.
	 */
	private static Map<String, String> UPPER_CASES_MAP = new HashMap<String, String>();

	static {
		UPPER_CASES_MAP.put("testbench", "Test Bench");
		UPPER_CASES_MAP.put("source", "Source");

	}

	/**
	 * isLabelProperty returns false and listeners are ignored, so labels change only when the
	 * viewer refreshes the element.
	 */
	private class AutoPilotExplorerLabelProvider implements ILabelProvider, IFontProvider {

		@Override
		public Image getImage(Object element) {

			IFolder folder = null;
			if (element instanceof IAdaptable) {

				IAdaptable adaptable = (IAdaptable) element;
				folder = adaptable.getAdapter(IFolder.class);
			}
			if (folder == null) {
				return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getImage(element);
			}
			// "source" gets its image only directly under a project; "constraints" and "testbench"
			// match at any depth. Solution folders are checked after these names.
			if (folder.getName().equals("source") && folder.getParent() instanceof IProject) {
				return AutoPilotPlatFormImages.getImage("synsource_folder_image");
			}
			if (folder.getName().equals("constraints")) {
				return AutoPilotPlatFormImages.getImage("tcl_folder_image");
			}
			if (folder.getName().equals("testbench")) {
				return AutoPilotPlatFormImages.getImage("tb_folder_image");
			}

			if (AutoPilotSolutionUtil.isSolutionFolder(folder)) {
				if (!AutoPilotSolutionUtil.isActiveSolutionFolder(folder)) {
					return AutoPilotPlatFormImages.getImage("folder_closed");
				} else {
					return AutoPilotPlatFormImages.getImage("active_solution_folder_image");
				}
			}
			return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getImage(element);
		}

		@Override
		public String getText(Object element) {

			// Files keep their plain name, before any folder renaming is tried.
			if (element instanceof IFile) {
				IFile file = (IFile) element;
				return file.getName();
			}

			if (element instanceof IAdaptable) {

				IAdaptable adaptable = (IAdaptable) element;
				IFolder folder = adaptable.getAdapter(IFolder.class);

				if (folder != null && UPPER_CASES_MAP.containsKey(folder.getName())) {
					return UPPER_CASES_MAP.get(folder.getName());
				}
			}
			return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider().getText(element);
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {

			return false;
		}

		@Override
		public void addListener(ILabelProviderListener listener) {

		}

		@Override
		public void dispose() {

		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

		/**
		 * Only the active solution folder gets the bold italic font; null tells the viewer to use
		 * its default font.
		 */
		@Override
		public Font getFont(Object element) {
			IFolder folder = null;
			if (element instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) element;
				folder = adaptable.getAdapter(IFolder.class);
			}
			if (folder == null) {
				return null;
			}
			if (AutoPilotSolutionUtil.isActiveSolutionFolder(folder)) {
				return AutoPilotProjectExplorer.this.font;
			}
			return null;
		}
	}

	@Override
	protected void makeActions() {
		// Replaces the navigator's default action group with this view's own actions.
		AutoPilotProjectExplorerActionGroup actionGroup = new AutoPilotProjectExplorerActionGroup(this);
		setActionGroup(actionGroup);
	}

	@Override
	protected void initContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");

		// The menu is emptied before each showing and refilled through fillContextMenu, so its
		// entries follow the current selection.
		menuMgr.setRemoveAllWhenShown(true);

		menuMgr.addMenuListener(new IMenuListener() {

			@Override
			public void menuAboutToShow(IMenuManager manager) {

				AutoPilotProjectExplorer.this.fillContextMenu(manager);
			}
		});

		TreeViewer viewer = getTreeViewer();
		Menu menu = menuMgr.createContextMenu(viewer.getTree());

		viewer.getTree().setMenu(menu);
	}

	@Override
	public void currentSolutionChanged() {

		// The project and shell are read on the calling thread; only the widget changes inside the
		// runnable are posted to the UI thread.
		final IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		final Shell shell = getViewSite().getPage().getWorkbenchWindow().getShell();
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				if (project == null) {
					AutoPilotProjectExplorer.this.setMessageCompoVisible(true);
					shell.setText(ObdaNixVersionControlUtil.productName);
				} else {
					AutoPilotProjectExplorer.this.setMessageCompoVisible(false);
					// The title becomes product name, " - ", project name, then the project's OS
					// path in parentheses followed by a trailing space.
					shell.setText(ObdaNixVersionControlUtil.productName + " - " + project.getName() + " ("
							+ project.getLocation().toOSString() + ") ");
				}
				AutoPilotProjectExplorer.this.getViewer().refresh(true);
			}

		});

		// Its runnable is posted after the one above, and SWT runs asyncExec runnables in posting
		// order, so editor titles update after the tree refresh.
		refreshEditorsTitle();
	}

	/**
	 * Marks each open editor whose input is a workspace file by whether that file lies in the
	 * active solution folder; editors with other inputs are skipped.
	 */
	private void refreshEditorsTitle() {
		final IWorkbenchPage page = getViewSite().getPage();
		if (page != null) {
			Display.getDefault().asyncExec(new Runnable() {

				@Override
				public void run() {
					IEditorReference[] editorRefers = page.getEditorReferences();
					for (IEditorReference ier : editorRefers) {
						AutoPilotEditorReferenceHandler arh = new AutoPilotEditorReferenceHandler(ier);
						IEditorInput editorInput = arh.getEditorInputFile();
						if (editorInput instanceof IFileEditorInput) {
							IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
							IFile inputFile = fileEditorInput.getFile();
							arh.setActiveSolutionTitle(AutoPilotSolutionUtil.isBelongToActiveSolutionFolder(inputFile));
						}
					}
				}
			});
		}
	}

	@Override
	protected void initContentProvider(TreeViewer viewer) {
		// Replaces the navigator's default content provider, so this provider decides which
		// children the tree shows.
		AutoESLCNavigatorContentProvider cp = new AutoESLCNavigatorContentProvider();
		viewer.setContentProvider(cp);

	}

	@Override
	public void dispose() {
		Activator.getDefault().removeSolutionListener(this);
		// The fonts were created by this view and must be disposed here; the null checks cover
		// disposal before createPartControl ran.
		if (this.font != null)
			this.font.dispose();
		if (this.titleFont != null)
			this.titleFont.dispose();
		super.dispose();
	}

	@Override
	public Object getAdapter(Class adapter) {
		// Hands out the tree viewer when asked for TreeViewer; every other adapter type is left to
		// the navigator.
		if (TreeViewer.class == adapter) {
			return getViewer();
		}
		return super.getAdapter(adapter);
	}

}
