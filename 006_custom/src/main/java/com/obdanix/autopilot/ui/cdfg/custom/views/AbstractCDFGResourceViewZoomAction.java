/*
 * Action delegate that, each time it runs, takes the zoom container from the page currently shown
 * in a CDFGResourceView or CDFGFSMView and keeps it for getZoomContainer. init must be called
 * first to supply the view. Until a run finds a matching page, getZoomContainer returns null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.IPage;

public class AbstractCDFGResourceViewZoomAction implements IViewActionDelegate{
	private IViewPart view;
	
	private GuidelineZoomContainer zoomContainer;
	
	public void init(IViewPart view) {
		this.view = view;
	}

	public void run(IAction action) {
		if (view instanceof CDFGResourceView) {
			CDFGResourceView resView = (CDFGResourceView)view;
			IPage currentPage= resView.getCurrentPage();
			// If the view shows some other kind of page, the method returns early, and the
			// container stored by an earlier run stays in place.
			if (!(currentPage instanceof CDFGResourcePage)) {
				return;
			}
			CDFGResourcePage page = (CDFGResourcePage)currentPage;
			zoomContainer = page.getZoomContainer();
		}
		
		if (view instanceof CDFGFSMView) {
			CDFGFSMView resView = (CDFGFSMView)view;
			IPage currentPage= resView.getCurrentPage();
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
