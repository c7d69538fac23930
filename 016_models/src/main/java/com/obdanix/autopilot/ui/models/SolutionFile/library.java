/*
 * Stores one library as a single String feature, "value"; LibraryList holds these in its EList.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A library, e.g. "vendor/family/lib". */
public interface library extends ModelObject {
	default String getValue() {
		return eGet("value");
	}

	default void setValue(String value) {
		eSet("value", value);
	}
}
