/*
 * The start-up configuration model as a singleton, built from its name, namespace URI and factory,
 * with StartupParameters and Parameter as its two classes.
 */
package com.obdanix.autopilot.ui.models.StartupConfiguration;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The start-up configuration model (.StartupConfiguration.xml). */
public class StartupConfigurationPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/StartupConfiguration";

	public static final StartupConfigurationPackage eINSTANCE = new StartupConfigurationPackage();

	private StartupConfigurationPackage() {
		super("StartupConfiguration", eNS_URI, StartupConfigurationFactory.eINSTANCE, "",
				StartupParameters.class, Parameter.class);
	}
}
