/*
 * Keeps a clock's name and period as Strings; the period is not parsed or checked here, and
 * ClockList holds these objects in its list.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** A clock: name and period. */
public interface clock extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default String getPeriod() {
		return eGet("period");
	}

	default void setPeriod(String value) {
		eSet("period", value);
	}
}
