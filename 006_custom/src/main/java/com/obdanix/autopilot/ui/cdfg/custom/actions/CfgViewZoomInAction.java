/*
 * Zoom action that raises the CFG graph's zoom by 0.2 on each run while the current zoom is below
 * 3.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

public class CfgViewZoomInAction extends CfgAbstractZoomAction{

	public CfgViewZoomInAction(AutoPilotCfgViewPage guideLinePage) {
		super(guideLinePage);
		this.setText("Zoom In");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("zoom_in_image"));
	}

	@Override
	protected void runZoom(GuidelineZoomContainer zoomContainer) {
		float system_max= 3;
		float oldZoom = zoomContainer.getZoom();
		// The check uses the old value, so 2.9 still steps to 3.1. After that, further runs leave
		// the zoom unchanged.
		if(oldZoom<system_max){
			zoomContainer.setZoom(zoomContainer.getZoom()+(float)0.2);
		}
	}

}
