/*
 * Only getValue is declared; CDT's interface also gives the property type.
 */
package org.eclipse.cdt.managedbuilder.buildproperties;

/** Stands in for CDT managed build's build property (build type, artifact type) of a configuration. */
public interface IBuildProperty {
	IBuildPropertyValue getValue();
}
