/*
 * Opens the new source file flow by creating a NewSourceFileAction, giving it the window and
 * running it, either from the menu through run or from a command through execute. Unlike the
 * testbench actions beside it, it does not look up an open project first. It registers with the
 * Activator's process listeners in init and unregisters in dispose, and toggles the captured menu
 * action as process states change.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ProjectMenuNewSourceAction extends AutoPilotProjectEnableWorkbenchWindowAction implements
		IAutoPilotProcessListener, IHandler {
	
	/**
	 * Set only by selectionChanged; null before the first selection, in which case process state
	 * events are ignored.
	 */
	private IAction pluginAction;

	public void dispose() {

		Activator.getDefault().removeProcessChangedListener(this);

		super.dispose();	
	}

	@Override
	public void init(IWorkbenchWindow window) {
		super.init(window);
		
		// Paired with the removal in dispose so no events reach this instance after disposal.
		Activator.getDefault().addProcessChangedListener(this);
	}

	public void run(IAction action) {
		
		NewSourceFileAction arfAction = new NewSourceFileAction();
		
		// init has to run before run so the new action has the window; a fresh action is built on
		// every invocation.
		arfAction.init(getWindow());
		arfAction.run();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// keep the menu action so process state changes can toggle its enablement
		pluginAction = action;
	}

	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		
		// State 4 disables the action, states 5 or 6 enable it, and any other state leaves it
		// unchanged.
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

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// must associate the action with an active workbench window
		setWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());

		// Passing null is harmless because run ignores its argument.
		run(null);
		
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}
}
