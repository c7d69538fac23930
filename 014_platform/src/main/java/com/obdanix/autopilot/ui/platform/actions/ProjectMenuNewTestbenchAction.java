/*
 * Runs a NewTbFile action against the currently opened AutoPilot project, from the menu through
 * run or from a command through execute, which first binds the active workbench window. init
 * registers the instance with the Activator as a process listener and dispose unregisters it. The
 * menu action captured in selectionChanged is what processStateChanged enables and disables, so
 * state changes only reach the menu after a selection has been reported.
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

public class ProjectMenuNewTestbenchAction extends
		AutoPilotProjectEnableWorkbenchWindowAction implements
		IAutoPilotProcessListener, IHandler {
	/**
	 * Null until selectionChanged runs; the null checks below keep early process events harmless.
	 */
	private IAction pluginAction;

	public void dispose() {

		Activator.getDefault().removeProcessChangedListener(this);

		super.dispose();
	}

	@Override
	public void init(IWorkbenchWindow window) {
		super.init(window);
		
		// Must be balanced by the removal in dispose, or the Activator keeps a reference to a
		// disposed action.
		Activator.getDefault().addProcessChangedListener(this);
	}

	@Override
	public void run(IAction action) {
		
		//get the currently opened AutoPilot Project
	    IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		
		// No open project means nothing is created or shown.
		if (project == null) {
			return;
		}

		// The project is set before run so the new testbench file action works on the open
		// project.
		NewTbFile artAction = new NewTbFile(getWindow());
		
		artAction.setProject(project);
		
		artAction.run();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// keep the menu action so process state changes can toggle its enablement
		pluginAction = action;
	}

	/**
	 * State 4 disables the menu action; states 5 or 6 enable it; other states change nothing.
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

	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {

		// must associate the action with an active workbench window
		setWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());

		// The command path supplies no IAction, and run does not use one.
		run(null);
		
		return null;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}
}
