/*
 * Hides or shows a node's primary figure and asks it to repaint at once; unlike the block and
 * region controllers, it neither walks children nor fires the plugin's visibility event.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;

public class AutoPilotNodeController extends
		AutoPilotShapeNodeAbstractController {

	private CdfgNodeEditPart nodeEditPart;
	
	public AutoPilotNodeController(CdfgNodeEditPart nodeEditPart) {
		super(nodeEditPart);
		this.nodeEditPart = nodeEditPart;
	}

	@Override
	public void hide(){
		nodeEditPart.getPrimaryShape().setVisible(false);
		nodeEditPart.getPrimaryShape().repaint();
	}
	
	@Override
	public void show() {
		nodeEditPart.getPrimaryShape().setVisible(true);
		nodeEditPart.getPrimaryShape().repaint();
	}

}
