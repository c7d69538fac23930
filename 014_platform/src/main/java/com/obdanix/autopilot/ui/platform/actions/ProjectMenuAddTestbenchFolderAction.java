/*
 * Runs an AddTbFolderAction against the currently opened AutoPilot project, reachable either as a
 * workbench window action through run or as a command handler through execute. init registers the
 * instance as a process listener on the Activator and dispose removes it, so the two calls must be
 * paired. selectionChanged captures the menu action, which processStateChanged later enables or
 * disables as process states arrive.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ProjectMenuAddTestbenchFolderAction extends
		AutoPilotProjectEnableWorkbenchWindowAction implements
		IAutoPilotProcessListener, IHandler {
	/**
	 * Menu action captured in selectionChanged; it stays null until the workbench first reports a
	 * selection, and until then process state events change nothing.
	 */
	private IAction pluginAction;

	public void dispose() {

		Activator.getDefault().removeProcessChangedListener(this);

		super.dispose();
	}

	@Override
	public void init(IWorkbenchWindow window) {
		super.init(window);
		
		// Registration here is undone in dispose; without that, the Activator would keep notifying
		// an action whose window is gone.
		Activator.getDefault().addProcessChangedListener(this);
	}

	@Override
	public void run(IAction action) {
		
		//get the currently opened AutoPilot Project
	    IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		
		// With no open project the action does nothing and shows no message.
		if (project == null) {
			return;
		}

		AddTbFolderAction artAction = new AddTbFolderAction(getWindow());
		
		artAction.setProject(project);
		
		artAction.run();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// keep the menu action so process state changes can toggle its enablement
		pluginAction = action;
	}

	/**
	 * State 4 disables the menu action and states 5 or 6 re-enable it; any other state leaves
	 * enablement as it was.
	 */
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		
		if (event.getProcessState() == 4) {
			
			// disable the action
			if (pluginAction != null) {
				pluginAction.setEnabled(false);
			}
		}

		if (event.getProcessState() == 6 ||
				event.getProcessState() == 5) {
			
			// enable the action
			if (pluginAction != null) {
				pluginAction.setEnabled(true);
			}
		}
	}

	/**
	 * Handler listeners are not tracked, so adding or removing one has no effect.
	 */
	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {

		// must associate the action with an active workbench window
		setWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());

		// The command path has no IAction, so null is passed; run never reads its argument.
		run(null);
		
		return null;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}
}
