package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IProjectType;
import org.eclipse.core.resources.IProject;

/** Stands in for CDT managed build's project: the project and the kind of artifact it builds. */
public class ManagedProject {
	private final IProject owner;

	/**
	 * The project type is dropped here. CDT's managed project keeps it.
	 */
	public ManagedProject(IProject owner, IProjectType projectType) {
		this.owner = owner;
	}

	public IProject getOwner() {
		return owner;
	}

	public String getDefaultArtifactName() {
		return owner.getName();
	}
}
