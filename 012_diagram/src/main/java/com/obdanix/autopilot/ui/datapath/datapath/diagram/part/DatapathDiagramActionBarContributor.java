package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

/**
 * @generated
 */
public class DatapathDiagramActionBarContributor extends DiagramActionBarContributor {

	/**
	 * @generated
	 */
	protected Class getEditorClass() {
		return DatapathDiagramEditor.class;
	}

	/**
	 * @generated
	 */
	protected String getEditorId() {
		return "com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditorID";
	}
}
