/*
 * A start-up parameter as a name and value pair of strings, each accessor reading or writing the
 * feature of the same name through eGet and eSet.
 */
package com.obdanix.autopilot.ui.models.StartupConfiguration;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A start-up parameter. */
public interface Parameter extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getValue() {
		return eGet("value");
	}

	default void setValue(String value) {
		eSet("value", value);
	}
}
