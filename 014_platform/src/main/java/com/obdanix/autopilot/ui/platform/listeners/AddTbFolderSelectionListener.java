/*
 * Handles adding one testbench folder. A directory dialog picks it, a link to it is made under the
 * project's "testbench" folder, and a folder entry is appended to the table viewer's input. If a
 * folder entry with the same name exists, the user is asked whether to overwrite it. The viewer
 * input is then set again, and the testbench and all Tcl files of the project are updated.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFolderOperation;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;

public class AddTbFolderSelectionListener extends SelectionAdapter{
	
	private IProject project;
	private Shell shell;
	private TableViewer viewer;
	private AutoPilotAppRepository appRepo;
	
	/**
	 * Leaves the repository null, so the update after adding uses the project-only overload.
	 */
	public AddTbFolderSelectionListener(IProject project,Shell shell,TableViewer viewer){
		super();
		this.project = project;
		this.shell = shell;
		this.viewer = viewer;
	}
	
	public AddTbFolderSelectionListener(IProject project,Shell shell,TableViewer viewer,AutoPilotAppRepository projRepo){
		super();
		this.project = project;
		this.shell = shell;
		this.viewer = viewer;
		this.appRepo = projRepo;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		DirectoryDialog dialog = new DirectoryDialog(shell, SWT.OPEN);
		// A null path means the dialog was cancelled, and nothing is changed.
		String path = dialog.open();
		if(path != null){
			List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) viewer.getInput();
			File originFolder = new File(path);
			AddRemoveFileModel model = getExistInInput(input,originFolder);
			// The same testbench handle is used both to find the old link and to place the new
			// one.
			IFolder tbFolder = project.getFolder(new Path("testbench"));
			if(model != null){
				//confirm overwriting;
				String message = new StringBuilder("'").append(originFolder.getName()).append('\'').
						append(" exists. Do you want to overwrite?").toString();
				AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(),"Confirm Overwriting",null,
						message,MessageDialog.QUESTION,null,0);
				messageDialog.open();
				// Yes drops the old entry and deletes the link at testbench/<name> when it exists.
				if(messageDialog.isOkPressed()){
					input.remove(model);
					IFolder folder = tbFolder.getFolder(originFolder.getName());
					if(folder.exists()){
						AutoPilotFolderOperation fo = new AutoPilotFolderOperation(folder);
						fo.deleteLinkFolder();
					}
				}else if(messageDialog.isNoPressed()){
					return;
				}else{
					return;
				}
			}		
			// For a chosen folder "/work/data" this gives "testbench/data" where the separator is
			// '/'.
			String projectRelativePath = new StringBuilder(tbFolder.getProjectRelativePath().toOSString()).append(File.separator).
					append(originFolder.getName()).toString();
			IFolder newFile = tbFolder.getFolder(originFolder.getName());
			AddRemoveFileModel fileModel = new AddRemoveFileModel(projectRelativePath,originFolder);
			fileModel.setFolder(true);
			//add a folder;
			if(newFile != null){
				AutoPilotFolderOperation fo = new AutoPilotFolderOperation(newFile);
				fo.createLinkFolder(originFolder,false);
				input.add(fileModel);
			}
			viewer.setInput(input);
			if(appRepo != null)
			    AutoPilotResourceManagementUtil.updateTBForApp(project, appRepo);
			else
				AutoPilotResourceManagementUtil.updateTBForApp(project);
			AutoPilotResourceManagementUtil.updateAllTclFiles(project);
		}
	}

	private AddRemoveFileModel getExistInInput(List<AddRemoveFileModel> input,File originFolder){
		Iterator<AddRemoveFileModel> iterator = input.iterator();
		while(iterator.hasNext()){
			AddRemoveFileModel model = iterator.next();
			// Only folder entries count, so a file entry with the same name does not prompt an
			// overwrite.
			if(model.isFolder() && model.getOriginFile().getName().equals(originFolder.getName())){
				return model;
			}
		}
		return null;
	}

}
