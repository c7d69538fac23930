/*
 * Lets viewer nodes expose a display name that can be read and changed.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.model;

public interface ILibraryBuilderViewerModel {

	String getName();

	void setName(String name);

	
}
