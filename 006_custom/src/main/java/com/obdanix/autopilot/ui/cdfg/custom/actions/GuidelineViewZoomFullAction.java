/*
 * Sets the guideline graph's zoom back to 100 percent, the factor 1, through the zoom hook
 * AbstractZoomAction calls with the current page's zoom container.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

public class GuidelineViewZoomFullAction extends AbstractZoomAction {

	public GuidelineViewZoomFullAction(AutoPilotGuidelineDiagramPage guideLinePage) {
		super(guideLinePage);
		this.setText("Zoom 100%");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("zoom_full_image"));
	}

	@Override
	protected void runZoom(GuidelineZoomContainer zoomContainer) {
		zoomContainer.setZoom(1f);
	}
}
