/*
 * Checks the tool command line built for Linux, Cygwin and MinGW hosts by faking os.name and the
 * AUTOPILOT_ROOT variable, and puts both back after each test.
 */
package com.obdanix.autopilot.ui.common.utils;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class AutoPilotUtilTest {
	private final String os = System.getProperty("os.name");
	private final String root = System.getenv("AUTOPILOT_ROOT");

	@SuppressWarnings("unchecked")
	static void setRoot(String value) throws Exception {
		Map<String, String> env = System.getenv();
		// System.getenv returns an unmodifiable view over a mutable map held in the field m;
		// writing through reflection changes what this JVM sees, not the real process environment.
		Field f = env.getClass().getDeclaredField("m");
		f.setAccessible(true);
		((Map<String, String>) f.get(env)).put("AUTOPILOT_ROOT", value);
	}

	@After
	public void restore() throws Exception {
		System.setProperty("os.name", os);
		setRoot(root);
	}

	private static String command() {
		// Assembles the command the way a caller would: the base command, then the loader option,
		// then the script path.
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(AutoPilotUtil.getAutoPilotCmd()));
		AutoPilotUtil.checkLoaderOption(cmd);
		cmd.add("/p/s/csynth.tcl");
		return String.join(" ", cmd);
	}

	@Test
	public void toolCommandOfEachHost() throws Exception {
		System.setProperty("os.name", "Linux");
		setRoot("/opt/ap/");
		// A root with a trailing slash, "/opt/ap/", still yields a single slash before bin.
		assertEquals("/opt/ap/bin/autopilot -f /p/s/csynth.tcl", command());
		assertEquals("/opt/ap/bin/autopilot -f", AutoPilotUtil.dealwithLoaderOption(AutoPilotUtil.getAutoPilotCmd()));

		System.setProperty("os.name", "Windows 10");
		setRoot("/cygdrive/c/ap");
		assertEquals(true, AutoPilotCygwinUtil.isCygwin());
		assertEquals("/cygdrive/c/ap/bin/autopilot -f /p/s/csynth.tcl", command());
		assertEquals("C:\\ap\\common\\man", AutoPilotCygwinUtil.linuxFilePathToWinFilePath("/cygdrive/c/ap/common/man"));

		// A Windows drive path as root switches from the Cygwin form to the MinGW form, with the
		// .bat launcher and forward slashes.
		setRoot("C:\\ap");
		assertEquals(true, AutoPilotUtil.isMinGW());
		assertEquals("C:/ap/bin/autopilot.bat -f /p/s/csynth.tcl", command());
	}
}
