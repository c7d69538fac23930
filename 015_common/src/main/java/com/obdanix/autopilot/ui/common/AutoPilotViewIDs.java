/*
 * Central view id constants for bundles that open views they do not define.
 */
package com.obdanix.autopilot.ui.common;

/**
 * Ids of the views that bundles above this one open or look up.
 */
public class AutoPilotViewIDs {
	/**
	 * Must equal the registered view ids exactly.
	 */
	public static final String ID_NORVEDEX_MODULE_HIERARCHY = "com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView";
	public static final String ID_NORVEDEX_PERFORMANCE = "com.obdanix.autopilot.ui.platform.views.NorveDexPerformanceInfoView";
}
