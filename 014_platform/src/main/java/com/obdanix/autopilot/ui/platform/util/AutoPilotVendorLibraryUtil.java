/*
 * Detects ASIC support from the install's folder layout alone.
 */
package com.obdanix.autopilot.ui.platform.util;

import java.io.File;

/**
 * Which kinds of technology libraries the install offers.
 */
public class AutoPilotVendorLibraryUtil {

	/** True when the install's technology tree holds ASIC libraries (vendor folder "asic"). */
	public static boolean isAsic() {
		// isDirectory is false for a missing path or a plain file.
		return new File(AutoPilotTemplateUtil.getTechnologyFolder(), "asic").isDirectory();
	}
}
