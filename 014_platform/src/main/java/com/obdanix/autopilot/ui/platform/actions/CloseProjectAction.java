/*
 * Closes the current project as a command handler. It first offers to kill a running process, then
 * refreshes selection-driven state and switches to the platform perspective. Whether or not a
 * project was open, it then clears the stored user selection path and fires the solution-changed
 * and solution-switch notifications.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class CloseProjectAction implements IHandler{

	public CloseProjectAction() {

	}

	/**
	 * The action argument is not read; execute passes null.
	 */
	public void run(IAction action) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if(project!=null){
			Process runningProcess = Activator.getDefault().getRunningProcess();
			if(runningProcess!=null){
				boolean confirm = MessageDialog.openConfirm(window.getShell(),"Warning", "The process is running now, kill it and continue ?");
				// Declining returns at once, so the project stays open and the notifications at
				// the end are not fired either.
				if(!confirm)
					return;
				Activator.getDefault().killRunningProcess();
			}
			AutoPilotPlatformProjectUtil.closeProject(project);
			AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(window.getActivePage());
			/**update the perspective*/
			try {
				workbench.showPerspective("com.obdanix.autopilot.ui.platform.perspective",window);
			} catch (WorkbenchException e) {
				// A failed perspective switch only reports the error; the notifications below
				// still run.
				MessageDialog.openError(null, "Error", "Fail to open Sysnthesis Perspective:\n"+ e.getMessage());
				e.printStackTrace();
			}
		}
		// This runs even with no project open, so listeners are notified after every invocation
		// that was not cancelled.
		Activator.getDefault().clearUserSelectionPath();
		AutoPilotPlatformUtil.fireSolutionChanged();
		AutoPilotPlatformUtil.fireSolutionSwitchChanged();
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		run(null);
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {

	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isHandled() {
		return true;
	}

	@Override
	public void dispose() {
		
	}
}
