/*
 * A speed-grade name and a flag that marks it as the one to select first in the speed combo.
 */
package com.obdanix.autopilot.ui.platform.library;

public class XilinxSpeedModel {

	private String name;
	
	private boolean defaultSpeed = false;
	
	public XilinxSpeedModel(String name){
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isDefaultSpeed() {
		return defaultSpeed;
	}

	public void setDefaultSpeed(boolean defaultSpeed) {
		this.defaultSpeed = defaultSpeed;
	}
}
