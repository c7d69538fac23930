/*
 * Action delegate that, each time it runs, takes the zoom container from the page currently shown
 * in a CDFGResourceView or CDFGFSMView and keeps it for getZoomContainer. init must supply the
 * view before run is called. Other view types leave the field unchanged.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.IPage;

/**
 * the zoom action in the cdfg resource and fsm views
 */
public class AbstractCDFGViewZoomAction implements IViewActionDelegate{

	private IViewPart view;
	
	private GuidelineZoomContainer zoomContainer;
	
	public void init(IViewPart view) {
		this.view = view;
	}

	public void run(IAction action) {
		if (view instanceof CDFGResourceView) {
			CDFGResourceView resView = (CDFGResourceView)view;
			IPage currentPage= resView.getCurrentPage();
			if (!(currentPage instanceof CDFGResourcePage)) {
				return;
			}
			CDFGResourcePage page = (CDFGResourcePage)currentPage;
			zoomContainer = page.getZoomContainer();
		}
		
		if (view instanceof CDFGFSMView) {
			CDFGFSMView resView = (CDFGFSMView)view;
			IPage currentPage= resView.getCurrentPage();
			// A view whose current page is not an FSM page ends the run without touching the
			// stored container, so a value from an earlier run, or null, is still returned.
			if (!(currentPage instanceof CDFGFSMPage)) {
				return;
			}
			CDFGFSMPage page = (CDFGFSMPage)currentPage;
			zoomContainer = page.getZoomContainer();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
	
	public GuidelineZoomContainer getZoomContainer() {
		return zoomContainer;
	}
}
