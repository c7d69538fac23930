package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.jface.action.IAction;

/**
 * Sets the zoom level of the current graphical viewer
 * to 100%
 *
 */
public class CDFGResourceViewZoom100Action extends AbstractCDFGResourceViewZoomAction {
	public void run(IAction action) {
		super.run(action);
		GuidelineZoomContainer zoomContainer = super.getZoomContainer();
		if(zoomContainer != null) {
			// Resets the scale to 1.0 whatever the current level is. Does nothing when there is no
			// zoom container.
			zoomContainer.setZoom(1.0f);
		}
	}

}
