/*
 * A workbench action and command handler that lets the user pick which solution file of the open
 * project is the current one. It also listens to process-state events from the plug-in activator
 * and uses them to turn the menu proxy action off and on. The listener is registered in init and
 * removed in dispose, so events only arrive between those calls. The proxy is kept by
 * selectionChanged, and events that arrive before that are ignored.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.dialogs.SolutionSelectionDialog;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class AutoPilotChangCurrentSolutionAction extends AutoPilotProjectEnableWorkbenchWindowAction
		implements IAutoPilotProcessListener,IHandler {

	private IWorkbenchWindow window;
	private IAction pluginAction;


	@Override
	public void run(final IAction action) {
		// With no open project there are no solution files to offer, so the action quietly does
		// nothing.
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project == null) {
			return;
		}
		// The window is re-read here because the command path passes no window, and the dialog
		// needs a shell.
		this.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		List<IFile> input = AutoPilotPlatformUtil.getAllSolutionFiles(project);
		SolutionSelectionDialog dialog = new SolutionSelectionDialog(
				window.getShell(), project, input);
		

		// Only OK with a file actually selected changes the current solution; Cancel, or OK with
		// nothing chosen, leaves it as it was.
		int ans = dialog.open();
		if (ans == IDialogConstants.OK_ID) {
			
			IFile file=dialog.getSelectedFile();
			if(file!=null){
				AutoPilotPlatformUtil.setFileToCurrentSolution(file);
			}
			
		}

	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Keeps the proxy action so process events can toggle its enablement.
		this.pluginAction = action;
	}

	@Override
	public void init(final IWorkbenchWindow window) {
		this.window = window;
		Activator.getDefault().addProcessChangedListener(this);
	}

	@Override
	public void dispose() {
		// This mirrors the registration in init, so the activator no longer holds this instance
		// after disposal.
		Activator.getDefault().removeProcessChangedListener(this);
		super.dispose();
	}

	@Override
	public void processStateChanged(
			final AutoPilotProcessListenerEvent event) {
		// Process state 4 disables the proxy, and states 5 and 6 enable it again; any other state
		// leaves it unchanged.
		if (event.getProcessState() == 4
				&& this.pluginAction != null) {
			this.pluginAction.setEnabled(false);
		}
		if ((event.getProcessState() == 6 || event
				.getProcessState() == 5)
				&& this.pluginAction != null) {
			this.pluginAction.setEnabled(true);
		}

	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {		
		
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		  // The command path sets the active window first so that the run path has a window to
		  // work with.
		  this.setWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		  // The proxy argument is never read by run, so passing null is enough here.
		  this.run(null);
		  return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {	
		
	}

}
