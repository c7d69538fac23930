/*
 * An "Exit" action that shuts the window down in order. It closes all editors, then closes the
 * open project if there is one, then closes the window.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public class AutoPilotExitAction extends Action {

	private IWorkbenchWindow window;

	
	public AutoPilotExitAction(IWorkbenchWindow window) {
		this.window=window;
		this.setText("Exit");
	}
	
	@SuppressWarnings("restriction")
	@Override
	public void run() {
		
		final IWorkbenchPage page = window.getActivePage();
		// Passing true lets the user save dirty editors. If the user cancels, the call returns
		// false and the exit stops with the project and window untouched.
		final boolean cancel = !page.closeAllEditors(true);
		if (cancel) {
			return;
		}
		
		IProject project=AutoPilotProjectUtil.getRCPAutoPilotProject();
		if(project!=null){

			// The project is closed before the window so that it is shut down while the workbench
			// is still alive.
			AutoPilotPlatformProjectUtil.closeProject(project);

		}

		window.close();
		
	}

}
