/*
 * Only getId is declared; CDT's interface also gives the value's name.
 */
package org.eclipse.cdt.managedbuilder.buildproperties;

/** Stands in for CDT managed build's build property value. */
public interface IBuildPropertyValue {
	String getId();
}
