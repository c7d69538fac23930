/*
 * Stores the status it receives as the provider's synthesis run state.
 */
package com.obdanix.autopilot.ui.platform.service;

class ChangeRunSynthesis implements IStatusSwitcher {

	@Override
	public void change(String status, FlowServiceProvider serviceProvider) {
		serviceProvider.setCurrentRunSyn(status);
	}

}
