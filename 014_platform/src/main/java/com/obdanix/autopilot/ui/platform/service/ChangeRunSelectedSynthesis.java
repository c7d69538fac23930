/*
 * Stores the status it receives as the provider's selected-synthesis run state.
 */
package com.obdanix.autopilot.ui.platform.service;

class ChangeRunSelectedSynthesis implements IStatusSwitcher {

	@Override
	public void change(String status, FlowServiceProvider serviceProvider) {
		serviceProvider.setCurrentRunSelectedSyn(status);
	}

}
