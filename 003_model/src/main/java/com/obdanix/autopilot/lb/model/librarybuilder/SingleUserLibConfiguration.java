/*
 * A user library configuration that names a single library file by path.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

public interface SingleUserLibConfiguration extends AbstractUserLibConfiguration {
	String getLibFilePath();

	void setLibFilePath(String value);

} // SingleUserLibConfiguration
