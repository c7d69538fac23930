/*
 * Pairs a version text field with a netlist combo for pcore settings; both can be replaced through
 * setters, and the class does nothing beyond storing them.
 */
package com.obdanix.autopilot.ui.platform.models;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public class PcoreSelectionModel {
	private Text versionText;
	private Combo netListCombo;
	
	public PcoreSelectionModel(Text versionText, Combo netListCombo) {
		this.versionText = versionText;
		this.netListCombo = netListCombo;
	}
	
	public Text getVersionText() {
		return versionText;
	}
	
	public void setVersionText(Text versionText) {
		this.versionText = versionText;
	}
	
	public Combo getNetListCombo() {
		return netListCombo;
	}
	
	public void setNetListCombo(Combo netListCombo) {
		this.netListCombo = netListCombo;
	}
}
