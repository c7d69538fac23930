/*
 * Raises the container's zoom by 0.2 on each run while the current zoom is below 3.0. The bound is
 * checked first, so 2.9 steps to 3.1. A null container does nothing, and selection changes are
 * ignored.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * zoom in control for the CDFG view
 *
 */
public class CDFGViewZoomInAction extends AbstractCDFGViewZoomAction {
	public void run(IAction action) {
		super.run(action);
		GuidelineZoomContainer zoomContainer = super.getZoomContainer();
		if(zoomContainer != null) {
			float oldZoom = zoomContainer.getZoom();
			if(oldZoom < 3.0f) {
				super.getZoomContainer().setZoom(super.getZoomContainer().getZoom() + 0.2f);
			}
		}
	}
	public void selectionChanged(IAction action, ISelection selection) {
		
	}
}
