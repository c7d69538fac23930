/*
 * The interface type of a port as an EMF Enumerator whose literals are capitalised words; get
 * finds a constant by its literal through ModelPackage.literal.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** Interface type of a port. */
public enum IfType implements Enumerator {
	WIRE("Wire"),
	REGISTER("Register"),
	RAM("Ram"),
	ROM("Rom"),
	FIFO("Fifo"),
	BUS("Bus"),
	END("End");

	private final String literal;

	IfType(String literal) {
		this.literal = literal;
	}

	/** The constant with this literal, or null. */
	public static IfType get(String literal) {
		return ModelPackage.literal(values(), literal);
	}

	public int getValue() {
		// The ordinal is the value, running from WIRE at 0 to END at 6, so inserting a constant
		// shifts the value of every constant after it.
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
