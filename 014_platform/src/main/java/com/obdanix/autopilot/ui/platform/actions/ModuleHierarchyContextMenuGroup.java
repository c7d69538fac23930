/*
 * Adds an "Open Schedule Viewer" entry, with a separator before and after it, to a context menu
 * when the first element of the group's selection context is a ModuleInfo. The context must be set
 * on the group with ActionGroup's setContext before fillContextMenu runs, because the selection is
 * read from it. The window given to the constructor is handed to each action the group builds.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUIImage;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Context menu actions of module hierarchy view
 *
 */
public class ModuleHierarchyContextMenuGroup extends ActionGroup{

	/** workbench window */
	private IWorkbenchWindow window = null;
	
	/**
	 * Constructor
	 * @param treeViewer view
	 * @param window windows
	 */
	public ModuleHierarchyContextMenuGroup(TreeViewer treeViewer, IWorkbenchWindow window) {
		this.window = window;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void fillContextMenu(IMenuManager mgr) {
		// With several items selected only the first counts; an empty selection gives null, which
		// fails the instanceof test, so nothing is added.
		IStructuredSelection selection = (IStructuredSelection) this.getContext().getSelection();
		Object object = selection.getFirstElement();

		if (object instanceof ModuleInfo) {
			mgr.add(new Separator());
			ModuleInfo selectedModule = (ModuleInfo) object;
			// A new action is built on every menu fill and bound to the module selected at that
			// moment, so it always acts on the current selection.
			OpenSheduleViewerActionInModuleHierarchyView openSVAction = new OpenSheduleViewerActionInModuleHierarchyView(window, selectedModule);
			openSVAction.setText("Open Schedule Viewer");
			openSVAction.setImageDescriptor(AutoPilotUIImage.getImageDescriptor("insert_directive_image"));
			mgr.add(openSVAction);
			mgr.add(new Separator());
		}
	}
}
