/*
 * Links a user-chosen file into the AutoPilot project's "source" folder, updates the project's
 * dependent files and opens the new file in an editor. It runs both as a plain Action through
 * run() and as a window action delegate through run(IAction). The window must be supplied through
 * init or setWindow before it runs, because the file dialog uses its shell. The chosen path is
 * stored in the plug-in Activator so that the next dialog starts from it.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.util.ObdaNixPlatformCDTUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;

import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * New Source Add file Operation Occurs When user clicks New source file (Project
 * Explorer)
 * 
 */
public class NewSourceFileAction extends Action implements IWorkbenchWindowActionDelegate {
	/** Windows */
	private IWorkbenchWindow window;

	/**Constructor */
	public NewSourceFileAction() {
	}

	@Override
	public void run() {
		run(this);
	}

	/**
	 * The action argument is not read, which lets run() pass this object itself.
	 */
	@Override
	public void run(IAction action) {
		// Without a project the action ends with no message.
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project == null) {
			return;
		}

		String filterPath = Activator.getDefault().getUserSelectionPath();
		//file dialog
		String filePath = AutoPilotResourceManagementUtil.newFileOperation(window.getShell(), filterPath);
		if (filePath == null) {
			return;
		}
		File originFile = new File(filePath);
		
		// The stored path is the chosen file itself, not its folder; NewTbFile reads and writes
		// the same Activator value, so either dialog opens where the other one left off.
		Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());
		
		IFolder srcFolder = project.getFolder("source");
		IFile newFile = srcFolder.getFile(originFile.getName());

		AutoPilotFileOperation fo = new AutoPilotFileOperation(newFile);
		// A link of the same name already in "source" requires confirmation; on OK the old link is
		// deleted first so createLinkFile finds the name free, and on cancel the project is left
		// as it was.
		if (newFile.exists()) {
			// files that with the same name exist
			String message = "'" + originFile.getName() + "'" + " exists. Do you want to overwrite?";
			AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), "Confirm Overwriting", null, message,
					MessageDialog.QUESTION, null, 0);
			messageDialog.open();
			if (!messageDialog.isOkPressed()) {
				return;
			}
			fo.deleteLinkFile();
		}
		// create file in a link manner, that is, create a link in sln directory
		fo.createLinkFile(originFile, true);

		newFile = srcFolder.getFile(originFile.getName());
		
		//after adding the c file, we need to update some files
		AutoPilotResourceManagementUtil.updateSynsourceFiles(project);
		// Both updates run only after the link exists, so they work on a project that already
		// holds the new file.
		AutoPilotResourceManagementUtil.updateAllTclFiles(project);
		
		IWorkbenchPage page = CUIPlugin.getActivePage();
		try {
			// Names accepted by isCRelatedFile open with the C editor id; any other file opens
			// with the log editor id; a failure to open is only printed.
			if(ObdaNixPlatformCDTUtil.isCRelatedFile(newFile.getName())) {
				IDE.openEditor(page, newFile, "com.obdanix.autopilot.ui.platform.editor.ceditor");
			} else {
				IDE.openEditor(page, newFile, "com.obdanix.autopilot.ui.platform.editorlog");
			}
			
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void setWindow(IWorkbenchWindow window) {
		this.window = window;
	}
}
