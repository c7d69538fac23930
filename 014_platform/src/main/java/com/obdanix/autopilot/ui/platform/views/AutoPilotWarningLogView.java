/*
 * Warning variant of the log view; its only change is that isError returns false.
 */
package com.obdanix.autopilot.ui.platform.views;

public class AutoPilotWarningLogView extends AutoPilotErrorLogView2 {
	public static final String ID = "com.obdanix.autopilot.ui.platform.views.AutoPilotWarningLogView";

	@Override
	public boolean isError() {	
		return false;
	}

}
