/*
 * Removes the source files selected in a table viewer. Each selected model's linked file is
 * deleted from the project, the model is dropped from the viewer's input list, and the list is set
 * back to refresh the table. Afterwards updateSynsourceFiles and updateAllTclFiles run for the
 * project, and the application repository is passed when one was given.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.platform.common.AutoPilotFileOperation;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceManagementUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RemoveSourceFileSelectionListener extends SelectionAdapter {
	private TableViewer viewer;
	private IProject project;
	private AutoPilotAppRepository appRepo;
	public RemoveSourceFileSelectionListener(TableViewer viewer, IProject project){
		this.viewer = viewer;
		this.project = project;
	}
	public RemoveSourceFileSelectionListener(TableViewer viewer,
			IProject project, AutoPilotAppRepository appRepo) {
		this.appRepo = appRepo;
		this.viewer = viewer;
		this.project = project;
	}
	@Override
	public void widgetSelected(SelectionEvent e) {
		ISelection selection = this.viewer.getSelection();
		// The cast expects the viewer to supply a structured selection and throws
		// ClassCastException otherwise.
		IStructuredSelection iss = (IStructuredSelection) selection;
		
		List<AddRemoveFileModel> allSelectedModels = new ArrayList<AddRemoveFileModel>();
		@SuppressWarnings("unchecked")
		List<AddRemoveFileModel> input = (List<AddRemoveFileModel>)viewer.getInput();
		computeAllFileViewModels(iss, allSelectedModels);
		
		for(AddRemoveFileModel model : allSelectedModels){
			IFile file = project.getFile(model.getProjectRelativePath());
			// A model whose file no longer exists is still removed from the list below.
			if(file.exists()){
				AutoPilotFileOperation fo = new AutoPilotFileOperation(file);
				fo.deleteLinkFile();
			}
			// List.remove drops the first element equal to the model, so the selected object must
			// match an element of the input list for the row to go away.
			input.remove(model);
		}
		
		viewer.setInput(input);
		
		if(appRepo != null){
			AutoPilotResourceManagementUtil.updateSynsourceFiles(this.project, appRepo);
		}else{
			AutoPilotResourceManagementUtil.updateSynsourceFiles(this.project);
		}
		AutoPilotResourceManagementUtil.updateAllTclFiles(this.project);
	}
	
	/**
	 * Copies the selected elements that are AddRemoveFileModel instances into allSelectedModels
	 * and skips any others. An empty selection leaves the list empty, so widgetSelected then only
	 * refreshes and updates.
	 */
	private void computeAllFileViewModels(IStructuredSelection iss, List<AddRemoveFileModel> allSelectedModels){
		Iterator iterator = iss.iterator();
		while(iterator.hasNext()){
			Object object = iterator.next();
			if(object instanceof AddRemoveFileModel){
				allSelectedModels.add((AddRemoveFileModel)object);
			}
		}
	}

}
