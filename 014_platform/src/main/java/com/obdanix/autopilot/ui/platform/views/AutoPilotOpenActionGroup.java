package com.obdanix.autopilot.ui.platform.views;

import java.net.URI;

import org.eclipse.cdt.internal.core.model.ExternalTranslationUnit;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.dltk.tcl.internal.ui.TclUI;
import org.eclipse.dltk.tcl.internal.ui.editor.TclEditor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenInNewWindowAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;
import org.eclipse.ui.views.navigator.IResourceNavigator;
import org.eclipse.ui.views.navigator.ResourceNavigatorActionGroup;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

/**
 * Navigator action group that offers Open and Open With. Its default open sends HLS report files
 * to dedicated editors.
 */
public class AutoPilotOpenActionGroup extends ResourceNavigatorActionGroup {
	/**
	 * The id of the action group's "Open With" submenu.
	 */
	public static final String OPEN_WITH_ID = "org.eclipse.ui.OpenWithSubMenu";//$NON-NLS-N$  

	
	/**
	 * The open action.
	 */
	private OpenFileAction openFileAction;

	/**
	 * Creates a new <code>OpenActionGroup</code>. The group requires
	 * that the selection provided by the part's selection provider is of type <code> 
	 * org.eclipse.jface.viewers.IStructuredSelection</code>.
	 *
	 * @param navigator the navigator view
	 */
	public AutoPilotOpenActionGroup(IResourceNavigator navigator) {
		super(navigator);
	}
	/**
	 * Creates the open action for the navigator's page.
	 */
	protected void makeActions() {
		// openFileAction must exist before fillContextMenu or runDefaultAction use it.
		openFileAction = new OpenFileAction(navigator.getSite().getPage());
	}

	/* (non-Javadoc)
	 * Method declared on ActionGroup.
	 */
	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();

