/*
 * Rewrites Windows paths with forward slashes and compares the drive prefixes of two paths.
 */
package com.obdanix.autopilot.ui.common.utils;

/**
 * Paths on a native Windows host, written with forward slashes as the tool takes them.
 */
public class AutoPilotMinGWUtil {

	public static String convertBackSlash(String path) {
		return path.replace('\\', '/');
	}

	/** Both paths start with the same drive ("C:" and "c:" match), or neither has one. */
	public static boolean isOnTheSameDrive(String path1, String path2) {
		return drive(path1).equalsIgnoreCase(drive(path2));
	}

	private static String drive(String path) {
		// "C:\a" gives "C:"; a path without a drive gives "", so two relative paths count as being
		// on the same drive.
		return path.length() > 1 && path.charAt(1) == ':' ? path.substring(0, 2) : "";
	}
}
