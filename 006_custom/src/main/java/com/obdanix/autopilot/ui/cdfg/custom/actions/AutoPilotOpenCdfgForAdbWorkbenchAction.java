/*
 * Main-menu action that lets the user pick an .adb file from disk and makes sure a hidden
 * workspace project and folder exist to hold generated files. It then schedules a UI job that
 * builds .cdfg and .cdfg_diagram files there from the chosen file and opens the diagram. The
 * workspace runnable sets the tempProject and cdfgTempContainer fields, and run reads them
 * afterwards to build the target paths. The runnable must therefore complete before those paths
 * are built.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.CreatAndOpenCDFGDiagramUIJob;
import com.obdanix.autopilot.ui.cdfg.custom.plugin.AutoPilotPlugin;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class AutoPilotOpenCdfgForAdbWorkbenchAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;
	/**
	 * Assigned inside the workspace runnable; null until run has executed it once.
	 */
	private IProject tempProject;
	private IFolder cdfgTempContainer;

	public AutoPilotOpenCdfgForAdbWorkbenchAction() {

	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public void run(IAction action) {
		FileDialog dialog = new FileDialog(window.getShell(), SWT.OPEN);
		dialog.setFilterExtensions(new String[] { "*.adb" });
		String adbFilePath = dialog.open();
		// A null path means the dialog was cancelled.
		if (adbFilePath == null) {// cancel
			return;
		}
		String filename = dialog.getFileName();
		// Splits on every dot and keeps the part before the first one, so top.sub.adb yields top.
		// A name with no dot gives a single part, and the action stops.
		String[] fileNames = filename.split("\\.");
		if (fileNames.length < 2) {
			return;
		}
		String fileName = fileNames[0];
		IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {

			@Override
			public void run(IProgressMonitor monitor) throws CoreException {
				IWorkspaceRoot root =  ResourcesPlugin.getWorkspace().getRoot();
				tempProject = root.getProject(".temp_project");
				// The project's contents are placed under this plug-in's state location rather
				// than in the workspace directory.
				IPath projectLocation = AutoPilotPlugin.getDefault().getStateLocation()
						.append(new Path(tempProject.getName()));
				IProjectDescription description = ResourcesPlugin.getWorkspace()
						.newProjectDescription(tempProject.getName());
				description.setLocation(projectLocation);
				// Creating and opening are skipped when already done, so repeated runs reuse the
				// same project and folder.
				if (!tempProject.exists()) {
					tempProject.create(description, monitor);
				}
				if (!tempProject.isOpen()) {
					tempProject.open(null/* IProgressMonitor */);
				}
				cdfgTempContainer = tempProject.getFolder("cdfg_temp_container");
				if (!cdfgTempContainer.exists()) {
					cdfgTempContainer.create(true, // force
							true, // local
							null);
				}
			}
		};
		try {
			// Runs synchronously. A CoreException is only printed, and the path building below
			// still runs.
			ResourcesPlugin.getWorkspace().run(workspaceRunnable, tempProject, IWorkspace.AVOID_UPDATE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Yields, for example, /.temp_project/cdfg_temp_container/top.cdfg with the platform
		// separator.
		String path = File.separator + tempProject.getName() + File.separator + cdfgTempContainer.getName()
				+ File.separator;
		String cdfgDiagramFileName = path + fileName + ".cdfg_diagram";
		String cdfgFileName = path + fileName + ".cdfg";
		CreatAndOpenCDFGDiagramUIJob openCDFGDiagramJob = new CreatAndOpenCDFGDiagramUIJob(adbFilePath, cdfgFileName,
				cdfgDiagramFileName);
		openCDFGDiagramJob.schedule();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}

}
