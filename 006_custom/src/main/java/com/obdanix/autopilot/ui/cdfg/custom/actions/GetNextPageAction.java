/*
 * Toolbar action for the CFG view page that goes down into the selected region. It takes the
 * selected region figure of the current page and hands its region node to
 * AutoPilotCDFGUtil.getNextPage. Afterwards it reads the current page again and stays enabled only
 * if that page has a selection. It always enables the Back action.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCDFGUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.CfgRegionFigure;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;

import org.eclipse.jface.action.Action;

/**
 * Goes into the region selected on the current page, as a double click on it does.
 */
public class GetNextPageAction extends Action {
	private AutoPilotCfgViewPage cfgPage;

	public GetNextPageAction(AutoPilotCfgViewPage cfgPage) {
		super("Next");
		this.setImageDescriptor(AutoPilotCustomImages.getImageDescriptor("next_image"));
		this.cfgPage = cfgPage;
	}

	@Override
	public void run() {
		CfgRegionFigure selected = AutoPilotCDFGUtil.getLayoutOfTheCompo(cfgPage.getPageBook().getCurrentPage())
				.getSelectedRegionFigure();
		// No selection, or a selected figure that is not a region node, leaves the page unchanged.
		if (selected == null || !(selected.getCfgNode() instanceof CdfgHierarchyTreeRegionNode)) {
			return;
		}
		AutoPilotCDFGUtil.getNextPage((CdfgHierarchyTreeRegionNode) selected.getCfgNode(), cfgPage);
		setEnabled(AutoPilotCDFGUtil.getLayoutOfTheCompo(cfgPage.getPageBook().getCurrentPage())
				.getSelectedRegionFigure() != null);
		// After going one level down, there is always a page to go back to.
		cfgPage.getForwardPageAction().setEnabled(true);
	}
}
