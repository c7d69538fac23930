/*
 * Toggles the visibility of a second-kind node's primary figure and repaints it right away;
 * children, the edit part's activity and the plugin's visibility event are left alone.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;

public class AutoPilotNode2Controller extends AutoPilotShapeNodeAbstractController {

	private CdfgNode2EditPart node2EditPart;
	
	public AutoPilotNode2Controller(CdfgNode2EditPart node2EditPart) {
		super(node2EditPart);
		this.node2EditPart = node2EditPart;
	}

	@Override
	public void hide() {
		node2EditPart.getPrimaryShape().setVisible(false);
		node2EditPart.getPrimaryShape().repaint();
	}

	@Override
	public void show() {
		node2EditPart.getPrimaryShape().setVisible(true);
		node2EditPart.getPrimaryShape().repaint();
	}

}
