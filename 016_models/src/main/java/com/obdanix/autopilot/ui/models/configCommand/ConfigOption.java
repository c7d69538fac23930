/*
 * One option of a config command, with features read and written by name. They are the argName,
 * defaultValue and help strings, a hidden flag, an optional single ConfigOptionValue and an EList
 * of ConfigOptionEnumValue.
 */
package com.obdanix.autopilot.ui.models.configCommand;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** An option of a config command: a flag when it has neither value nor enum values. */
public interface ConfigOption extends ModelObject {
	default String getArgName() {
		return eGet("argName");
	}

	default void setArgName(String value) {
		eSet("argName", value);
	}

	default String getDefaultValue() {
		return eGet("defaultValue");
	}

	default void setDefaultValue(String value) {
		eSet("defaultValue", value);
	}

	default String getHelp() {
		return eGet("help");
	}

	default void setHelp(String value) {
		eSet("help", value);
	}

	default boolean isHidden() {
		// The result is unboxed to boolean, so a null from eGet would throw a NullPointerException
		// here instead of returning false.
		return eGet("hidden");
	}

	default void setHidden(boolean value) {
		eSet("hidden", value);
	}

	default ConfigOptionValue getValue() {
		return eGet("value");
	}

	default void setValue(ConfigOptionValue value) {
		eSet("value", value);
	}

	default EList<ConfigOptionEnumValue> getEnumValues() {
		return eGet("enumValues");
	}
}
