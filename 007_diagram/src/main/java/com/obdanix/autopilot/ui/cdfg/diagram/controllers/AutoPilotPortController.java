/*
 * Hides or shows a port's primary figure by flipping its visibility alone, without repainting,
 * touching children or firing the plugin's visibility event.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgPortEditPart;

public class AutoPilotPortController extends
		AutoPilotShapeNodeAbstractController {

	private CdfgPortEditPart portEditPart;
	
	public AutoPilotPortController(CdfgPortEditPart portEditPart) {
		super(portEditPart);
		this.portEditPart = portEditPart;
	}

	@Override
	public void hide() {
		portEditPart.getPrimaryShape().setVisible(false);
	}

	@Override
	public void show() {
		portEditPart.getPrimaryShape().setVisible(true);
	}

}
