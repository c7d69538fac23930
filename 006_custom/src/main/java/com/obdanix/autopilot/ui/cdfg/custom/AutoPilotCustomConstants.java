/*
 * File-name suffixes for the synthesis database, the CDFG model and its diagram, which share a
 * base name.
 */
package com.obdanix.autopilot.ui.cdfg.custom;

public class AutoPilotCustomConstants {

	public final static String DATABASE_EXTENSION_NAME = ".adb";

	public final static String CDFG_FILE_EXTENSION_NAME = ".cdfg";

	public final static String CDFG_DIAGRAM_FILE_EXTENSION_NAME = ".cdfg_diagram";

}
