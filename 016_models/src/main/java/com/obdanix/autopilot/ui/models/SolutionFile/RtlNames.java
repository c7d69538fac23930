/*
 * Names the cosimulation RTL languages as EMF enumerators with lower-case literals. getValue is
 * the ordinal, so VHDL is 0, VERILOG is 1 and SYSTEMC is 2, and toString gives the literal, for
 * example "systemc" rather than the constant name.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** The RTL languages a cosimulation can use. */
public enum RtlNames implements Enumerator {
	VHDL("vhdl"),
	VERILOG("verilog"),
	SYSTEMC("systemc");

	private final String literal;

	RtlNames(String literal) {
		this.literal = literal;
	}

	/** The constant with this literal, or null. */
	public static RtlNames get(String literal) {
		return ModelPackage.literal(values(), literal);
	}

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
