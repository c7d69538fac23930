/*
 * Supplies fixed version strings, texts built from the product name field, and a build date taken
 * from this class's own resource.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.io.IOException;
import java.util.Date;

/**
 * Version and build information shown in the about dialog and the generated scripts. The version
 * also names the folder that holds the GUI's workspace.
 */
public class AutoPilotVersionInfoUtil {

	public static String getVersion() {
		return "1.0";
	}

	public static String getBuildNumber() {
		// Appends ".0" to the version, giving "1.0.0".
		return getVersion() + ".0";
	}

	/** When this bundle was built: the time of its class files. */
	public static String getBuildDate() throws IOException {
		// The last-modified time of this class file's resource; a source that reports none gives
		// 0, shown as the epoch.
		return new Date(AutoPilotVersionInfoUtil.class.getResource("AutoPilotVersionInfoUtil.class").openConnection()
				.getLastModified()).toString();
	}

	public static String getEslInfo() {
		return ObdaNixVersionControlUtil.productName + " - High-Level Synthesis System (C, C++, SystemC)";
	}

	public static String getCopyInfo() {
		return "Copyright (C) " + ObdaNixVersionControlUtil.productName + " developers. All rights reserved.";
	}
}
