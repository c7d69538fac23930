/*
 * Pairs a loop name with its latency text; unlike the II model, getLoopLatency returns null when
 * no latency has been set.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

public class HardwareLatencyInformationModel {
	private String loopName;
	private String loopLatency;

	public String getLoopName() {
		return loopName;
	}

	public void setLoopName(String loopName) {
		this.loopName = loopName;
	}

	public String getLoopLatency() {
		return loopLatency;
	}

	public void setLoopLatency(String latency) {
		this.loopLatency = latency;
	}
}
