/*
 * Adds an integer bit width to CdfgObj; CdfgPort, CdfgNode and CdfgConst extend it.
 */
package com.obdanix.autopilot.ui.cdfg;

public interface CdfgValue extends CdfgObj {
	int getBitwidth();

	void setBitwidth(int value);
}
