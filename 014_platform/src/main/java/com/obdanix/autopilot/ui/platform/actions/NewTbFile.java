/*
 * Menu action that links a user-chosen file into the project's "testbench" folder without creating
 * that folder, updates the project's testbench and Tcl data, and opens the file in an editor.
 * setProject must be called before run, because run uses the project directly. The steps match
 * NewSourceFileAction; only the target folder, the flag passed to createLinkFile and the testbench
 * update call differ.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.util.ObdaNixPlatformCDTUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;

import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Action for menu New->File of automatically linking file to tb folder
 * but do not create the containing folder
 *
 *
 */
public class NewTbFile extends Action {
	/**
	 * Window whose shell parents the file dialog; it is set once in the constructor.
	 */
	private IWorkbenchWindow window;
	
	/**
	 * Project whose "testbench" folder receives the link; it stays null until setProject is
	 * called.
	 */
	private IProject project;
	/**
	 * Set prj
	 * @param project prj
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Constructor
	 * @param window window
	 */
	public NewTbFile(IWorkbenchWindow window) {
		this.window = window;
		setText("New File...");
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("new_file_image"));
	}

	@Override
	public void run() {
		IFolder tbFolder = project.getFolder("testbench");
		String filterPath = Activator.getDefault().getUserSelectionPath();
		String fullFilePath = AutoPilotResourceManagementUtil.newFileOperation(window.getShell(), filterPath);
		if (fullFilePath == null) {
			return;
		}
		File originFile = new File(fullFilePath);
		// This value is shared with NewSourceFileAction through the Activator, so whichever dialog
		// runs next starts at this file's path.
		Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());
		
		IFile newFile = tbFolder.getFile(originFile.getName());
		
		//if find an file with the same name
		AutoPilotFileOperation fo = new AutoPilotFileOperation(newFile);
		// When the name is already taken, OK deletes the old link before the new one is created,
		// and cancel returns with nothing changed.
		if(newFile.exists()) {
			String message = "'" + originFile.getName() + "'" + " exists. Do you want to overwrite?";
			AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), "Confirm Overwriting", null, message, 
					MessageDialog.QUESTION, null, 0);
			messageDialog.open();
			if(!messageDialog.isOkPressed()){
				return;//cancel
			}else{
				fo.deleteLinkFile();
			}
		}
		//creating file in a link manner, that is, create a link under the sln directory
		fo.createLinkFile(originFile, false);
		newFile = tbFolder.getFile(originFile.getName());

		// The updates run after the link is created, so they see the new testbench file.
		AutoPilotResourceManagementUtil.updateTBForApp(project);
		AutoPilotResourceManagementUtil.updateAllTclFiles(project);

		//open the editor of the file above
		IWorkbenchPage page = CUIPlugin.getActivePage();
		try {
			// C-related names open in the C editor id and all others in the log editor id; an
			// editor failure is only printed.
			if(ObdaNixPlatformCDTUtil.isCRelatedFile(newFile.getName())) {
				IDE.openEditor(page, newFile, "com.obdanix.autopilot.ui.platform.editor.ceditor");
			} else {
				IDE.openEditor(page, newFile, "com.obdanix.autopilot.ui.platform.editorlog");
			}
		} catch (PartInitException e) {
			e.printStackTrace();
		}	
	}
}
