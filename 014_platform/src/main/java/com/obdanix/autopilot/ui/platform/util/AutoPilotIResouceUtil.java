/*
 * Refreshes every resource of a project from the local file system at infinite depth with no
 * progress reporting. A CoreException is printed and not rethrown.
 */
package com.obdanix.autopilot.ui.platform.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Refresh local resource of a project
 */
public class AutoPilotIResouceUtil {

	public static void refreshProject(IProject projectPath){
		try {
			projectPath.refreshLocal(IResource.DEPTH_INFINITE,
					new NullProgressMonitor());
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}
}
