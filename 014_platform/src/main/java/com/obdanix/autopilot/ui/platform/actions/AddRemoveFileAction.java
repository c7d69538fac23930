/*
 * Adds user-chosen files to the project's "source" folder as linked files, then refreshes the
 * project's synthesis-source and Tcl data. The workbench hands over the window through init, or a
 * caller uses setWindow, and run(IAction) needs that window as the file dialog's shell; run() just
 * forwards to it. Each selected file that already exists brings up an overwrite prompt. The two
 * update calls run only after the loop over all files ends.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class AddRemoveFileAction extends Action implements IWorkbenchWindowActionDelegate{

	private IWorkbenchWindow window;
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	@SuppressWarnings("unused")
	public void dispose() {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		this.run(this);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	@Override
	public void run(IAction action) {
		// Without an active project there is nowhere to add files, so the dialog never opens.
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project == null)
			return;
		
		FileDialog fileDialog = new FileDialog(window.getShell(), SWT.OPEN | SWT.MULTI);
		
		// Browsing starts from the path the plug-in last remembered, and the loop below overwrites
		// that path with each chosen file.
		fileDialog.setFilterPath(Activator.getDefault().getUserSelectionPath());
		
		fileDialog.open();
		
		String[] selectedFiles = fileDialog.getFileNames();
		if (selectedFiles == null)
			return;
		
		String dirPath = fileDialog.getFilterPath();
		
		IFolder srcFolder = project.getFolder("source");
		
		for (int i = 0; i < selectedFiles.length; i++) {
			// Both parts are trimmed before joining, so filter path "/work/src " and name "a.c"
			// give "/work/src/a.c" on Unix.
			String fullFilePath = dirPath.trim() + File.separator + selectedFiles[i].trim();			
			
			File originFile = new File(fullFilePath);
			
			Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());
			
			IFile newFile = srcFolder.getFile(originFile.getName());
			
			AutoPilotFileOperation fo = new AutoPilotFileOperation(newFile);
			
			if (newFile.exists()) {
				String message = "'" + originFile.getName() + "'" + " exists. Do you want to overwrite?";
				AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), "Confirm Overwriting", null, message, MessageDialog.QUESTION, null, 0);
				messageDialog.open();
				
				// Example: a.c and b.c are selected and a.c is already linked. No skips a.c and
				// still links b.c. Any other non-OK answer returns at once, so b.c is not linked
				// and neither update call runs.
				if (!messageDialog.isOkPressed()){
					if (messageDialog.isNoPressed())
						continue;
					
					return;
				}
				
				// The old link is removed first so the new one can take the same name in the
				// folder.
				fo.deleteLinkFile();				
			}
			fo.createLinkFile(originFile, true);
		}
		//start to update synsource and Tcl files
		AutoPilotResourceManagementUtil.updateSynsourceFiles(project);
		AutoPilotResourceManagementUtil.updateAllTclFiles(project);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	@SuppressWarnings("unused")
	public void selectionChanged(IAction action, ISelection selection) {
		
	}
	
	public void setWindow(IWorkbenchWindow window) {
		this.window = window;
	}
}
