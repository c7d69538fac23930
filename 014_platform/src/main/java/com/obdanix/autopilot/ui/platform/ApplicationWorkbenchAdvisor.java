/*
 * Configures the workbench: every window gets an ApplicationWorkbenchWindowAdvisor and the first
 * window opens in Perspective.ID. Once start-up is done, postStartup applies the workspace
 * encoding, editor, debug and launch preferences, sets up the debug console, schedules a licence
 * feature check job and finally calls openSpecifiedProject.
 */
package com.obdanix.autopilot.ui.platform;

import com.obdanix.autopilot.ui.platform.license.NorveDexLicenseFeatureCheckJob;
import com.obdanix.autopilot.ui.platform.prefrences.AutoPilotPreferenceUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConsoleUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotStartupUtil;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Opens the main window in the synthesis perspective and applies the start-up settings.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisorHack {

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	public String getInitialWindowPerspectiveId() {
		return Perspective.ID;
	}

	@Override
	public void postStartup() {
		// The superclass's start-up work runs before these settings are applied.
		super.postStartup();
		AutoPilotPreferenceUtil.setupEncodingForWorkspace();
		AutoPilotPreferenceUtil.turnOffInPlaceEditor();
		AutoPilotPreferenceUtil.turnOnSwitchingWhenDebug();
		AutoPilotPreferenceUtil.setupLaunchConfigurationFilters();
		AutoPilotConsoleUtil.setupDebugConsoleSetting();
		// A scheduled job runs in the background, so the steps after it do not wait for the check.
		new NorveDexLicenseFeatureCheckJob().schedule();
		AutoPilotStartupUtil.openSpecifiedProject();
	}
}
