/*
 * Gives each CDFG schedule diagram editor its own resource page, built around that editor; every
 * other editor sees the default message page.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageBookViewPage;

/**
 * The resource chart of the active schedule diagram: resources by control step.
 */
public class CDFGResourceView extends AutoPilotDiagramPageBookView {

	@Override
	protected IPageBookViewPage createPage(IWorkbenchPart part) {
		// The id check is made before the cast to DiagramEditor; a null result falls back to the
		// view's message page.
		return isCdfgDiagramEditor(part) ? new CDFGResourcePage((DiagramEditor) part) : null;
	}
}
