/*
 * Runs the same add-files flow as the source-folder action, but into the "testbench" folder of a
 * project given through setProject, and refreshes the testbench and Tcl data afterwards. The
 * constructor fixes the window, label and icon. setProject must be called before run, because run
 * uses the project on its first line.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

public class AddRemoveTbTclFolderAction extends Action {

	private IWorkbenchWindow window;
	private IProject project;
	
	public void setProject(IProject project) {
		this.project = project;
	}
	
	public AddRemoveTbTclFolderAction(IWorkbenchWindow window) {
		this.window = window;
		setText("Add Files...");
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor(
				"addremove_file_image"));
	}
	
	@Override
	public void run() {
		
		IFolder tbFolder = project.getFolder("testbench");
		
		FileDialog fileDialog = new FileDialog(window.getShell(), SWT.OPEN | SWT.MULTI);
		
		fileDialog.setFilterPath(Activator.getDefault().getUserSelectionPath());
		
		fileDialog.open();
		
		String[] selectedFiles = fileDialog.getFileNames();
		if (selectedFiles == null)
			return;
		
		String dirPath = fileDialog.getFilterPath();
		
		for (int i = 0; i < selectedFiles.length; i++) {
			String fullFilePath = dirPath.trim() + File.separator + selectedFiles[i].trim();			
			
			File originFile = new File(fullFilePath);
			
			// Each file's absolute path is stored in turn, so after a multi-select the next dialog
			// opens from the last file processed.
			Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());
			
			IFile newFile = tbFolder.getFile(originFile.getName());
			
			AutoPilotFileOperation fo = new AutoPilotFileOperation(newFile);
			
			if (newFile.exists()) {
				String message = "'" + originFile.getName() + "'" + " exists. Do you want to overwrite?";
				AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), "Confirm Overwriting", null, message, MessageDialog.QUESTION, null, 0);
				messageDialog.open();
				
				// No skips only this file. Any other non-OK answer ends the whole run before the
				// testbench and Tcl updates.
				if (!messageDialog.isOkPressed()){
					if (messageDialog.isNoPressed())
						continue;
					
					return;
				}
				
				fo.deleteLinkFile();				
			}
			// Unlike the source-folder action, this passes false to createLinkFile.
			fo.createLinkFile(originFile, false);
		}
		//start to update testbench and Tcl files
		AutoPilotResourceManagementUtil.updateTBForApp(project);
		AutoPilotResourceManagementUtil.updateAllTclFiles(project);
	}
}
