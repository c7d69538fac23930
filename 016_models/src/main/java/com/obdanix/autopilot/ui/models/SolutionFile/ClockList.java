/*
 * Returns the solution's clocks as an EList of clock read from the "clock" feature; there is no
 * setter.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The clocks of a solution. */
public interface ClockList extends ModelObject {
	default EList<clock> getClock() {
		return eGet("clock");
	}
}
