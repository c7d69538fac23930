/*
 * Stores the status it receives as the provider's RTL export run state.
 */
package com.obdanix.autopilot.ui.platform.service;

class ChangeRunRtl implements IStatusSwitcher {

	@Override
	public void change(String status, FlowServiceProvider serviceProvider) {
		serviceProvider.setCurrentRunRtl(status);
	}

}
