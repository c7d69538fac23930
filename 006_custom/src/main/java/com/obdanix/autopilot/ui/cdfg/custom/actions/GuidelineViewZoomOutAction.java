/*
 * Shrinks the guideline graph in steps of 0.2, through the zoom hook AbstractZoomAction calls with
 * the current page's zoom container.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

public class GuidelineViewZoomOutAction extends AbstractZoomAction {

	public GuidelineViewZoomOutAction(AutoPilotGuidelineDiagramPage guideLinePage) {
		super(guideLinePage);
		this.setText("Zoom Out");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("zoom_out_image"));
	}

	@Override
	protected void runZoom(GuidelineZoomContainer zoomContainer) {
		// The limit is tested before stepping, so the lowest zoom lies just above 0.2: 0.5 becomes
		// 0.3, after which further clicks do nothing.
		if (zoomContainer.getZoom() > 0.4f) {
			zoomContainer.setZoom(zoomContainer.getZoom() - 0.2f);
		}
	}
}
