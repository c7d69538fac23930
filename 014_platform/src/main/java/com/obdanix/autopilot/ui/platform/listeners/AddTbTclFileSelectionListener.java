/*
 * Handles adding testbench files. The user picks several files, and each is linked under the
 * project's "testbench" folder and appended to the table viewer's input as a file entry. A missing
 * file ends the batch with an error, and a file entry with the same name triggers an overwrite
 * question. However the loop ends, the same input list is set back on the viewer, and the
 * testbench and all Tcl files are updated.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class AddTbTclFileSelectionListener extends SelectionAdapter{

	private IProject project;
	private Shell shell;
	private TableViewer viewer;
	private AutoPilotAppRepository appRepo;

	/**
	 * Leaves the repository null, so the later update uses the project-only overload.
	 */
	public AddTbTclFileSelectionListener(IProject project,Shell shell,TableViewer viewer){
		super();
		this.project = project;
		this.shell = shell;
		this.viewer = viewer;
	}
	
	public AddTbTclFileSelectionListener(IProject project,Shell shell,TableViewer viewer,AutoPilotAppRepository appRepo){
		super();
		this.project = project;
		this.shell = shell;
		this.viewer = viewer;
		this.appRepo = appRepo;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN|SWT.MULTI);
	    fileDialog.setFilterPath(Activator.getDefault().getUserSelectionPath());
	    fileDialog.open();
	    String[] selectedFiles = fileDialog.getFileNames();
		if(selectedFiles == null){
			return; 	 //Cancel selected;
		}
		String dirPath = fileDialog.getFilterPath();
		// The viewer input must be a mutable List of AddRemoveFileModel, and it is changed in
		// place.
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) viewer.getInput();
		for(int i = 0;i < selectedFiles.length;i++){
			String fullFilePath = dirPath.trim() + File.separator + selectedFiles[i].trim();
			File originFile = new File(fullFilePath);
			// A missing file shows an error with the name as returned by the dialog and stops the
			// loop. Files linked before it stay, and the updates after the loop still run.
			if(!originFile.exists()){
				String message = new StringBuilder("The file '").append(selectedFiles[i]).append('\'').
						append(" could not be found. Check the file name and try again.").toString();
				MessageDialog filenotFoundDialog = new MessageDialog(shell, 
						"Add Files", null, message, MessageDialog.ERROR,
						new String[] {IDialogConstants.OK_LABEL }, 0);
				filenotFoundDialog.open();
				break;
			}
			// Only files that exist move the remembered dialog location.
			Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());
			AddRemoveFileModel model = getExistInInput(input,originFile);
			// The testbench handle is used both to find the old link and to place the new one.
			IFolder tbFolder = project.getFolder(new Path("testbench"));
			if(model != null){
			    //confirm overwriting;
				String message = new StringBuilder("'").append(originFile.getName()).append('\'').
						append(" exists. Do you want to overwrite?").toString();
				AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(),"Confirm Overwriting",null,
						message,MessageDialog.QUESTION,null,0);
				messageDialog.open();
				// Yes drops the old entry and its link. No skips only this file. Any other answer
				// stops the batch; files linked earlier in it stay, and setInput and the updates
				// below still run.
				if(messageDialog.isOkPressed()){
					//delete existing the same name file;
					input.remove(model);
					// The old link is looked up by file name inside testbench, not by the path
					// stored in the entry.
					IFile file = tbFolder.getFile(originFile.getName());
					if(file.exists()){
						AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
						fo.deleteLinkFile();
					}
				}else if(messageDialog.isNoPressed()){
					continue;
				}else{
					break;
				}
			}
			
			// For "/work/tb/run.tcl" this gives "testbench/run.tcl" where the separator is '/'.
			String projectRelativePath = new StringBuilder(tbFolder.getProjectRelativePath().toOSString()).append(File.separator).
					append(originFile.getName()).toString();
			IFile file = tbFolder.getFile(originFile.getName());
			AddRemoveFileModel fileModel = new AddRemoveFileModel(projectRelativePath,originFile);
			if(file != null){
				AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
				fo.createLinkFile(originFile, false);
				input.add(fileModel);
			}
		}
		viewer.setInput(input);
		// The repository-aware update runs only when a repository was passed to the constructor.
		if(appRepo != null)
			AutoPilotResourceManagementUtil.updateTBForApp(project, appRepo);
		else
		    AutoPilotResourceManagementUtil.updateTBForApp(project);
		AutoPilotResourceManagementUtil.updateAllTclFiles(project);
	}

	private AddRemoveFileModel getExistInInput(List<AddRemoveFileModel> input,File originFile){
		Iterator<AddRemoveFileModel> iterator = input.iterator();
		while(iterator.hasNext()){
			AddRemoveFileModel model = iterator.next();
			// Only non-folder entries with the same base name count. A testbench folder of that
			// name does not prompt an overwrite, but files with one name from different
			// directories do.
			if(!model.isFolder() && model.getOriginFile().getName().equals(originFile.getName())){
				return model;
			}
		}
		return null;
	}

}
