/*
 * Pairs the two drop-down combos of the Altera device group, speed and device, so they can be
 * filled, cleared and selected together.
 */
package com.obdanix.autopilot.ui.platform.library;

import org.eclipse.swt.custom.CCombo;

/**
 * 
 *
 * Model of altera composite widgets
 */
public class AlteraDeviceGroupModel {
	private CCombo speedCombo;
	private CCombo deviceCombo;
	
	public AlteraDeviceGroupModel(CCombo speedCombo,CCombo deviceCombo){
		this.speedCombo=speedCombo;
		this.deviceCombo=deviceCombo;
	}
	
	public CCombo getSpeedCombo() {
		return speedCombo;
	}

	public CCombo getDeviceCombo() {
		return deviceCombo;
	}
}
