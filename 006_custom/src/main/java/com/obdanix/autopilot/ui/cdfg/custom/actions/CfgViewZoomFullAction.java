/*
 * Zoom action that sets the CFG graph container back to zoom 1, whatever its current zoom is.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

public class CfgViewZoomFullAction extends CfgAbstractZoomAction{

	public CfgViewZoomFullAction(AutoPilotCfgViewPage guideLinePage) {
		super(guideLinePage);
		this.setText("Zoom 100%");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("zoom_full_image"));
	}

	@Override
	protected void runZoom(GuidelineZoomContainer zoomContainer) {
		zoomContainer.setZoom(1);;

	}

}
