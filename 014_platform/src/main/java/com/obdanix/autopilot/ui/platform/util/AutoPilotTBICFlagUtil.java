/*
 * Converts -I include paths in a compiler flag string between two path forms using
 * AutoPilotPlatformUtil.getAbsolutePath and getRelativePath. The two methods mirror each other
 * with the boolean arguments swapped. Flags are split on whitespace and rejoined with single
 * spaces.
 */
package com.obdanix.autopilot.ui.platform.util;

public class AutoPilotTBICFlagUtil {

	public static String getUserWorkspaceCflgIInclude(String realCflags) {
		/**
		 * Rewrites the path of every -I option; a path ending in ".." gets a
		 * trailing "/". All other flags are kept unchanged.
		 */
		String result = "";

		// A whitespace-only string splits to an empty array, so the else branch returns it,
		// trimmed to "". Leading whitespace yields an empty first token, which the final trim
		// removes.
		String[] cflags = realCflags.split("\\s+");

		if (cflags.length != 0) {
			for (String cflag : cflags) {
				/**
				 * -I include dir
				 */
				if (cflag.startsWith("-I")) {
					String value = cflag.substring(2);
					if (value.endsWith("..")) {
						value += "/";

					}

					// Each include path becomes absolute under one form and then relative under
					// the other, e.g. "-O2 -Iinc" keeps "-O2" and rewrites only "inc".
					String absolutePath = AutoPilotPlatformUtil
							.getAbsolutePath(value, true);
					result += "-I"
							+ AutoPilotPlatformUtil.getRelativePath(
									absolutePath, false) + " ";

				} else {
					result += cflag + " ";
				}

			}
		} else {
			result = realCflags;
		}

		return result.trim();
	}

	public static String getRealCflagIInclude(String userWorkspaceCflag) {
		String result = "";

		String[] cflags = userWorkspaceCflag.split("\\s+");

		if (cflags.length != 0) {
			for (String cflag : cflags) {
				/**
				 * -I include dir
				 */
				if (cflag.startsWith("-I")) {
					String value = cflag.substring(2);
					if (value.endsWith("..")) {
						value += "/";

					}

					// The boolean arguments are the reverse of those in
					// getUserWorkspaceCflgIInclude, so this undoes that conversion.
					String absolutePath = AutoPilotPlatformUtil
							.getAbsolutePath(value, false);
					result += "-I"
							+ AutoPilotPlatformUtil.getRelativePath(
									absolutePath, true) + " ";
				} else {
					result += cflag + " ";
				}

			}
		} else {
			result = userWorkspaceCflag;
		}
		return result.trim();
	}
}
