/*
 * The file mapping model as a singleton, built once from its name, namespace URI and factory. Its
 * classes are the four interfaces FileMapping, SourceFiles, TestBenchFiles and OriginFile.
 */
package com.obdanix.autopilot.ui.models.autopilotfilemapping;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The file mapping model: the user files a project links as source and testbench files. */
public class AutopilotfilemappingPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/autopilotfilemapping";

	public static final AutopilotfilemappingPackage eINSTANCE = new AutopilotfilemappingPackage();

	private AutopilotfilemappingPackage() {
		super("autopilotfilemapping", eNS_URI, AutopilotfilemappingFactory.eINSTANCE, "",
				FileMapping.class, SourceFiles.class, TestBenchFiles.class, OriginFile.class);
	}
}
