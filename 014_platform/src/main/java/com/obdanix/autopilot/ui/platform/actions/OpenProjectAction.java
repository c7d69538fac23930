/*
 * Lets the user pick a project on disk and opens it, closing any project that is already open
 * first. run confirms the close with the user, offers to kill a running process, closes the
 * project and fires state and solution notifications. It then shows either a file dialog filtered
 * to *.app files or a directory dialog, depending on a GUI configuration flag. The chosen location
 * is stored as the selection path, the project is opened, a state refresh is queued on the UI
 * thread and the intro page is closed. execute rebinds the window to the active workbench window
 * before delegating to run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.repositories.GUIInstanceConfigurationRepository;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformProjectUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;

import java.io.File;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class OpenProjectAction extends Action implements IHandler {
	/**
	 * Source of the shell for dialogs and of the page for state events. The no-argument
	 * constructor and execute take the active workbench window; the other constructor takes the
	 * one passed in.
	 */
	private IWorkbenchWindow window;

	public OpenProjectAction() {
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		this.setText("Open Project...");

	}

	public OpenProjectAction(IWorkbenchWindow window) {
		this.window = window;
		this.setText("Open Project...");
	}

	public void run() {
		IProject aProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();

	
		// Cancelling either confirmation keeps the current project open and returns before any
		// dialog for the new project is shown.
		if (aProject != null) {
			boolean isOk = MessageDialog
					.openConfirm(
							window.getShell(),
							"Close Opened Project",
							"A project is still open. It will be closed before a new project can be opened.\nPlease click 'OK' to proceed and open a different project;\nClick 'Cancel' to keep the current project open.");

			if (!isOk)
				return;

			// Kill the running simulation / synthesis process before closing the project
			Process runningProcess = Activator.getDefault()
					.getRunningProcess();
			if (runningProcess != null) {
				boolean confirm = MessageDialog.openConfirm(
						window.getShell(), "Warning",
						"The process is running now, kill it and continue ?");
				if (!confirm)
					return;
				Activator.getDefault().killRunningProcess();
			}

			
			// After closing, a selection-changed event is fired on the active page, then a
			// solution-changed notification, and finally the remembered selection path is cleared.
			AutoPilotPlatformProjectUtil.closeProject(aProject);

			AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(window.getActivePage());

			AutoPilotPlatformUtil.fireSolutionChanged();
			
			Activator.getDefault().clearUserSelectionPath();
		}

		GUIInstanceConfigurationRepository guiConfig = GUIInstanceConfigurationRepository
				.getInstance();

		// Chooses between picking the .app file itself and picking the project directory.
		boolean isUsseFileSelectionDialog = guiConfig.isUseFileSelectionDialog();

		File prjPath = null;

		String filePath = null;

		if (isUsseFileSelectionDialog) {
			FileDialog dialog = new FileDialog(window.getShell(), SWT.OPEN);
			String[] fileFilters = new String[] { "*.app" };
			dialog.setFilterExtensions(fileFilters);
			dialog.setFilterPath(Activator.getDefault()
					.getUserProjectSelectionPath());
			filePath = dialog.open();

			// With the file dialog, the project directory is the parent of the chosen file, e.g.
			// choosing prj/x.app gives prj.
			prjPath = (filePath == null) ? null : new File(filePath).getParentFile();

		} else {
			DirectoryDialog dialog = new DirectoryDialog(window.getShell());
			dialog.setFilterPath(Activator.getDefault()
					.getUserProjectSelectionPath());
			filePath = dialog.open();
			prjPath = (filePath == null) ? null : new File(filePath);
		}

		// This runs before the null check, so a cancelled dialog stores null as the selection
		// path.
		Activator.getDefault().setUserProjectSelectionPath(filePath);

		// A cancelled dialog returns null, and prjPath is also null when the chosen file has no
		// parent directory.
		if (filePath == null || prjPath == null)
			return;
        
		OpenProjectOperation opo = new OpenProjectOperation();
		opo.openAutoPilotProject(prjPath);
		
		// The remembered path is cleared again once the open operation returns.
		Activator.getDefault().clearUserSelectionPath();

		final IWorkbenchPage page = window.getActivePage();
		// The refresh is queued with asyncExec, so it runs on the UI thread after the current
		// event has finished.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {

				/*
				 * Explorer window need to be refreshed.
				 */
				AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(page);

			}
		});

		AutoPilotPlatformUtil.closeIntroPage();
	}

	public void addHandlerListener(IHandlerListener handlerListener) {

	}

	public void dispose() {

	}

	public Object execute(ExecutionEvent event) throws ExecutionException {

		this.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		this.run();

		return null;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {

	}

}
