/*
 * Hides or shows a constant's primary figure by toggling its visibility alone, with no repaint
 * call, no child handling and no visibility event.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgConstEditPart;

public class AutoPilotConstController extends
		AutoPilotShapeNodeAbstractController {

	private CdfgConstEditPart constEditPart;
	
	public AutoPilotConstController(CdfgConstEditPart constEditPart) {
		super(constEditPart);
		this.constEditPart = constEditPart;
	}

	@Override
	public void hide() {
		constEditPart.getPrimaryShape().setVisible(false);
	}

	@Override
	public void show() {
		constEditPart.getPrimaryShape().setVisible(true);
	}

}
