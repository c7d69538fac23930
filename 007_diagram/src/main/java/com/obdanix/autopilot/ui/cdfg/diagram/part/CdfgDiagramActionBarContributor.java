package com.obdanix.autopilot.ui.cdfg.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

/**
 * @generated
 */
public class CdfgDiagramActionBarContributor extends DiagramActionBarContributor {

	/**
	 * @generated
	 */
	protected Class getEditorClass() {
		return CdfgDiagramEditor.class;
	}

	/**
	 * @generated
	 */
	protected String getEditorId() {
		return "com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorID"; //$NON-NLS-1$
	}
}
