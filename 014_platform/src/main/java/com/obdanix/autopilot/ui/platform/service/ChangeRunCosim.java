/*
 * Stores the status it receives as the provider's co-simulation run state.
 */
package com.obdanix.autopilot.ui.platform.service;

class ChangeRunCosim implements IStatusSwitcher {

	@Override
	public void change(String status, FlowServiceProvider serviceProvider) {
		serviceProvider.setCurrentRunCosim(status);
	}

}
