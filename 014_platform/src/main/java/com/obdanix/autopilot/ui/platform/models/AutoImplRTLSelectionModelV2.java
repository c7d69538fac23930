/*
 * Bundles a tool combo and the Verilog and VHDL buttons created elsewhere. It only stores and
 * returns them and adds no listeners, so enabling or reading the widgets is left to the caller.
 */
package com.obdanix.autopilot.ui.platform.models;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;

/**
 * Holds the tool combo and the Verilog / VHDL selection buttons.
 */
public class AutoImplRTLSelectionModelV2 {
	private Combo toolCombo;
	private Button verilogButton;
	private Button vhdlButton;
	
	/**
	 * The combo passed as vhdlCombo is the one that getToolCombo returns.
	 */
	public AutoImplRTLSelectionModelV2(Combo vhdlCombo, Button verilogButton, Button vhdlButton) {
		this.toolCombo = vhdlCombo;
		this.verilogButton = verilogButton;
		this.vhdlButton = vhdlButton;
	}
	
	public Combo getToolCombo() {
		return toolCombo;
	}

	public Button getVerilogButton() {
		return verilogButton;
	}

	public Button getVhdlButton() {
		return vhdlButton;
	}
}
