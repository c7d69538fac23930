/*
 * A port of a function as typed features read and written by name. id, bitwidth and arraySize are
 * ints, name and bitVecs are strings, and direction and ifType hold Direction and IfType values.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A port of a function. */
public interface Port extends ModelObject {
	default int getId() {
		// The int getters unbox eGet's result, so a null from it would throw a
		// NullPointerException rather than give 0.
		return eGet("id");
	}

	default void setId(int value) {
		eSet("id", value);
	}

	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default int getBitwidth() {
		return eGet("bitwidth");
	}

	default void setBitwidth(int value) {
		eSet("bitwidth", value);
	}

	default String getBitVecs() {
		return eGet("bitVecs");
	}

	default void setBitVecs(String value) {
		eSet("bitVecs", value);
	}

	default int getArraySize() {
		return eGet("arraySize");
	}

	default void setArraySize(int value) {
		eSet("arraySize", value);
	}

	default Direction getDirection() {
		return eGet("direction");
	}

	default void setDirection(Direction value) {
		eSet("direction", value);
	}

	default IfType getIfType() {
		return eGet("ifType");
	}

	default void setIfType(IfType value) {
		eSet("ifType", value);
	}
}
