/*
 * Radio-style toolbar action of the guideline page that switches its page book to the blocks
 * composite; the regions action does the same for the regions composite.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotGuidelineDiagramPage;

import org.eclipse.jface.action.Action;

/**
 * Radio-style action that shows the blocks graph of the guideline page.
 */
public class GuideLineViewBlocksAction extends Action {
	private AutoPilotGuidelineDiagramPage guideLinePage;

	public GuideLineViewBlocksAction(AutoPilotGuidelineDiagramPage guideLinePage) {
		super("Blocks", Action.AS_RADIO_BUTTON);
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("cdfg_block_image"));
		this.guideLinePage = guideLinePage;
	}

	@Override
	public void run() {
		guideLinePage.getPageBook().showPage(guideLinePage.getBlockCompo());
	}
}
