/*
 * Names the implementation tools as EMF enumerators with lower-case literals, AUTO and SKIP
 * included. getValue is the ordinal, so AUTO is 0 and the last constant is 5, and inserting a
 * constant anywhere but the end shifts the value of every constant after it.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** The tools of the RTL implementation. */
public enum UIAutoImplTools implements Enumerator {
	AUTO("auto"),
	SKIP("skip"),
	QUARTUS("quartus"),
	SYNPLIFY("synplify"),
	TALUS("talus"),
	DC("dc");

	private final String literal;

	UIAutoImplTools(String literal) {
		this.literal = literal;
	}

	/** The constant with this literal, or null. */
	public static UIAutoImplTools get(String literal) {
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
