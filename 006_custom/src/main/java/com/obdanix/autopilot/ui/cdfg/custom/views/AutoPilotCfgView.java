/*
 * Shows the CFG page that the active editor supplies as an adapter, or the default message page
 * when it supplies none.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageBookViewPage;

/**
 * The control-flow view: the CFG page of the active schedule diagram.
 */
public class AutoPilotCfgView extends AutoPilotDiagramPageBookView {

	@Override
	protected IPageBookViewPage createPage(IWorkbenchPart part) {
		// getAdapter returns null for editors that don't offer this page; the base view then shows
		// its message page.
		return (IPageBookViewPage) part.getAdapter(AutoPilotCfgViewPage.class);
	}
}
