/*
 * Action that opens the settings for the active solution, reachable both as a workbench window
 * action and as a command handler. Both entry points lead into run(IAction), which warns and stops
 * when no active solution is set. Otherwise it hands the window and the solution file to
 * SolutionSettingAction. The lifecycle, listener and handler-listener methods are deliberately
 * empty.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class AutoPilotSolutionSettingAction
	extends AutoPilotProjectEnableWorkbenchWindowAction
	implements IAutoPilotProcessListener, IHandler {

	public AutoPilotSolutionSettingAction() {
		super();
		setText("Solution Settings...");
		// The icon is looked up by this key in the plugin's image registry helper.
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("solution_setting_image"));
	}
	
	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
	}
	
	public String getId() {
		// The id is the fully qualified class name.
		return "com.obdanix.autopilot.ui.platform.actions.AutoPilotSolutionSettingAction";
	}

	@Override
	public void run(IAction action) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// A null result means no solution has been made active, so the user is told to set one
		// first instead of getting an empty dialog.
		IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
		if (activeSolutionFile == null) {
			MessageDialog.openWarning(window.getShell(), "No Active Solution", "Please set an active solution first!");
			return;
		}
		SolutionSettingAction ssa = new SolutionSettingAction(window, activeSolutionFile);
		ssa.run();
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
	}
	
	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Passes null because run ignores its action argument.
		run(null);
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	}
}
