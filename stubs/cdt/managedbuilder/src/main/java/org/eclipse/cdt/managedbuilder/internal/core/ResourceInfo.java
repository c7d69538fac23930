package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IResourceInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;

/** Stands in for CDT managed build's folder or file settings: the tools of one resource of a configuration. */
class ResourceInfo implements IResourceInfo {
	final String path;
	final Tool[] tools;

	ResourceInfo(String path, Tool[] tools) {
		this.path = path;
		this.tools = tools;
	}

	@Override
	public ITool[] getTools() {
		return tools.clone();
	}
}
