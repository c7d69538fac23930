/*
 * Wraps a library file for the viewer; the file is fixed at construction.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.model;

import java.io.File;

public class LibraryBuilderLibModel {

	private File libFile;

	public LibraryBuilderLibModel(File libFile) {
		this.libFile=libFile;
	}

	public File getLibFile() {
		return libFile;
	}
}
