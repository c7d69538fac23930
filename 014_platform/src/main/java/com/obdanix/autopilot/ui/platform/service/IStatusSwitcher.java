package com.obdanix.autopilot.ui.platform.service;

/**
 * IStatusSwitcher changes one flow running status of a FlowServiceProvider
 */
interface IStatusSwitcher {
	/**
	 * Stores status in one field of the provider. It is called by updateStatus before the change
	 * event fires.
	 */
	void change(String status, FlowServiceProvider serviceProvider);
}
