/*
 * Exposes a recent project's name and project file path as string features, each read and written
 * by its feature name through eGet and eSet.
 */
package com.obdanix.autopilot.ui.models.recentprojects;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A recent project: its name and project file. */
public interface RecentProject extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getAppPath() {
		return eGet("appPath");
	}

	default void setAppPath(String value) {
		eSet("appPath", value);
	}
}
