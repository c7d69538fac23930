/*
 * Holds the options of the config_bind command as Strings, one model feature for each option. The
 * key string, not the method name, selects the feature: getMinreg reads "minreg" and getFu_weight
 * reads "fu_weight". Every value, numeric or flag, is kept as text, so parsing and range checks
 * fall to whoever reads it. A getter and its setter always use the same key, and no option here
 * depends on another.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Options of config_bind. */
public interface ConfigBind extends ModelObject {
	default String getEffort() {
		return eGet("effort");
	}

	default void setEffort(String value) {
		eSet("effort", value);
	}

	default String getFu_weight() {
		return eGet("fu_weight");
	}

	default void setFu_weight(String value) {
		eSet("fu_weight", value);
	}

	default String getGlobal_opt() {
		return eGet("global_opt");
	}

	default void setGlobal_opt(String value) {
		eSet("global_opt", value);
	}

	default String getMin_mem_port() {
		return eGet("min_mem_port");
	}

	default void setMin_mem_port(String value) {
		eSet("min_mem_port", value);
	}

	default String getMin_op() {
		return eGet("min_op");
	}

	default void setMin_op(String value) {
		eSet("min_op", value);
	}

	default String getMinreg() {
		return eGet("minreg");
	}

	default void setMinreg(String value) {
		eSet("minreg", value);
	}

	default String getMl() {
		return eGet("ml");
	}

	default void setMl(String value) {
		eSet("ml", value);
	}

	default String getReg_weight() {
		return eGet("reg_weight");
	}

	default void setReg_weight(String value) {
		eSet("reg_weight", value);
	}

	/**
	 * Uses the same key "reset" as ConfigInterface, but the value lives on this ConfigBind object,
	 * so the two are independent.
	 */
	default String getReset() {
		return eGet("reset");
	}

	default void setReset(String value) {
		eSet("reset", value);
	}
}
