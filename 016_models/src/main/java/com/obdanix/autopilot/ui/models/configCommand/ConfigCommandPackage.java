/*
 * The config command model as a singleton, built from its name, namespace URI and factory. Its
 * classes are five interfaces, listed root first.
 */
package com.obdanix.autopilot.ui.models.configCommand;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The config command model (the gui_config command list). */
public class ConfigCommandPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/configCommand";

	public static final ConfigCommandPackage eINSTANCE = new ConfigCommandPackage();

	private ConfigCommandPackage() {
		super("configCommand", eNS_URI, ConfigCommandFactory.eINSTANCE, "",
				ConfigCommandRoot.class, ConfigCommand.class, ConfigOption.class, ConfigOptionValue.class,
				ConfigOptionEnumValue.class);
	}
}
