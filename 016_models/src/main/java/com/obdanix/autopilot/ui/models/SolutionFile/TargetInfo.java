/*
 * Stores the target part as a single String feature, "value"; nothing here splits it into its
 * parts.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** The target part, "device:package:speed". */
public interface TargetInfo extends ModelObject {
	default String getValue() {
		return eGet("value");
	}

	default void setValue(String value) {
		eSet("value", value);
	}
}
