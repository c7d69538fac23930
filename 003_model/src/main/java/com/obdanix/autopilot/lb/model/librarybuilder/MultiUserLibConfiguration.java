/*
 * A user library configuration with one output library name and a list of library file names.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

import org.eclipse.emf.common.util.EList;

public interface MultiUserLibConfiguration extends AbstractUserLibConfiguration {
	String getOutputLibName();

	void setOutputLibName(String value);

	EList<String> getLibFileName();

} // MultiUserLibConfiguration
