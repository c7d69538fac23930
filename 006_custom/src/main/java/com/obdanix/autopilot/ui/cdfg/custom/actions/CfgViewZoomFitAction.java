/*
 * Zoom action that resets the graph container to zoom 1 and reads its preferred size. It then
 * derives a horizontal and a vertical factor from the recorded page size and that preferred size,
 * and applies the smaller of the two as the new zoom.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Point;

public class CfgViewZoomFitAction extends CfgAbstractZoomAction {

	public CfgViewZoomFitAction(AutoPilotCfgViewPage guideLinePage) {
		super(guideLinePage);
		this.setText("Zoom To Fit");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("zoom_fit_image"));
	}

	@Override
	protected void runZoom(GuidelineZoomContainer zoomContainer) {
		Point currentPageSize = super.getCurrentPageSize();
		// The page size is null until the base run has captured it, in which case the zoom is left
		// unchanged.
		if (currentPageSize != null) {
			// The zoom is reset before the preferred size is read, so both factors are measured
			// from zoom 1.
			zoomContainer.setZoom(1);
			Dimension dimension = zoomContainer.getPreferredSize();
			float degreeX, degreeY;
			float width = Float.intBitsToFloat(dimension.width + 40);
			float height = Float.intBitsToFloat(dimension.height + 40);
			degreeX = Float.intBitsToFloat(currentPageSize.x) / width;
			degreeY = Float.intBitsToFloat(currentPageSize.y) / height;
			// When the two factors are equal, the vertical one is applied.
			if (degreeX < degreeY) {
				zoomContainer.setZoom(degreeX);
			} else {
				zoomContainer.setZoom(degreeY);
			}
		}

	}

}
