/*
 * Declares a small subset of CDT's option interface.
 */
package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's tool option; the value is a String or a List of Strings. */
public interface IOption {
	String getId();

	Object getValue();

	boolean isExtensionElement();
}
