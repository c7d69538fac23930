/*
 * One linked file as two string features, name and path, with each getter and setter forwarding to
 * eGet or eSet under the feature name.
 */
package com.obdanix.autopilot.ui.models.autopilotfilemapping;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A linked file: its name in the project and the path of the user file. */
public interface OriginFile extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getPath() {
		return eGet("path");
	}

	default void setPath(String value) {
		eSet("path", value);
	}
}
