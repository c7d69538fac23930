/*
 * The kind of a log entry as an EMF Enumerator with lower-case literals; get maps a literal back
 * to its constant through ModelPackage.literal.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** Kind of a log entry. */
public enum LogType implements Enumerator {
	ERROR("error"),
	WARNING("warning");

	private final String literal;

	LogType(String literal) {
		this.literal = literal;
	}

	/** The constant with this literal, or null. */
	public static LogType get(String literal) {
		return ModelPackage.literal(values(), literal);
	}

	public int getValue() {
		// The value is the ordinal, so ERROR is 0 and WARNING is 1.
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
