/*
 * Shared string keywords for the interface configuration command and the port directions in, out,
 * inout and return.
 */
package com.obdanix.autopilot.ui.platform.util;

/*
 * Store some Hack Style Enumerations
 * */
public class AutoPilotHackUtil {
	public static String CONFIGINTERFACECMD = "config_interface";
	public static String INPORT = "in";
	public static String OUTPORT = "out";
	public static String INOUTPORT = "inout";
	public static String RETURNPORT = "return";
}
