/*
 * Fixes isError to true, so the inherited view loads error logs and initially hides warnings.
 */
package com.obdanix.autopilot.ui.platform.views;

public class AutoPilotErrorLogView3 extends AutoPilotErrorLogView2 {

	public static final String ID = "com.obdanix." +
			"autopilot.ui.platform.views.AutoPilotErrorLogView";

	@Override
	public boolean isError() {
		return true;
	}

}
