/*
 * Zooms the guideline graph so that it fits the current page with a margin, through the zoom hook
 * AbstractZoomAction calls with the page's zoom container.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuidelineZoomContainer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Point;

public class GuidelineViewZoomFitAction extends AbstractZoomAction {

	public GuidelineViewZoomFitAction(AutoPilotGuidelineDiagramPage guideLinePage) {
		super(guideLinePage);
		this.setText("Zoom To Fit");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("zoom_fit_image"));
	}

	@Override
	protected void runZoom(GuidelineZoomContainer zoomContainer) {
		Point pageSize = getCurrentPageSize();
		// Resetting to 1 first makes the preferred size the unscaled size. Each side then gets 40
		// added and the smaller ratio wins: a page of 800 by 600 and a graph of 760 by 1160 give
		// 800/800 = 1 and 600/1200 = 0.5, so the zoom becomes 0.5.
		zoomContainer.setZoom(1f);
		Dimension size = zoomContainer.getPreferredSize();
		zoomContainer.setZoom(Math.min((float) pageSize.x / (size.width + 40), (float) pageSize.y / (size.height + 40)));
	}
}
