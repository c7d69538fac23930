/*
 * Finds the dirty editors that matter before a synthesis run and asks the user whether to save
 * them. getAllSynthesisRelateDirtyEditorInputs picks the candidates from the window's active page.
 * popupSaveDirtyEditorsDialog then shows a dialog for the editors it is given and tells the caller
 * whether to go on. Both methods use the window passed at construction.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.dialogs.AutoPilotMessageDialog;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotSaveAllDirtyEditorsDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public class AutoPilotDirtyEditorsHandle {
	private IProject project;

	private IWorkbenchWindow window;
	
	public AutoPilotDirtyEditorsHandle(IProject project, IWorkbenchWindow window){
		this.project = project;
		this.window = window;
	}
	
	
	/**
	 * A dirty editor is kept only when it edits an existing workspace file whose direct parent
	 * folder is named source, testbench or constraints. Example: source/top.cpp qualifies, but
	 * source/sub/top.cpp does not, because its parent is sub. A file at the project root is
	 * excluded too, since its parent is the project, not a folder. With no active page the list is
	 * empty.
	 */
	public List<IEditorPart> getAllSynthesisRelateDirtyEditorInputs(){
		List<IEditorPart> result = new ArrayList<IEditorPart>();
		IWorkbenchPage page = window.getActivePage();
		if(page != null){
			IEditorPart[] dirtyEditorParts = page.getDirtyEditors();
			for(IEditorPart part : dirtyEditorParts){
				IEditorInput editorInput = part.getEditorInput();
				if(editorInput instanceof IFileEditorInput){
					IFileEditorInput fileEditorInput = (IFileEditorInput)editorInput;
					IFile file = fileEditorInput.getFile();
					if(file != null && file.exists() && file.getParent() instanceof IFolder){
						IFolder parentFolder = (IFolder)file.getParent();
						String folderName = parentFolder.getName();
						if(folderName.equals("source") 
								|| folderName.equals("testbench")
								|| folderName.equals("constraints")){
							result.add(part);
						}
					}
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Returns true when the caller should cancel and false when it may proceed. For one editor,
	 * Yes saves it and No skips saving, and both return false; Cancel or closing the dialog
	 * returns true. For several editors, the combined dialog decides, and only its OK returns
	 * false. An empty array returns false without showing any dialog.
	 */
	public boolean popupSaveDirtyEditorsDialog(IEditorPart[] dirtyEditors) {
		if(dirtyEditors.length == 0){
			return false;
		}
		if(dirtyEditors.length == 1){
			String newline = System.getProperty("line.separator");
			IEditorPart editorPart = dirtyEditors[0];
			String fileName = editorPart.getTitle();
			String message = "The content of file '"+fileName+"' has been modified,do you want to save the file?" + newline + newline + "Please click 'Yes' to save the file and proceed with synthesis."
					+ newline + "Click 'Cancel' to avoid saving the file, and cancel synthesis.";

			AutoPilotMessageDialog messageDialog = new AutoPilotMessageDialog(window.getShell(), "Save File", null, message, 3, null, 0);
			messageDialog.open();

			if(messageDialog.isOkPressed()){
				saveDirtyEditor(dirtyEditors);
				return false;
			}else if(messageDialog.isNoPressed()){
				return false;
			}
		}else{
			AutoPilotSaveAllDirtyEditorsDialog dialog = new AutoPilotSaveAllDirtyEditorsDialog(window.getShell(),dirtyEditors);
			dialog.open();
			if(dialog.isOkPressed()){
				return false;
			}
		}
		return true;
	}

	/**
	 * Editors are saved one after another, each with a new null monitor, so no progress is shown
	 * and no save can be cancelled.
	 */
	private void saveDirtyEditor(IEditorPart[] dirtyEditors) {
		for(int i = 0; i < dirtyEditors.length; i++){
			dirtyEditors[i].doSave(new NullProgressMonitor());
		}
	}
}
