/*
 * One allowed value of an enum-style option: a name with its description, both string features
 * reached through eGet and eSet by name.
 */
package com.obdanix.autopilot.ui.models.configCommand;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A value an enum option can take. */
public interface ConfigOptionEnumValue extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getDescription() {
		return eGet("description");
	}

	default void setDescription(String value) {
		eSet("description", value);
	}
}
