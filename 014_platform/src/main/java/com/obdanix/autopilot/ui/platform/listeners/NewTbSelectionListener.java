/*
 * Adds a file the user picks to the project's testbench folder as a linked file when the control
 * this listener is attached to is selected. widgetSelected opens a file chooser at the last
 * remembered location. It then looks in the viewer's model list for an entry with the same name
 * and, only after the user confirms, replaces that entry. The viewer's input list is changed in
 * place and set back on the viewer. The testbench and the Tcl files are then refreshed through
 * AutoPilotResourceManagementUtil.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog2;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

public class NewTbSelectionListener extends SelectionAdapter {
	private TableViewer viewer;
	private IProject project;
	private Shell shell;
	private AutoPilotAppRepository appRepo;
	
	public NewTbSelectionListener(IProject project, Shell shell, TableViewer viewer, AutoPilotAppRepository  appRepo){
		this.project = project;
		this.shell = shell;
		this.viewer = viewer;
		this.appRepo = appRepo;
	}
	
	/**
	 * Leaves appRepo null, so widgetSelected takes the testbench update path that has no
	 * repository.
	 */
	public NewTbSelectionListener(IProject project, Shell shell, TableViewer viewer){
		this.project = project;
		this.shell = shell;
		this.viewer = viewer;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void widgetSelected(SelectionEvent e) {
		String fullFilePath = AutoPilotResourceManagementUtil.
				newFileOperation(this.shell, Activator.getDefault().getUserSelectionPath());
		
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>)viewer.getInput();
		File originFile = new File(fullFilePath);
		// The location is saved before the overwrite check, so the next chooser starts here even
		// if the user declines to overwrite.
		Activator.getDefault().setUserSelectionPath(originFile.getAbsolutePath());
		//overwrite file in the testbench with existing name
		AddRemoveFileModel model = this.getExistInInput(input, originFile);
		
		IFolder tbFolder = this.project.getFolder(new Path("testbench"));
		if(model != null){
			//pop up a confirm overwriting dialog
			String message = new StringBuilder("'").append(originFile.getName()).append("'").
					append(" exists. Do you want to overwrite?").toString();
			AutoPilotMessageDialog2 messageDialog = new AutoPilotMessageDialog2(new Shell(), 
					"Confirm Overwriting", null, message, MessageDialog.QUESTION, null, 0);
			messageDialog.open();
			
			if(messageDialog.isOkPressed()){
				//remove model from input
				input.remove(model);
				//remove file from testbench folder
				IFile file = tbFolder.getFile(originFile.getName());
				if(file.exists()){
					AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
					fo.deleteLinkFile();
				}
			}else{
				// Declining leaves the input list, the viewer and the testbench folder unchanged.
				return;
			}
		}
		// For a picked file named tb_top.v this gives "testbench/tb_top.v" on Unix-like systems
		// and "testbench\tb_top.v" on Windows.
		String projectRelativePath = new StringBuilder(tbFolder.getProjectRelativePath().toOSString()).
				append(File.separator).append(originFile.getName()).toString();
		IFile newFile = tbFolder.getFile(originFile.getName());
		AddRemoveFileModel fileModel = new AddRemoveFileModel(projectRelativePath, originFile);
		if(newFile != null){
			AutoPilotFileOperation fo = new AutoPilotFileOperation(newFile);
			fo.createLinkFile(originFile, false);
			input.add(fileModel);
		}
		
		viewer.setInput(input);
		
		// The repository is passed on only when the four-argument constructor received a non-null
		// one.
		if(appRepo !=null){
			AutoPilotResourceManagementUtil.updateTBForApp(this.project, this.appRepo);
		}else{
			AutoPilotResourceManagementUtil.updateTBForApp(this.project);
		}
		AutoPilotResourceManagementUtil.updateAllTclFiles(this.project);
	}
	
	/**
	 * Returns the first non-folder model whose origin file has the same name as the picked file,
	 * or null if there is none. The names are compared case-sensitively, so files with equal names
	 * from different directories count as the same entry.
	 */
	private AddRemoveFileModel getExistInInput(List<AddRemoveFileModel> input, File originFile){
		for(AddRemoveFileModel model : input){
			if(model.isFolder()){
				continue;
			}
			File srcFile = model.getOriginFile();
			if(srcFile.getName().equals(originFile.getName())){
				return model;
			}
		}
		return null;
	}

}
