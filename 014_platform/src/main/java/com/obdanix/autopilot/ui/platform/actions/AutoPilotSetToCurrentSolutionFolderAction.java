/*
 * Menu action that makes a solution folder the active solution through its descriptor file;
 * setSolutionFolder must be called before run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.action.Action;

public class AutoPilotSetToCurrentSolutionFolderAction extends Action {

	private IFolder solutionFolder;
	
	public void setSolutionFolder(IFolder solutionFolder) {
		this.solutionFolder = solutionFolder;
	}
	
	public AutoPilotSetToCurrentSolutionFolderAction() {
		super();
		setText("Set Active Solution");
	}
	
	@Override
	public void run() {
		if (solutionFolder == null)
			return;
		// For a folder "sol1" this looks for "sol1/sol1.aps". If the folder is unset or the file
		// is missing, run does nothing.
		IFile file = solutionFolder.getFile(solutionFolder.getName() + ".aps");
		if (file.exists())
			AutoPilotPlatformUtil.setFileToCurrentSolution(file);
	}
}
