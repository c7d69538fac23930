/*
 * Adapts to whatever the workspace root is or adapts to; the root is looked up on every call
 * rather than stored.
 */
package com.obdanix.autopilot.ui.platform;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Default page input: stands for the workspace root, so the project explorer shows the workspace.
 */
public class NavigatorRoot implements IAdaptable {

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// A request for a type the root implements, such as IWorkspaceRoot or IResource, returns
		// the root itself; anything else goes to the root's own adapters.
		if (adapter.isInstance(root))
			return adapter.cast(root);
		return root.getAdapter(adapter);
	}
}
