/*
 * Model interface of one path entry whose only feature is its name string.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A path. */
public interface path extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}
}
