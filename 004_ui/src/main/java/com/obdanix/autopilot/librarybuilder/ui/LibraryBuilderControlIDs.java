/*
 * Holds distinct integer IDs from 0 to 10, one per text control of the library builder, so the
 * controls can be told apart.
 */
package com.obdanix.autopilot.librarybuilder.ui;

public class LibraryBuilderControlIDs {
	public static final int DIR_TEXT_ID=0;
	public static final int NAME_TEXT_ID=1;
	public static final int VENDOR_TEXT_ID=2;
	public static final int REPORT_TEXT_ID=3;
	public static final int FAMILY_TEXT_ID=4;
	public static final int DEVICE_TEXT_ID=5;
	public static final int SPEED_TEXT_ID=6;
	public static final int RUNPREPARELIB_TEXT_ID=7;
	public static final int PREPAREFILE_TEXT_ID=8;
	public static final int AUTOCONFIGURE_TEXT_ID=9;
	public static final int PACKAGE_TEXT_ID=10;
}
