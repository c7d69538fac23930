/*
 * The value of an option as two string features, name and str, with each accessor forwarding to
 * eGet or eSet under the feature name.
 */
package com.obdanix.autopilot.ui.models.configCommand;

import com.obdanix.autopilot.ui.models.ModelObject;

/** The value an option takes. */
public interface ConfigOptionValue extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getStr() {
		return eGet("str");
	}

	default void setStr(String value) {
		eSet("str", value);
	}
}
