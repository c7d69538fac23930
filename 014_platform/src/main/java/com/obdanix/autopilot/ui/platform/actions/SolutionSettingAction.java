/*
 * Opens the settings dialog for one solution file, backed by the AutoPilotApsRepository instance
 * for that file. When the dialog is confirmed and reports dirty content, the solution's folder is
 * marked dirty through AutoPilotDirtySolutionUtil with the same repository.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingsDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirtySolutionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class SolutionSettingAction extends Action {
	
	private IWorkbenchWindow window;
	
	private IFile solutionFile;

	public SolutionSettingAction(
			IWorkbenchWindow window,
			IFile solutionFile) {
		
		this.window = window;
		
		this.solutionFile = solutionFile;
		
		setText("Solution Setting...");
	}
	
	@Override
	public void run() {
		
		// The same repository is handed to the dialog and to the dirty marking, so both work on
		// one instance.
		AutoPilotApsRepository apsRepo = 
				AutoPilotApsRepository.getInstance(this.solutionFile);
		
		// initialize setting dialog and open...
		AutoPilotSettingsDialog dialog = new AutoPilotSettingsDialog(window.getShell(), 
				this.solutionFile,
				apsRepo);
		
		int ans = dialog.open();
		// Only an OK result with changed content marks the folder; cancelling or closing without
		// changes leaves it alone.
		if (ans == 0) {
			if (dialog.isContentDirty()) {
				
				// The solution file's parent must be a folder, or this cast throws.
				AutoPilotDirtySolutionUtil.setSolutionFolderDirty(
						(IFolder) this.solutionFile.getParent(), apsRepo);
			}
		}
	}
}
