/*
 * Links a solution's config_bind, config_interface and config_rtl option objects, each stored
 * under a feature of the same name. Callers set a ConfigBind, ConfigInterface or ConfigRtl, which
 * SolutionFileFactory can create, and then edit options on that object.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** The config_xxx commands of a solution; each is an element whose attributes are the command options. */
public interface Config extends ModelObject {
	default ConfigBind getConfig_bind() {
		return eGet("config_bind");
	}

	default void setConfig_bind(ConfigBind value) {
		eSet("config_bind", value);
	}

	default ConfigInterface getConfig_interface() {
		return eGet("config_interface");
	}

	default void setConfig_interface(ConfigInterface value) {
		eSet("config_interface", value);
	}

	default ConfigRtl getConfig_rtl() {
		return eGet("config_rtl");
	}

	default void setConfig_rtl(ConfigRtl value) {
		eSet("config_rtl", value);
	}
}
