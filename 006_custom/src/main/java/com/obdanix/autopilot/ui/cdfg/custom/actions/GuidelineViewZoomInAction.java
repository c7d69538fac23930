/*
 * Enlarges the guideline graph in steps of 0.2, through the zoom hook AbstractZoomAction calls
 * with the current page's zoom container.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

public class GuidelineViewZoomInAction extends AbstractZoomAction {

	public GuidelineViewZoomInAction(AutoPilotGuidelineDiagramPage guideLinePage) {
		super(guideLinePage);
		this.setText("Zoom In");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("zoom_in_image"));
	}

	@Override
	protected void runZoom(GuidelineZoomContainer zoomContainer) {
		// The limit is tested before stepping, so the zoom can pass 3 by up to one step: 2.9
		// becomes 3.1, and only then do further clicks stop.
		if (zoomContainer.getZoom() < 3f) {
			zoomContainer.setZoom(zoomContainer.getZoom() + 0.2f);
		}
	}
}
