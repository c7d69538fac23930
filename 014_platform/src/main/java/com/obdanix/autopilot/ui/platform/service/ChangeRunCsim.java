/*
 * Stores the status it receives as the provider's C simulation run state.
 */
package com.obdanix.autopilot.ui.platform.service;

class ChangeRunCsim implements IStatusSwitcher {

	@Override
	public void change(String status, FlowServiceProvider serviceProvider) {
		serviceProvider.setCurrentRunCsim(status);
	}

}
