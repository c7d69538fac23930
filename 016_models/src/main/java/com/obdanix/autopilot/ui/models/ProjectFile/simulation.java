/*
 * Holds the argument string for simulation runs as a single model feature, read and written under
 * the key "argv".
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Arguments of the simulation runs. */
public interface simulation extends ModelObject {
	default String getArgv() {
		return eGet("argv");
	}

	default void setArgv(String value) {
		eSet("argv", value);
	}
}
