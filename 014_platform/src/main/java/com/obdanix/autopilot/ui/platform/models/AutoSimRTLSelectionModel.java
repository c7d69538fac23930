/*
 * Holds the VHDL, Verilog and sc combos for simulation RTL selection; the widgets come from the
 * caller and are only returned, never modified.
 */
package com.obdanix.autopilot.ui.platform.models;

import org.eclipse.swt.widgets.Combo;

public class AutoSimRTLSelectionModel {
	private Combo vhdlCombo;
	private Combo verilogCombo;
	private Combo scCombo;

	public AutoSimRTLSelectionModel(Combo vhdlCombo, Combo verilogCombo, Combo scCombo) {
		this.vhdlCombo = vhdlCombo;
		this.verilogCombo = verilogCombo;
		this.scCombo = scCombo;
	}

	public Combo getVhdlCombo() {
		return vhdlCombo;
	}

	public Combo getVerilogCombo() {
		return verilogCombo;
	}
	
	public Combo getScCombo() {
		return scCombo;
	}
	
}
