/*
 * Shows the node search page that the active editor supplies as an adapter; other editors get the
 * message page.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageBookViewPage;

/**
 * The search view for nodes of the active schedule diagram.
 */
public class SearchCDFGNodesView extends AutoPilotDiagramPageBookView {

	@Override
	protected IPageBookViewPage createPage(IWorkbenchPart part) {
		// A null adapter selects the default message page.
		return (IPageBookViewPage) part.getAdapter(SearchCDFGNodesPage.class);
	}
}
