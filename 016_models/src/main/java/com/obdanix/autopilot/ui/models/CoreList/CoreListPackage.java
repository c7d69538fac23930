/*
 * Builds the core list EPackage from its three interfaces and registers it; with no plain
 * references listed, every model-typed feature is a containment.
 */
package com.obdanix.autopilot.ui.models.CoreList;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The core list model (common/config/CoreList.xml). */
public class CoreListPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/CoreList";

	public static final CoreListPackage eINSTANCE = new CoreListPackage();

	private CoreListPackage() {
		super("CoreList", eNS_URI, CoreListFactory.eINSTANCE, "",
				CoreList.class, Library.class, Core.class);
	}
}
