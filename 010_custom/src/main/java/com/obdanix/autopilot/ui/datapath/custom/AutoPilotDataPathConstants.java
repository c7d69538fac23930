/*
 * Holds the file extension given to data-path diagram files.
 */
package com.obdanix.autopilot.ui.datapath.custom;

public class AutoPilotDataPathConstants {
	public static String DATAPATH_DIAGRAM_EXTENSION = ".rtl_hierarchy";
}
