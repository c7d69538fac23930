/*
 * Handles the add-files button for the source list. It lets the user pick several files, links
 * each one into the project's "source" folder and appends an AddRemoveFileModel to the table
 * viewer's input. If a file's name already appears in that input, the user is first asked whether
 * to overwrite it. After the loop the same input list is set back on the viewer, then the
 * synthesis source files and all Tcl files of the project are updated, in that order.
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class AddSourceFileSelectionListener extends SelectionAdapter{
	
	private TableViewer viewer;
	private IProject project;
	private Shell shell;
	private AutoPilotAppRepository appRepo;

	public AddSourceFileSelectionListener(TableViewer viewer,IProject project,Shell shell,AutoPilotAppRepository appRepo){
		super();
		this.viewer = viewer;
		this.project = project;
		this.shell = shell;
		this.appRepo = appRepo;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		FileDialog fileDialog = new FileDialog(shell, SWT.OPEN|SWT.MULTI);
	    // The dialog opens at the last remembered location. Each picked file's absolute path is
	    // stored back as that location, so the next dialog starts from the last file added.
	    fileDialog.setFilterPath(Activator.getDefault().getUserSelectionPath());
	    fileDialog.open();
	    String[] selectedFiles = fileDialog.getFileNames();
		if(selectedFiles == null){
			return; 	 //Cancel selected;
		}
		String dirPath = fileDialog.getFilterPath();
		// The viewer input must be a mutable List of AddRemoveFileModel. It is changed in place,
		// and the same list is set back on the viewer after the loop.
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) viewer.getInput();
		for(int i = 0;i < selectedFiles.length;i++){
			// Both parts are trimmed before joining. For example, directory "/home/u/src" and name
			// "a.cpp" give "/home/u/src/a.cpp" where the separator is '/'.
			String fullFilePath = dirPath.trim() + File.separator + selectedFiles[i].trim();
			File originFile = new File(fullFilePath);
			Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());
			AddRemoveFileModel model = getExistInInput(input,originFile);
			if(model != null){
			    //confirm overwriting;
				String message = new StringBuilder("'").append(originFile.getName()).append('\'').
						append(" exists. Do you want to overwrite?").toString();
				AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(),"Confirm Overwriting",null,
						message,MessageDialog.QUESTION,null,0);
				messageDialog.open();
				// Yes removes the old entry and its link before relinking. No skips only this
				// file. Any other answer stops the batch: files linked earlier in the batch stay
				// linked and in the list, and setInput and the updates below still run.
				if(messageDialog.isOkPressed()){
					//delete existing the same name file;
					input.remove(model);
					// The old link is found through the path stored in the matching entry, before
					// the new link is made at the same place.
					IFile file = project.getFile(model.getProjectRelativePath());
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
			
			IFolder srcFolder = project.getFolder("source");
			// The link goes directly into the source folder under the file's own name, e.g.
			// "source/a.cpp", whatever directory the file came from.
			String projectRelativePath = new StringBuilder(srcFolder.getProjectRelativePath().toOSString()).append(File.separator).
					append(originFile.getName()).toString();
			AddRemoveFileModel fileModel = new AddRemoveFileModel(projectRelativePath,originFile);
			IFile file = project.getFile(projectRelativePath);
			if(file != null){
				AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
				fo.createLinkFile(originFile, true);
				input.add(fileModel);
			}
		}
		viewer.setInput(input);
		// The repository-aware update is used only when the listener was given a repository.
		if(appRepo != null)
		    AutoPilotResourceManagementUtil.updateSynsourceFiles(project, appRepo);
		else
			AutoPilotResourceManagementUtil.updateSynsourceFiles(project);
		AutoPilotResourceManagementUtil.updateAllTclFiles(project);
	}

	/**
	 * Returns the first entry whose origin file has the same base name, file or folder alike, or
	 * null. Directories are not compared, so "/a/x.c" and "/b/x.c" collide.
	 */
	private AddRemoveFileModel getExistInInput(List<AddRemoveFileModel> input,File originFile){
		Iterator<AddRemoveFileModel> iterator = input.iterator();
		while(iterator.hasNext()){
			AddRemoveFileModel model = iterator.next();
			if(model.getOriginFile().getName().equals(originFile.getName())){
				return model;
			}
		}
		return null;
	}

}
