/*
 * Action for the project explorer that fully expands the selected container. init must run before
 * run: it casts the view to AutoPilotProjectExplorer and caches that view's tree viewer for later
 * calls.
 */
package com.obdanix.autopilot.ui.platform.views.actions;

import com.obdanix.autopilot.ui.platform.views.AutoPilotProjectExplorer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class AutoPilotExplorerExpandSelectedViewAction implements IViewActionDelegate {

	private IViewPart view;
	private TreeViewer viewer;

	@Override
	public void init(IViewPart view) {
		this.view = view;
		AutoPilotProjectExplorer explorer = (AutoPilotProjectExplorer) this.view;
		viewer = explorer.getTreeViewer();
	}

	@Override
	public void run(IAction action) {
		IStructuredSelection iss = (IStructuredSelection) viewer
				.getSelection();
		// Only the first selected element is used. A file, a non-resource element or an empty
		// selection (null first element) fails the instanceof test, so nothing happens.
		Object object = iss.getFirstElement();
		if (object instanceof IContainer) {
			IContainer container = (IContainer) object;
			viewer.expandToLevel(container, TreeViewer.ALL_LEVELS);
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}

}
