/*
 * Radio-style toolbar action of the guideline page that switches its page book to the regions
 * composite; the blocks action does the same for the blocks composite.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;

import org.eclipse.jface.action.Action;

/**
 * Radio-style action that shows the regions graph of the guideline page.
 */
public class GuideLineViewRegionsAction extends Action {
	private AutoPilotGuidelineDiagramPage guideLinePage;

	public GuideLineViewRegionsAction(AutoPilotGuidelineDiagramPage guideLinePage) {
		super("Regions", Action.AS_RADIO_BUTTON);
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("cdfg_region_image"));
		this.guideLinePage = guideLinePage;
	}

	@Override
	public void run() {
		guideLinePage.getPageBook().showPage(guideLinePage.getRegionCompo());
	}
}
