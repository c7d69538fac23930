package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's entry of a list option (built-in entries are not told apart here). */
public class OptionStringValue {
	private final String value;

	public OptionStringValue(String value, boolean builtIn) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
