/*
 * An FSMObject with integer stage and latency values and no other features.
 */
package com.obdanix.autopilot.ui.cdfg;

public interface FSMOperation extends FSMObject {
	int getStage();

	void setStage(int value);

	int getLatency();

	void setLatency(int value);
}
