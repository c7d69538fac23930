/*
 * A CdfgValue with a Direction, an IfType, an integer array size and the bit_vecs value held as a
 * string.
 */
package com.obdanix.autopilot.ui.cdfg;

public interface CdfgPort extends CdfgValue {
	Direction getDirection();

	void setDirection(Direction value);

	IfType getIftype();

	void setIftype(IfType value);

	int getArraysize();

	void setArraysize(int value);

	String getBit_vecs();

	void setBit_vecs(String value);
}
