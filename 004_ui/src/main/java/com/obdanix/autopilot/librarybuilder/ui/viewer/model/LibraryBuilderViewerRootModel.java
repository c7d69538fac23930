/*
 * Named root element of the library builder viewer; the name is set at construction and can be
 * changed later.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.model;

/**
 * A root element of the library builder viewer; its name is also its image key.
 */
public class LibraryBuilderViewerRootModel implements ILibraryBuilderViewerModel {

	private String name;

	public LibraryBuilderViewerRootModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
