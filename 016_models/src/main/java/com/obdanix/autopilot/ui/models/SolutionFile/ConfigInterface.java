/*
 * Holds the config_interface options as String features, each keyed by the option name itself.
 * Method names follow the keys, so the key "return", a Java keyword that cannot name a method on
 * its own, is reached through getReturn and setReturn. Every value, including on/off choices, is
 * text that the reader must interpret.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Options of config_interface. */
public interface ConfigInterface extends ModelObject {
	default String getAll() {
		return eGet("all");
	}

	default void setAll(String value) {
		eSet("all", value);
	}

	default String getClock_enable() {
		return eGet("clock_enable");
	}

	default void setClock_enable(String value) {
		eSet("clock_enable", value);
	}

	default String getExpose_global() {
		return eGet("expose_global");
	}

	default void setExpose_global(String value) {
		eSet("expose_global", value);
	}

	default String getIn() {
		return eGet("in");
	}

	default void setIn(String value) {
		eSet("in", value);
	}

	default String getInout() {
		return eGet("inout");
	}

	default void setInout(String value) {
		eSet("inout", value);
	}

	default String getOut() {
		return eGet("out");
	}

	default void setOut(String value) {
		eSet("out", value);
	}

	/**
	 * Shares the key "reset" with ConfigBind, but each type stores it on its own object.
	 */
	default String getReset() {
		return eGet("reset");
	}

	default void setReset(String value) {
		eSet("reset", value);
	}

	default String getReturn() {
		return eGet("return");
	}

	default void setReturn(String value) {
		eSet("return", value);
	}
}
