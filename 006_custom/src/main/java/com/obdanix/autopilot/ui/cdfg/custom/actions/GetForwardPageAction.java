/*
 * Toolbar action labelled Back for the CFG view page. It moves the page book from the current
 * region page to the page of that region's parent. It then updates its own enablement and that of
 * the page's next action, so both buttons match the page now shown.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCDFGUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;

/**
 * Goes back from a region's page to the page that shows the region.
 */
public class GetForwardPageAction extends Action {
	private AutoPilotCfgViewPage cfgPage;

	public GetForwardPageAction(AutoPilotCfgViewPage cfgPage) {
		super("Back");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("prev_image"));
		this.cfgPage = cfgPage;
	}

	@Override
	public void run() {
		// A region's page holds one of the region's children as its data.
		Object shown = cfgPage.getPageBook().getCurrentPage().getData();
		// A page whose data is not a region tree object has no parent page to return to.
		if (!(shown instanceof IRegionTreeObject)) {
			return;
		}
		Composite upper = AutoPilotCDFGUtil.getCfgPage(((IRegionTreeObject) shown).getParent());
		if (upper == null) {
			return;
		}
		cfgPage.getPageBook().setCurrentPage(upper);
		cfgPage.getPageBook().showPage(upper);
		// Stays enabled only while the new page again belongs to a region, so reaching the top
		// page disables Back; Next depends on whether the new page already has a selected region
		// figure.
		setEnabled(upper.getData() instanceof IRegionTreeObject);
		cfgPage.getNextPageAction().setEnabled(
				AutoPilotCDFGUtil.getLayoutOfTheCompo(upper).getSelectedRegionFigure() != null);
	}
}
