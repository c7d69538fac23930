/*
 * Lists the export formats as EMF enumerator constants, each carrying the lower-case literal that
 * toString returns. getValue is the ordinal, so IP_CATALOG is 0 and PCORE is 1, and reordering the
 * constants changes what getValue reports.
 */
package com.obdanix.autopilot.ui.models.SolutionFile;

import com.obdanix.autopilot.ui.models.ModelPackage;
import org.eclipse.emf.common.util.Enumerator;

/** The formats of an RTL export. */
public enum ExportDesignFormatName implements Enumerator {
	IP_CATALOG("ip_catalog"),
	PCORE("pcore");

	private final String literal;

	ExportDesignFormatName(String literal) {
		this.literal = literal;
	}

	/** The constant with this literal, or null. */
	public static ExportDesignFormatName get(String literal) {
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
