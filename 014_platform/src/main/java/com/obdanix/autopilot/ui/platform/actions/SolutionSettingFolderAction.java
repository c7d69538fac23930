/*
 * Opens solution settings for a folder by deriving its solution file and delegating to
 * SolutionSettingAction. The folder is supplied through setSolutionFolder after construction;
 * without it run does nothing.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class SolutionSettingFolderAction extends Action {
	
	private IWorkbenchWindow window;
	
	private IFolder solutionFolder;
	
	public void setSolutionFolder(IFolder solutionFolder) {
		
		this.solutionFolder = solutionFolder;
	}
	
	public SolutionSettingFolderAction(IWorkbenchWindow window) {
		
		this.window = window;
		
		setText("Solution Settings...");
		
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("solution_setting_image"));
	}

	@Override
	public void run() {
		
		if (this.solutionFolder == null) {
			
			return;
		}
		
		// The file is named after the folder, so a folder "solution1" maps to "solution1.aps"
		// inside it.
		IFile solutionFile = 
				this.solutionFolder.getFile(this.solutionFolder.getName() + ".aps");
				
		// Only the folder's existence is checked; the derived file is passed on without checking
		// it exists.
		if (this.solutionFolder.exists()) {
			
			SolutionSettingAction action = new SolutionSettingAction(window, solutionFile);
			
			action.run();
		}
	}	
}
