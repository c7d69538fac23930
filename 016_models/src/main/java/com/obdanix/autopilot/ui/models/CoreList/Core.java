/*
 * Model interface of a core whose name, type and description are string features of the same
 * names, read and written through ModelObject's by-name accessors.
 */
package com.obdanix.autopilot.ui.models.CoreList;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A core. */
public interface Core extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getType() {
		return eGet("type");
	}

	default void setType(String value) {
		eSet("type", value);
	}

	default String getDescription() {
		return eGet("description");
	}

	default void setDescription(String value) {
		eSet("description", value);
	}
}
