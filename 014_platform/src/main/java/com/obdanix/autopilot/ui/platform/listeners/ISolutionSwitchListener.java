/*
 * Callback for objects told that the solution was switched.
 */
package com.obdanix.autopilot.ui.platform.listeners;

public interface ISolutionSwitchListener {

	/**
	 * solution switched.
	 */
	public void solutionSwitched();

}
