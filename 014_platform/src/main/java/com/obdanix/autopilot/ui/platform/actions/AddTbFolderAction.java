/*
 * Links one chosen directory into the project's "testbench" folder, then refreshes the testbench
 * and Tcl data. The project comes from setProject and must be set before run; the window from the
 * constructor supplies the dialog shell. There is only one selection, so any answer other than OK
 * to the overwrite prompt cancels everything, including the updates.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFolderOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

public class AddTbFolderAction extends Action {

	private IWorkbenchWindow window;
	private IProject project;
	
	public void setProject(IProject project) {
		this.project = project;
	}
	
	public AddTbFolderAction(IWorkbenchWindow window) {
		this.window = window;
		setText("Add Folder...");
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor(
				"add_tb_folder_image"));
	}
	
	@Override
	public void run() {		
		IFolder tbFolder = project.getFolder("testbench");

		DirectoryDialog dialog = new DirectoryDialog(window.getShell(), SWT.OPEN);			

		dialog.setFilterPath(Activator.getDefault().getUserSelectionPath());

		String filePath = dialog.open();
		// A null path means the dialog was cancelled, and nothing is linked or updated.
		if (filePath == null)
			return;

		File originFile = new File(filePath);

		String userPath = Activator.getDefault().getUserSelectionPath();
		File userPathFile = new File(userPath);
		// The stored selection may name a file, because the file actions save file paths there; in
		// that case its parent directory is used.
		if (!userPathFile.isDirectory())
		{
			userPath = userPathFile.getParent();
		}
		dialog.setFilterPath(userPath);

		// The chosen folder itself becomes the remembered path for the next dialog.
		Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());

		IFolder newFolder = tbFolder.getFolder(originFile.getName());

		AutoPilotFolderOperation fo = new AutoPilotFolderOperation(newFolder);

		if (newFolder.exists()) {
			String message = "'" + originFile.getName() + "'" + " exists. Do you want to overwrite?";
			AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), "Confirm Overwriting", null, message, MessageDialog.QUESTION, null, 0);
			messageDialog.open();
			
			if (!messageDialog.isOkPressed()){
				if (messageDialog.isNoPressed()){
					return;
				}
				
				return;
			}
			// The existing link is deleted first so the new link can take the same name.
			fo.deleteLinkFolder();
		}
		fo.createLinkFolder(originFile, false);
		
		//start to update testbench and Tcl files
		AutoPilotResourceManagementUtil.updateTBForApp(project);
		AutoPilotResourceManagementUtil.updateAllTclFiles(project);
	}
}
