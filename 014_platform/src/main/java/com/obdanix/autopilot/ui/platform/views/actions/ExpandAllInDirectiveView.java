/*
 * Expands every node in the directive view's tree. On each run it finds the view by its id in the
 * window's active page, takes the directive page's tree viewer and calls expandAll. If the view is
 * not open in that page, or it has no directive page, the action does nothing. init only caches
 * the workbench window.
 */
package com.obdanix.autopilot.ui.platform.views.actions;

import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewPage;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Expand all in the autopilot directive view
 */
public class ExpandAllInDirectiveView implements IViewActionDelegate {

	private AutoPilotDirectiveViewPage viewPage;
	private TreeViewer viewer;
	private ISelection selection;
	IWorkbenchPage page = null;

	private IWorkbenchWindow window;

	@Override
	public void init(IViewPart view) {
		window = view.getViewSite().getWorkbenchWindow();
	}

	@Override
	public void run(IAction action) {
		// The view is looked up again on every run, so the action acts on whichever directive view
		// is currently open. findView gives null when there is none.
		IViewPart viewPart = window.getActivePage().findView("com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2");
		if(viewPart != null){
			AutoPilotDirectiveViewV2 correspondingView = (AutoPilotDirectiveViewV2) viewPart;
			AutoPilotDirectiveViewPage directivePage = correspondingView.getDirectivePage();
			// Expansion needs the directive page's tree viewer, so the page must exist before it
			// is used.
			if(directivePage != null){
				viewer = directivePage.getTreeViewer();
				viewer.expandAll();
			}
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

}
