/*
 * Radio-style action that switches the CFG view page's PageBook to the regions composite. Together
 * with the blocks action, it selects between the two pages of the same PageBook.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;

import org.eclipse.jface.action.Action;

public class CfgViewRegionsAction extends Action {
	private AutoPilotCfgViewPage guideLinePage;

	public CfgViewRegionsAction(AutoPilotCfgViewPage guideLinePage) {
		super("Regions", Action.AS_RADIO_BUTTON);
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("cdfg_region_image"));
		this.guideLinePage = guideLinePage;
	}

	@Override
	public void run() {
		guideLinePage.getPageBook().showPage(guideLinePage.getRegionCompo());
	}

}
