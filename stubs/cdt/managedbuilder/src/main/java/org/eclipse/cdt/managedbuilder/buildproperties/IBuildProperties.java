/*
 * Only getProperty is declared; CDT's interface has further members.
 */
package org.eclipse.cdt.managedbuilder.buildproperties;

/** Stands in for CDT managed build's build properties of a configuration. */
public interface IBuildProperties {
	IBuildProperty getProperty(String id);
}
