/*
 * Callback for objects told that output contents were updated.
 */
package com.obdanix.autopilot.ui.platform.listeners;

public interface IOutputUpdatedListener {
	/**
	 * output contents updated.
	 */
	public void outputUpdated();
}
