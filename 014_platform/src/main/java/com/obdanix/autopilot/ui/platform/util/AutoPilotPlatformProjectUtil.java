/*
 * Closes a project: editors are saved and closed while the workbench runs, the project is then
 * removed from the workspace, and a solution change is announced.
 */
package com.obdanix.autopilot.ui.platform.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.PlatformUI;

/**
 * One project is open at a time: closing it takes it out of the workspace, its files stay on disk.
 */
public class AutoPilotPlatformProjectUtil {

	public static void closeProject(IProject project) {
		if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().saveAllEditors(true);
			AutoPilotPlatformUtil.closeAllOpenedFiles();
		}
		try {
			// false keeps the contents on disk; true forces the removal even if the workspace is
			// out of sync with the file system.
			project.delete(false, true, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Fired after the delete attempt, whether or not it threw.
		AutoPilotPlatformUtil.fireSolutionChanged();
	}
}
