/*
 * Names the export languages as EMF enumerators, each with a lower-case literal and a separate
 * display name passed to the constructor.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** The RTL languages of an export. */
public enum UIRTLLanguages implements Enumerator {
	VERILOG("verilog", "Verilog"),
	VHDL("vhdl", "VHDL");

	private final String literal;

	private final String name;

	UIRTLLanguages(String literal, String name) {
		this.literal = literal;
		this.name = name;
	}

	/** The constant with this literal, or null. */
	public static UIRTLLanguages get(String literal) {
		return ModelPackage.literal(values(), literal);
	}

	public int getValue() {
		return ordinal();
	}

	/**
	 * Unlike the other enums, this returns the stored display name, so VERILOG gives "Verilog"
	 * rather than its constant name.
	 */
	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
