/*
 * Finds the working project with no selection logic beyond workspace order.
 */
package com.obdanix.autopilot.ui.common.platform;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The GUI holds one project a workspace: the first one.
 */
public class AutoPilotProjectUtil {

	/** The workspace's first project, null when the workspace is empty. */
	public static IProject getRCPAutoPilotProject() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// With several projects, all but the first are ignored.
		return projects.length == 0 ? null : projects[0];
	}
}
