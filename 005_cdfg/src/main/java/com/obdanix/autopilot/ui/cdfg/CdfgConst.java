/*
 * A CdfgValue carrying an integer const type code and its content held as a string.
 */
package com.obdanix.autopilot.ui.cdfg;

public interface CdfgConst extends CdfgValue {
	int getConst_type();

	void setConst_type(int value);

	String getContent();

	void setContent(String value);
}
