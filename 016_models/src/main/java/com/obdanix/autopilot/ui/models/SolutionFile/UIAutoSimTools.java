/*
 * Names the simulators as EMF enumerators whose literals are mixed case, such as "Auto" and
 * "Skip", unlike the lower-case literals of the other tool enum. getValue is the ordinal, so AUTO
 * is 0 and the sixth constant is 5, and toString returns the literal, not the constant name.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** The simulators of a cosimulation as the settings show them; Auto lets the tool choose. */
public enum UIAutoSimTools implements Enumerator {
	AUTO("Auto"),
	SKIP("Skip"),
	MODELSIM("ModelSim"),
	NCSIM("NCSim"),
	VCS("VCS"),
	RIVIERA("Riviera");

	private final String literal;

	UIAutoSimTools(String literal) {
		this.literal = literal;
	}

	/** The constant with this literal, or null. */
	public static UIAutoSimTools get(String literal) {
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
