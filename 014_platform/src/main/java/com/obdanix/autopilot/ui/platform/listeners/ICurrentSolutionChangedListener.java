/*
 * Callback for objects told that the current solution has changed.
 */
package com.obdanix.autopilot.ui.platform.listeners;

public interface ICurrentSolutionChangedListener {
	
	/**
	 * current solution changed.
	 */
	public void currentSolutionChanged();

}
