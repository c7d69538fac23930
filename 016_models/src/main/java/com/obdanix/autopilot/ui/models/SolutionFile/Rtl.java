/*
 * Pairs one RtlNames language with an active flag; SimFlow.getRtl returns a list of these entries
 * for the cosimulation.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** An RTL language of the cosimulation and whether it is simulated. */
public interface Rtl extends ModelObject {
	default RtlNames getName() {
		return eGet("name");
	}

	default void setName(RtlNames value) {
		eSet("name", value);
	}

	default boolean isActive() {
		return eGet("active");
	}

	default void setActive(boolean value) {
		eSet("active", value);
	}
}
