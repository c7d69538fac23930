/*
 * Project nature that adds nothing on configure or deconfigure. It stores the project's platform
 * as the enum literal in a persistent property keyed by the nature ID. The platform methods
 * require setProject to have been called first.
 */
package com.obdanix.autopilot.librarybuilder.ui.project;

import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Nature of a library builder project. It keeps the project's platform in a persistent project
 * property, so the platform outlives the session.
 */
public class LibraryBuilderProjectNature implements IProjectNature {
	public static final String ID = "com.obdanix.autopilot.librarybuilder.ui.project.LibraryBuilderProjectNature";

	/**
	 * Qualified by the nature ID so that the key does not clash with other properties of the
	 * project.
	 */
	private static final QualifiedName PLATFORM = new QualifiedName(ID, "platform");

	private IProject project;

	public void configure() throws CoreException {
	}

	public void deconfigure() throws CoreException {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public PlatformType getPlatformType() throws CoreException {
		String literal = project.getPersistentProperty(PLATFORM);
		// A missing property yields null without any lookup.
		return literal == null ? null : PlatformType.get(literal);
	}

	public void setPlatformType(PlatformType platformType) throws CoreException {
		// Passing null removes the property, so a later getPlatformType returns null.
		project.setPersistentProperty(PLATFORM, platformType == null ? null : platformType.getLiteral());
	}
}
