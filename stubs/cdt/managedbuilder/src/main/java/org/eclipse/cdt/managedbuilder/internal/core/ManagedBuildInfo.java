package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.core.resources.IProject;

/** Stands in for CDT managed build's build information of a project: its managed project. */
public class ManagedBuildInfo {
	private ManagedProject managedProject;

	/**
	 * The project is ignored here. CDT's build info keeps it as its owner.
	 */
	public ManagedBuildInfo(IProject project) {
	}

	public void setManagedProject(ManagedProject managedProject) {
		this.managedProject = managedProject;
	}
}
