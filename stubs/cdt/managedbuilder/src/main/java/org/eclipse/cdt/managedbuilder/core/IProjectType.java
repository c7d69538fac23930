/*
 * Only getId is declared; CDT's project type has many more members.
 */
package org.eclipse.cdt.managedbuilder.core;

/** Stands in for CDT managed build's project type (the kind of artifact a configuration builds). */
public interface IProjectType {
	String getId();
}
