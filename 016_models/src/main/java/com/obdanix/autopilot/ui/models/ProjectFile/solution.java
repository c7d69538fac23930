/*
 * Names one solution of a project and keeps its status string, both stored under the keys "name"
 * and "status"; it is a different type from SolutionFile's solution.
 */
package com.obdanix.autopilot.ui.models.ProjectFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A solution of a project; status "active" marks the active one. */
public interface solution extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getStatus() {
		return eGet("status");
	}

	default void setStatus(String value) {
		eSet("status", value);
	}
}
