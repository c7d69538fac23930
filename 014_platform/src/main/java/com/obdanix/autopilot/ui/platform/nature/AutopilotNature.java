/*
 * Defines the nature that marks this program's projects and a helper that adds it; configure and
 * deconfigure do nothing, so adding the nature changes only the project description.
 */
package com.obdanix.autopilot.ui.platform.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Marks a project as one of this program's projects.
 */
public class AutopilotNature implements IProjectNature {

	public static final String NATURE_ID = "com.obdanix.autopilot.ui.AutopilotNature";

	private IProject project;

	/**
	 * Adds the nature in front of the project's others; a project that has it already is left alone.
	 */
	public static void addAutopilotNature(IProject project, IProgressMonitor monitor) throws CoreException {
		if (project.hasNature(NATURE_ID))
			return;
		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		String[] newNatures = new String[natures.length + 1];
		// The id goes in front of the existing natures, e.g. [a, b] becomes [NATURE_ID, a, b].
		newNatures[0] = NATURE_ID;
		System.arraycopy(natures, 0, newNatures, 1, natures.length);
		description.setNatureIds(newNatures);
		// The description is a copy until it is set back here; this call is what stores the
		// change.
		project.setDescription(description, monitor);
	}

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
}
