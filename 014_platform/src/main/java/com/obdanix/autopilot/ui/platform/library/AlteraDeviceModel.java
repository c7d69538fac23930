/*
 * Immutable pair of a device name and its speed grade, both set once in the constructor.
 */
package com.obdanix.autopilot.ui.platform.library;

/**
 * One device of the altera device combo with its speed grade.
 */
public class AlteraDeviceModel {
	private String name;
	private String speed;

	public AlteraDeviceModel(String name, String speed) {
		this.name = name;
		this.speed = speed;
	}

	public String getName() {
		return name;
	}

	public String getSpeed() {
		return speed;
	}
}
