/*
 * Carries the project of an ended library builder run to listeners; the project stays null until
 * setProject is called.
 */
package com.obdanix.autopilot.librarybuilder.ui.listeners;

import org.eclipse.core.resources.IProject;

/**
 * Tells which project a library builder run ended on.
 */
public class LibraryBuilderRunEvent {
	private IProject project;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
