/*
 * Creates the objects of the config command tree by class name. A ConfigCommandRoot lists
 * ConfigCommand entries, and each of those has ConfigOption entries that may carry a
 * ConfigOptionValue or a list of ConfigOptionEnumValue. Each create method passes the class name
 * to the inherited create. The nested Impl classes give every interface a dynamic EMF object, so
 * the interfaces' default methods supply all the behaviour.
 */
package com.obdanix.autopilot.ui.models.configCommand;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the config command model (the gui_config command list). */
public class ConfigCommandFactory extends ModelFactory {

	public static final ConfigCommandFactory eINSTANCE = new ConfigCommandFactory();

	private ConfigCommandFactory() {
		// The supplier breaks the cycle with ConfigCommandPackage, whose constructor reads this
		// class's eINSTANCE.
		super(() -> ConfigCommandPackage.eINSTANCE);
	}

	public ConfigCommandRoot createConfigCommandRoot() {
		return create("ConfigCommandRoot");
	}

	public ConfigCommand createConfigCommand() {
		return create("ConfigCommand");
	}

	public ConfigOption createConfigOption() {
		return create("ConfigOption");
	}

	public ConfigOptionValue createConfigOptionValue() {
		return create("ConfigOptionValue");
	}

	public ConfigOptionEnumValue createConfigOptionEnumValue() {
		return create("ConfigOptionEnumValue");
	}

	public static class ConfigCommandRootImpl extends DynamicEObjectImpl implements ConfigCommandRoot {
	}

	public static class ConfigCommandImpl extends DynamicEObjectImpl implements ConfigCommand {
	}

	public static class ConfigOptionImpl extends DynamicEObjectImpl implements ConfigOption {
	}

	public static class ConfigOptionValueImpl extends DynamicEObjectImpl implements ConfigOptionValue {
	}

	public static class ConfigOptionEnumValueImpl extends DynamicEObjectImpl implements ConfigOptionEnumValue {
	}
}
