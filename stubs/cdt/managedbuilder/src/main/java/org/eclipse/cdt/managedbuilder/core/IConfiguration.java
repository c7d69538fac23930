/*
 * Declares a small subset of CDT's configuration interface.
 */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.runtime.IPath;

/** Stands in for CDT managed build's build configuration (Debug, Release) of a project. */
public interface IConfiguration {
	String getId();

	IToolChain getToolChain();

	IResourceInfo getRootFolderInfo();

	IResourceInfo getResourceInfo(IPath path, boolean exactPath);

	IResourceInfo createFileInfo(IPath path, String id, String name);

	ITool[] getToolsBySuperClassId(String id);

	void setArtifactName(String name);
}
