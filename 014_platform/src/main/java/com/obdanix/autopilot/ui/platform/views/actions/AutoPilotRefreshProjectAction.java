/*
 * Refreshes the workspace project returned by AutoPilotPlatformUtil.getRCPAutoPilotProject. Before
 * refreshing, it checks on disk that both description files exist. If either is missing, run skips
 * the refresh and shows an error dialog. The dialog's content comes from createStatus: a
 * MultiStatus with one general error plus one child per missing file. A CoreException from the
 * refresh is only printed. If no project is found, nothing happens.
 */
package com.obdanix.autopilot.ui.platform.views.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * AutoPilot refresh project action
 */
public class AutoPilotRefreshProjectAction implements IViewActionDelegate {

	private IWorkbenchWindow window;

	@Override
	public void init(IViewPart view) {
		// The window is cached so the error dialog can be parented to its shell.
		window = view.getViewSite().getWorkbenchWindow();
	}

	@Override
	public void run(IAction action) {
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project != null) {
			try {
				// The description files, the project name in the message and the refresh all
				// use the project found above.
				IFile file = project.getFile(".cproject");
				IFile file1 = project.getFile(".project");
				String projectName = project.getName();
				// Existence is tested through java.io.File on the raw file-system location, not
				// through the workspace resource tree.
				File cprojectFile = new File(file.getRawLocation().toString());
				File projectFile = new File(file1.getRawLocation().toString());
				if (projectFile.exists() && cprojectFile.exists()) {
					// Refreshes the project and every descendant. The NullProgressMonitor means no
					// progress is reported.
					project.refreshLocal(IResource.DEPTH_INFINITE,
							new NullProgressMonitor());
				} else {
					// .project or .cproject file is missing, open the message box
					openProjectFileNotExistError(projectName,
							projectFile.exists(), cprojectFile.exists());
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Open message box, the .project or .cproject is missing
	 * 
	 * @param projectName
	 * @param projectExisted
	 * @param cprojectExisted
	 */
	private void openProjectFileNotExistError(String projectName,
			boolean projectExisted, boolean cprojectExisted) {
		// The ERROR|INFO mask controls which child statuses the dialog lists. Every child built by
		// createStatus has ERROR severity, so all of them are shown.
		ErrorDialog.openError(window.getShell(), "ErrorDialog",
				"Error Information", createStatus(projectName, projectExisted,
						cprojectExisted), IStatus.ERROR | IStatus.INFO);
	}

	/**
	 * Create status information
	 * 
	 * @param projectName
	 * @param projectExisted
	 * @param cprojectExisted
	 * @return Status
	 */
	public IStatus createStatus(String projectName, boolean projectExisted,
			boolean cprojectExisted) {
		// The general "Problems occurred" entry is always first. If only .cproject is missing, the
		// result has two children: the general entry and the .cproject entry.
		ArrayList<IStatus> infoStatus = new ArrayList<IStatus>();
		infoStatus.add(new Status(IStatus.ERROR,
				"Refresh the project.", 1,
				"Problems occurred refreshing project '" + projectName + "'.",
				null));
		if (!projectExisted) {
			infoStatus
					.add(new Status(
							IStatus.ERROR,
							"Refresh the project.",
							1,
							"  The project description file (.project) for '"
									+ projectName
									+ "' is missing.  This file contains important information about the project.  The project will not function properly until this file is restored.",
							null));
		}
		if (!cprojectExisted) {
			infoStatus
					.add(new Status(
							IStatus.ERROR,
							"Refresh the project.",
							1,
							"  The C project description file (.cproject) for '"
									+ projectName
									+ "' is missing.  This file contains important information about the project.  The project will not function properly until this file is restored.",
							null));
		}

		IStatus[] status = new IStatus[infoStatus.size()];
		infoStatus.toArray(status);
		// IStatus.OK fills the code argument here. The MultiStatus severity is raised from its
		// ERROR children as they are added.
		MultiStatus multiStatus = new MultiStatus("Refresh the project.",
				IStatus.OK, status,
				"Click the details.",
				null);
		return multiStatus;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}

}
