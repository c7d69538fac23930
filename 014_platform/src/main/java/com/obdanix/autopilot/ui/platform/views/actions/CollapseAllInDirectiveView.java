/*
 * Collapses every node in the directive view's tree. The view is looked up by id in the active
 * page each time the action runs. Nothing happens if the view is not open in that page or its
 * directive page is missing. init only caches the workbench window used for that lookup.
 */
package com.obdanix.autopilot.ui.platform.views.actions;

import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewPage;
import com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Collapse all in the autopilot directive view
 */
public class CollapseAllInDirectiveView implements IViewActionDelegate {

	private AutoPilotDirectiveViewPage viewPage;
	private TreeViewer viewer;
	private ISelection selection;

	private IWorkbenchWindow window;

	@Override
	public void init(IViewPart view) {
		window = view.getViewSite().getWorkbenchWindow();
	}

	@Override
	public void run(IAction action) {
		// findView returns null when the view is not open in the active page, which the check
		// below handles.
		IViewPart viewPart = window.getActivePage().findView("com.obdanix.autopilot.ui.platform.views.AutoPilotDirectiveViewV2");
		if(viewPart != null){
			AutoPilotDirectiveViewV2 correspondingView = (AutoPilotDirectiveViewV2) viewPart;
			AutoPilotDirectiveViewPage directivePage = correspondingView.getDirectivePage();
			// The view may exist without a directive page yet, so the tree viewer is fetched only
			// when the page is present.
			if(directivePage != null){
				viewer = directivePage.getTreeViewer();
				viewer.collapseAll();
			}
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

}
