/*
 * String constants shared across the library builder UI: key names for input count and bit width,
 * wizard page names, a label prefix, separators for a configure-file text format, and the folder
 * and file names the builder works with.
 */
package com.obdanix.autopilot.librarybuilder.ui;

public class AutoPilotLibraryUIConstants {
	public static final String NUMBER_OF_INPUTS_NAME = "NUMBER_OF_INPUTS";
	public static final String BITWIDTH_NAME = "BITWIDTH";
	//Wizard page name
	public static final String WIZARDPAGE_SELECTION_PAGE_NAME = "selection_page_name";
	public static final String WIZARDPAGE_CONFIGURE_PAGE_NAME = "configure_page_name";
	public static final String WIZARDPAGE_IMPORT_PAGE_NAME = "import_page_name";
	//Text
	public static final String CONFIGURE_PAGE_CURRENT_VALUE = "Current Value: ";
	
	//Configure File
	public static final String CONFIGURE_FILE_START_SEPARATOR = "{";
	/**
	 * Unlike the start separator, the end separator carries a trailing space.
	 */
	public static final String CONFIGURE_FILE_END_SEPARATOR = "} ";
	public static final String CONFIGURE_FILE_INTERNAL_SEPARATOR = " ";
	
	//Library Builder
	public static final String LIBRARY_BUILDER_APCFOLDER = ".apc";
	public static final String LIBRARY_BUILDER_LIBFOLDER = "libgen";
	public static final String LIBRARY_CONFIGURE_FILE_NAME = "alb_config.xml";
	public static final String LIBRARY_BUILDER_COMPONENT_FILE_NAME = "config_comp.tcl";
	public static final String LIBRARY_BUILDER_LIB_FILE_NAME = "config_lib.tcl";
	
}
