/*
 * Stores the status it receives as the provider's all-synthesis run state.
 */
package com.obdanix.autopilot.ui.platform.service;

class ChangeRunAllSynthesis implements IStatusSwitcher {

	@Override
	public void change(String status, FlowServiceProvider serviceProvider) {
		serviceProvider.setCurrentRunAllSyn(status);
		
	}

}
