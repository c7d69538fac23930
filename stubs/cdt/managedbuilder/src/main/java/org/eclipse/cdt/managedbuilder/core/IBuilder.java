/*
 * Only setManagedBuildOn is declared; CDT's builder interface has many more members.
 */
package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's builder of a configuration. */
public interface IBuilder {
	void setManagedBuildOn(boolean on);
}
