/*
 * Holds implementation options for one RTL language as String features. Most keys share one
 * prefix, while invocation_command does not. solution keeps one instance for VHDL and one for
 * Verilog; they share keys but not values. Every option, including effort levels and on/off
 * choices, is a String, so validation falls to the code that reads it, and no option here depends
 * on another.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Implementation options of one RTL language, second tool family. */
public interface UIAutoImplSynplifySettings extends ModelObject {
	default String getInvocation_command() {
		return eGet("invocation_command");
	}

	default void setInvocation_command(String value) {
		eSet("invocation_command", value);
	}

	/**
	 * This key puts its words in a different order from the prefixed keys below, so it must be
	 * used exactly as written.
	 */
	default String getNew_synplify_par() {
		return eGet("new_synplify_par");
	}

	default void setNew_synplify_par(String value) {
		eSet("new_synplify_par", value);
	}

	default String getSynplify_io_insertion() {
		return eGet("synplify_io_insertion");
	}

	default void setSynplify_io_insertion(String value) {
		eSet("synplify_io_insertion", value);
	}

	default String getSynplify_op_effort() {
		return eGet("synplify_op_effort");
	}

	default void setSynplify_op_effort(String value) {
		eSet("synplify_op_effort", value);
	}

	default String getSynplify_pipelining() {
		return eGet("synplify_pipelining");
	}

	default void setSynplify_pipelining(String value) {
		eSet("synplify_pipelining", value);
	}

	default String getSynplify_resource_sharing() {
		return eGet("synplify_resource_sharing");
	}

	default void setSynplify_resource_sharing(String value) {
		eSet("synplify_resource_sharing", value);
	}

	default String getSynplify_retiming() {
		return eGet("synplify_retiming");
	}

	default void setSynplify_retiming(String value) {
		eSet("synplify_retiming", value);
	}
}
