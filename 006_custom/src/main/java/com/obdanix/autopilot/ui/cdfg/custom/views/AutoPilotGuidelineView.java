/*
 * Shows the guideline overview page that the active editor offers as an adapter, or the default
 * message page when the editor offers none.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageBookViewPage;

/**
 * The guideline view: the block and region overview of the active schedule diagram.
 */
public class AutoPilotGuidelineView extends AutoPilotDiagramPageBookView {

	@Override
	protected IPageBookViewPage createPage(IWorkbenchPart part) {
		// Null when the editor does not adapt to the guideline page; the base view then shows its
		// message.
		return (IPageBookViewPage) part.getAdapter(AutoPilotGuidelineDiagramPage.class);
	}
}
