/*
 * Workbench window action that lets the user pick an .adb file from the file system and hands it
 * to OpenCDFGFileSystemDiagramUIJob to create the diagram. The window given to init supplies the
 * shell for the dialogs and is passed on to the job, so init must run before run.
 */
package com.obdanix.autopilot.ui.internal.actions;

import com.obdanix.autopilot.ui.internal.OpenCDFGFileSystemDiagramUIJob;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class OpenCDFGFromFileSystemAction implements IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow window;



	@Override
    public void dispose() {
    }

    @Override
    public void init(IWorkbenchWindow window) {
		this.window = window;
    }

    @Override
	public void run(IAction action) {
		// A workspace project is needed to hold the job's .temp folder, so without one the action
		// stops with an error.
		IProject projet = getRCPAutoPilotProject();
		if(projet == null) {
			MessageDialog.openError(window.getShell(), "",
					"A project should be opened or created first!");
			return;
		}

		FileDialog dialog = new FileDialog(window.getShell(), SWT.OPEN);
		dialog.setFilterExtensions(new String[]{"*.adb"});
		String adbFilePath = dialog.open();

		if (adbFilePath == null) {
			return;
		}

		// A chosen name with no dot splits into a single element, and the action then ends without
		// scheduling the job.
		String fileNames[] = dialog.getFileName().split("\\.");
		if(fileNames.length<2)
			return;
		String s = fileNames[0];
		OpenCDFGFileSystemDiagramUIJob job = new OpenCDFGFileSystemDiagramUIJob(new File(adbFilePath), projet, window);

	    job.schedule();
    }

	@Override
    public void selectionChanged(IAction action, ISelection selection) {
    }


	/**
	 * Takes the first project the workspace root lists, or null when the workspace is empty.
	 */
	private IProject getRCPAutoPilotProject() {
		IProject result = null;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject[] projects = workspace.getRoot().getProjects();
		if (projects.length != 0) {
			result = projects[0];
		}

		return result;
	}
}
