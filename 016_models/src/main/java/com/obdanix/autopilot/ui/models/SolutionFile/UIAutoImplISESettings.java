/*
 * Holds implementation options for one RTL language as String features, each keyed by the tool
 * option name, such as op_goal or par_effort. solution keeps two instances, one for VHDL and one
 * for Verilog, with the same keys, so each object carries its own values. UIAutoMGImpl repeats
 * several of these keys on a separate type whose values are independent of these.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Implementation options of one RTL language, first tool family. */
public interface UIAutoImplISESettings extends ModelObject {
	default String getAdd_io_buffers() {
		return eGet("add_io_buffers");
	}

	default void setAdd_io_buffers(String value) {
		eSet("add_io_buffers", value);
	}

	default String getOp_effort() {
		return eGet("op_effort");
	}

	default void setOp_effort(String value) {
		eSet("op_effort", value);
	}

	default String getOp_goal() {
		return eGet("op_goal");
	}

	default void setOp_goal(String value) {
		eSet("op_goal", value);
	}

	default String getPar_effort() {
		return eGet("par_effort");
	}

	default void setPar_effort(String value) {
		eSet("par_effort", value);
	}

	default String getRegister_balancing() {
		return eGet("register_balancing");
	}

	default void setRegister_balancing(String value) {
		eSet("register_balancing", value);
	}

	default String getRegister_duplication() {
		return eGet("register_duplication");
	}

	default void setRegister_duplication(String value) {
		eSet("register_duplication", value);
	}
}
