/*
 * Builds a new state machine page for each CDFG schedule diagram editor; any other editor gets the
 * default message page.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageBookViewPage;

/**
 * The state machine chart of the active schedule diagram.
 */
public class CDFGFSMView extends AutoPilotDiagramPageBookView {

	@Override
	protected IPageBookViewPage createPage(IWorkbenchPart part) {
		// The site id check comes first, and the cast relies on an editor with that id being a
		// DiagramEditor.
		return isCdfgDiagramEditor(part) ? new CDFGFSMPage((DiagramEditor) part) : null;
	}
}