		if (!selection.isEmpty()) {
			ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.PROJECT | IResource.FOLDER | IResource.FILE);
		}
		
		// Open actions are only offered when every selected resource is a file.
		boolean canOpen = 
			!selection.isEmpty()
			&& ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.FILE);

		// Open and Open With appear only when the selection is non-empty and every element is a
		// file.
		if (canOpen) {
			openFileAction.selectionChanged(selection);
			menu.add(openFileAction);
		}
		
		if (canOpen) {
			fillOpenWithMenu(menu, selection);
		}
	}

	/**
	 * Adds the Open With menu.
	 *
	 * @param menu the menu
	 * @param selection an IStructuredSelection to define the current selected elements
	 * @see OpenWithMenu
	 */
	private void fillOpenWithMenu(IMenuManager menu, IStructuredSelection selection) {
		// Open With is offered only for a single selected file.
		if (selection.size() != 1) {
			return;
		}

		Object element = selection.getFirstElement();

		if (!(element instanceof IFile)) {
			return;
		}

		// Create menu.
		MenuManager submenu = new MenuManager(ResourceNavigatorMessages.ResourceNavigator_openWith, OPEN_WITH_ID);
		submenu.add(new OpenWithMenu(navigator.getSite().getPage(), (IFile) element));

		// Add sub-menu.
		menu.add(submenu);
	}
	
	/**
	 * Adds the new window action for opening the selected
	 * container in a new window.
	 *
	 * @param menu the menu
	 * @param selection an IStructuredSelection to define the current selected
	 * elements
	 */
	private void addNewWindowAction(IMenuManager menu, IStructuredSelection selection) {
		// A new window is offered only for one selected container, and only when a project is
		// open.
		if (selection.size() != 1) {
			return;
		}

		Object element = selection.getFirstElement();

		if (!(element instanceof IContainer)) {
			return;
		}

		if (element instanceof IProject) {
			if (!( (IProject) element).isOpen()) {
				return;
			}
		}

		// Add new window menu item.
		menu.add(new OpenInNewWindowAction(navigator.getSite().getWorkbenchWindow(), (IContainer) element));
	}

	/**
	 * Invokes the default open behavior. Opens the first selected element,
	 * either as a workspace file or as an external location, and for Tcl
	 * files reveals the end of the text in the opened editor. Nothing is done
	 * if no file or location can be determined from the selection.
	 *
	 * @param selection the current structured selection
	 */
	public void runDefaultAction(IStructuredSelection selection) {
		openFileAction.selectionChanged(selection);
		Object selectedElement = selection.getFirstElement();
		
		IFile file = null;
		URI uri = null;
		if (selectedElement instanceof IAdaptable) {
			// The workspace file is tried first. An external unit falls back to its own file, then
			// to its location URI.
			file = ((IAdaptable) selectedElement).getAdapter(IFile.class);
		}
		if (file == null && selectedElement instanceof ExternalTranslationUnit) {
			ExternalTranslationUnit unit = (ExternalTranslationUnit) selectedElement;
			file = unit.getFile();
			if (file == null) {
				uri = unit.getLocationURI();
			}
		}
		
		if (file == null && uri == null) {
			return;
		}
		
		final TclUI tclUI = TclUI.getDefault();
		IPreferenceStore store = tclUI.getPreferenceStore();
		// Comment folding is forced off in the Tcl UI preferences before every open. Both the
		// default and the stored value are set.
		store.setDefault("editor_comments_folding_enabled", false);
		store.setValue("editor_comments_folding_enabled", false);
		
		if (file != null) {
			openFile(file);
		} else{
			openURI(uri);
		}		
		
		// This relies on the editor just opened being the active one. The Tcl test is on the
		// active editor input's name ending in "tcl".
		IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (workbenchPage == null) {
			return;
		}
		
		IEditorPart editor = workbenchPage.getActiveEditor();
		if (editor == null) {
			return;
		}
		
		IEditorInput editorInput = editor.getEditorInput();
		if (editorInput == null) {
			return;
		}
		
		String name = editorInput.getName();
		if (name != null) {
			if (name.toLowerCase().endsWith("tcl")) {
				if (editor instanceof TclEditor) {
					TclEditor tclEditor = (TclEditor)editor;
					// Both editor types receive the same fixed offset of 50000 and length of 100.
					tclEditor.selectAndReveal(50000, 100);
				} else if (editor instanceof TextEditor) {
					TextEditor textEditor = (TextEditor)editor;
					textEditor.selectAndReveal(50000, 100);
				}
			}
		}
	}
	
	private void openURI(URI file) {
		try {
			IEditorDescriptor ed = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.toString());
			if (ed == null) {
				// With no editor registered for the URI, the default editor for a ".txt" name is
				// used instead.
				ed = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor("a.txt");
			}
			IDE.openEditor(navigator.getSite().getPage(), file, ed.getId(), true);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
	
	private void openFile(IFile file) {
		try {
			IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			
			if (isSimulationReport(file)) {
				IDE.openEditor(workbenchPage, file, "com.obdanix.autopilot.ui.report.editors.AutoPilotSimulationEditor");
				return;
			}
			
			if (isImplReport(file)) {
				IDE.openEditor(workbenchPage, file, "com.obdanix.autopilot.ui.report.editors.AutoPilotImplementationSingleReportEditor");
				return;
			}
			
			if (isImplUnsupportReport(file)) {
				IDE.openEditor(workbenchPage, file, "com.obdanix.autopilot.ui.platform.editorlog");
				return;
			}
			IDE.openEditor(workbenchPage, file);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Matches any file, of any extension, directly inside impl/verilog/report.
	 */
	private boolean isImplUnsupportReport(IFile file) {
		IContainer reportFolder = file.getParent();
		if (reportFolder == null) {
			return false;
		}

		IContainer verilogFolder = reportFolder.getParent();
		if (verilogFolder == null) {
			return false;
		}

		IContainer implFolder = verilogFolder.getParent();
		if (implFolder == null) {
			return false;
		}

		if (!(	reportFolder.getName().equals("report") &&
				verilogFolder.getName().equals("verilog") &&
				implFolder.getName().equals("impl"))) {
			return false;
		}
		
		return true;
	}
	/**
	 * The suffix test is "rpt" without a dot, so any name ending in those letters matches.
	 */
	private boolean isImplReport(IFile file) {
		if (!file.getName().endsWith("rpt")) {
			return false;
		}
		
		if (file.getParent() == null) {
			return false;
		}
		
		if (!(file.getParent().getName().equals("vhdl") || 
				file.getParent().getName().equals("verilog"))) {
			return false;
		}
		
		if (file.getParent().getParent() == null) {
			return false;
		}
		
		if (!file.getParent().getParent().getName().equals("report")) {
			return false;
		}
		
		if (file.getParent().getParent().getParent() == null) {
			return false;
		}
		
		if (!file.getParent().getParent().getParent().getName().equals("impl")) {
			return false;
		}
		
		return true;
	}
	/**
	 * Matches names ending in "rpt" directly inside a "report" folder whose parent is named "sim".
	 */
	private boolean isSimulationReport(IFile file) {
		if (!file.getName().endsWith("rpt")) {
			return false;
		}
		
		if (file.getParent() == null) {
			return false;
		}
		
		if (!file.getParent().getName().equals("report")) {
			return false;
		}
		
		if (file.getParent().getParent() == null) {
			return false;
		}
		
		if (!file.getParent().getParent().getName().equals("sim")) {
			return false;
		}
		return true;
	}
}
