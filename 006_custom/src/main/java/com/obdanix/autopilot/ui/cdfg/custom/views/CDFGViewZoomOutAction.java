/*
 * Lowers the container's zoom by 0.2 on each run while it is above 0.4. The check happens before
 * subtracting, so 0.5 becomes 0.3, and a null container is skipped.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.jface.action.IAction;

/**
 * zoom out control for the CDFG view
 *
 */
public class CDFGViewZoomOutAction extends AbstractCDFGViewZoomAction {

	public void run(IAction action) {
		super.run(action);
		GuidelineZoomContainer zoomContainer = super.getZoomContainer();
		if(zoomContainer != null) {
			float oldZoom = zoomContainer.getZoom();
			if(oldZoom > 0.4f) {
				super.getZoomContainer().setZoom(oldZoom - 0.2f);
			}
		}
	}
}
