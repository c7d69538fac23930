/*
 * Port direction as an EMF Enumerator whose literal is a lower-case string; get maps a literal
 * back to its constant through ModelPackage.literal.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** Direction of a port. */
public enum Direction implements Enumerator {
	IN("in"),
	OUT("out"),
	INOUT("inout");

	private final String literal;

	Direction(String literal) {
		this.literal = literal;
	}

	/** The constant with this literal, or null. */
	public static Direction get(String literal) {
		return ModelPackage.literal(values(), literal);
	}

	public int getValue() {
		// The value is the ordinal, so IN is 0, OUT is 1 and INOUT is 2, and reordering the
		// constants changes these numbers.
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
