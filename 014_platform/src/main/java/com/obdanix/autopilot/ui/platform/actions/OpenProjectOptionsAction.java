/*
 * Opens the project settings dialog for the current project and, when the user confirms with
 * changed content, marks the active solution's folder as dirty. run(IAction) ignores its argument
 * and looks up the active workbench window itself. Because of that, the window-action path and
 * execute, which passes null, behave the same. init and dispose simply defer to the superclass,
 * and the listener callbacks do nothing.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingsDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtySolutionUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class OpenProjectOptionsAction extends AutoPilotProjectEnableWorkbenchWindowAction
		implements IAutoPilotProcessListener, IHandler {


	public OpenProjectOptionsAction() {
		super();

		this.setText("Project Settings...");

		setImageDescriptor(AutoPilotPlatFormImages
				.getImageDescriptor("project_option_image"));
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Fixed identifier for this action, equal to its fully qualified class name.
	 */
	public String getId() {
		return "com.obdanix.autopilot.ui.platform.actions.OpenProjectOptionsAction";
	}

	@Override
	public void init(IWorkbenchWindow window) {

		super.init(window);


	}

	@Override
	public void run(IAction action) {

		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();


		// Without an open project, no dialog is shown.
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project == null)
			return;

		AutoPilotSettingsDialog settingsDialog = new AutoPilotSettingsDialog(
				window.getShell(), project);
		// Only an OK close with dirty content changes any state; Cancel, or OK with unchanged
		// settings, leaves the solution untouched.
		if (settingsDialog.open() == Window.OK) {
			System.err.println("project settings press!!!!");
			if (settingsDialog.isContentDirty()) {

				IFile activeSolutionFile = AutoPilotPlatformUtil
						.getCurrentSolution();

				// With no current solution there is no folder to mark, so the method returns.
				if (activeSolutionFile == null)
					return;

				// The cast requires the solution file's parent to be a folder, not the project
				// root itself.
				AutoPilotDirtySolutionUtil
						.setSolutionFolderDirty((IFolder) activeSolutionFile
								.getParent());
			}
		}
	}

	public void processStateChanged(AutoPilotProcessListenerEvent event) {

	}

	public void addHandlerListener(IHandlerListener handlerListener) {

	}

	public Object execute(ExecutionEvent event) throws ExecutionException {

		this.run(null);
		return null;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {

	}

}
