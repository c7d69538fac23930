/*
 * Holds the options of the RTL implementation as String features, one for each option, keyed by
 * the option name. It shares add_io_buffers, op_effort, op_goal, par_effort, register_balancing
 * and register_duplication with UIAutoImplISESettings, but as a separate type and object, so
 * values set here do not appear there. solution keeps one instance under uiAutoMGImpl. All values,
 * including effort levels and switches, are Strings that the reader must interpret.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Options of the RTL implementation. */
public interface UIAutoMGImpl extends ModelObject {
	default String getAdd_io_buffers() {
		return eGet("add_io_buffers");
	}

	default void setAdd_io_buffers(String value) {
		eSet("add_io_buffers", value);
	}

	/**
	 * This key differs from register_duplication below by a prefix; the two are separate features,
	 * read and written independently.
	 */
	default String getAltera_register_duplication() {
		return eGet("altera_register_duplication");
	}

	default void setAltera_register_duplication(String value) {
		eSet("altera_register_duplication", value);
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

	default String getRegister_retiming() {
		return eGet("register_retiming");
	}

	default void setRegister_retiming(String value) {
		eSet("register_retiming", value);
	}

	default String getSynthesis_combo_logic() {
		return eGet("synthesis_combo_logic");
	}

	default void setSynthesis_combo_logic(String value) {
		eSet("synthesis_combo_logic", value);
	}

	default String getSynthesis_effort() {
		return eGet("synthesis_effort");
	}

	default void setSynthesis_effort(String value) {
		eSet("synthesis_effort", value);
	}

	/**
	 * virtual_pins is a String like the other options, and no value range is checked here.
	 */
	default String getVirtual_pins() {
		return eGet("virtual_pins");
	}

	default void setVirtual_pins(String value) {
		eSet("virtual_pins", value);
	}
}
