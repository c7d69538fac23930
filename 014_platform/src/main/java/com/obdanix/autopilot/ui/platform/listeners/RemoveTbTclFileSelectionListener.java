/*
 * Removes the testbench entries selected in a table viewer, where each entry may be a single file
 * or a folder. Each selected model is resolved to a project-relative resource. An existing folder
 * is deleted as a linked folder, an existing file as a linked file, and in either case the model
 * is dropped from the viewer's input. The list is then set back on the viewer and the testbench is
 * updated, using the application repository when one was supplied.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFolderOperation;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RemoveTbTclFileSelectionListener extends SelectionAdapter {
	private TableViewer viewer;
	private IProject project;
	private AutoPilotAppRepository appRepo;
	
	/**
	 * Leaves appRepo null, which selects the testbench update that has no repository.
	 */
	public RemoveTbTclFileSelectionListener(IProject project, TableViewer viewer){
		this.project = project;
		this.viewer = viewer;
	}

	public RemoveTbTclFileSelectionListener(IProject project,
			TableViewer viewer, AutoPilotAppRepository appRepo) {
		this.project = project;
		this.viewer = viewer;
		this.appRepo = appRepo;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void widgetSelected(SelectionEvent e) {
		ISelection selection = this.viewer.getSelection();
		IStructuredSelection iss = (IStructuredSelection) selection;
		
		List<AddRemoveFileModel> allFileViewModels = new ArrayList<AddRemoveFileModel>();
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>)viewer.getInput();
		this.computeAllFileViewModels(iss, allFileViewModels);
		
		for(AddRemoveFileModel fileModel : allFileViewModels){
			// The model's folder flag decides whether its path is resolved as an IFolder or an
			// IFile, so a folder entry never reaches the file operation.
			if(fileModel.isFolder()){
				IFolder folder = this.project.getFolder(fileModel.getProjectRelativePath());
				if(folder.exists()){
					AutoPilotFolderOperation fo = new AutoPilotFolderOperation(folder);
					fo.deleteLinkFolder();
				}
			}else{
				IFile file = this.project.getFile(fileModel.getProjectRelativePath());
				if(file.exists()){
					AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
					fo.deleteLinkFile();
				}
			}
			input.remove(fileModel);
		}
		
		// Unlike the source-file removal, this listener does not regenerate the Tcl files.
		viewer.setInput(input);
		
		if(appRepo != null){
			AutoPilotResourceManagementUtil.updateTBForApp(this.project, this.appRepo);
		}else{
			AutoPilotResourceManagementUtil.updateTBForApp(this.project);
		}
	}
	
	/**
	 * Keeps only the AddRemoveFileModel elements of the selection, in selection order.
	 */
	private void computeAllFileViewModels(IStructuredSelection iss, List<AddRemoveFileModel> allFileViewModels){
		Iterator iterator = iss.iterator();
		while(iterator.hasNext()){
			Object object = iterator.next();
			if(object instanceof AddRemoveFileModel){
				allFileViewModels.add((AddRemoveFileModel)object);
			}
		}
	}
}
