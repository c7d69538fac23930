/*
 * Holds a VHDL combo and a Verilog combo created by the caller, so both can be passed around as
 * one object; it only stores and returns them.
 */
package com.obdanix.autopilot.ui.platform.models;

import org.eclipse.swt.widgets.Combo;

public class AutoImplRTLSelectionModel {
	private Combo vhdlCombo;
	private Combo verilogCombo;

	public AutoImplRTLSelectionModel(Combo vhdlCombo, Combo verilogCombo) {
		this.vhdlCombo = vhdlCombo;
		this.verilogCombo = verilogCombo;
	}

	public Combo getVhdlCombo() {
		return vhdlCombo;
	}

	public Combo getVerilogCombo() {
		return verilogCombo;
	}
	
}
