/*
 * Holds a loop name and its II value as text; getLoopII returns "N/A" while the value is unset, so
 * displays never show null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

public class HardwareIIInformationModel {
	private String loopName;
	private String loopII;

	public String getLoopName() {
		return loopName;
	}

	public void setLoopName(String loopName) {
		this.loopName = loopName;
	}

	public String getLoopII() {
		if (loopII == null) {
			return "N/A";
		}
		return loopII;
	}

	public void setLoopII(String ii) {
		this.loopII = ii;
	}
}
