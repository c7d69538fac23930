/*
 * Closes every editor in the active workbench page whose file lies outside the active solution
 * folder. It works both as a window action delegate and as a command handler. run collects the
 * editor references, and computeToBeClosedInActionSolutionEditorReferences picks which ones go.
 * The page then closes them and asks to save any dirty editors. Some editors stay open even when
 * outside the active solution: files directly in a top-level project folder named source or
 * testbench, and editors whose input is not a workspace file.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class CloseAllInactiveSolutionEditorsAction implements IWorkbenchWindowActionDelegate, IHandler{
	/**
	 * init sets this for the action-delegate path, and execute replaces it for the command path;
	 * run reads it and assumes it is set.
	 */
	private IWorkbenchWindow window;

	@Override
	public void run(IAction action) {
		IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;
		IEditorReference[] editorReferences = page.getEditorReferences();
		List<IEditorReference> toBeClosedEditorReferences = computeToBeClosedInActionSolutionEditorReferences(editorReferences);
		IEditorReference[] result = new IEditorReference[toBeClosedEditorReferences.size()];
		toBeClosedEditorReferences.toArray(result);
		// The true flag asks to save dirty editors before closing; an empty array closes nothing.
		page.closeEditors(result, true);
	}

	private List<IEditorReference> computeToBeClosedInActionSolutionEditorReferences(IEditorReference[] editorReferences) {
		List<IEditorReference> toBeClosedEditorReferences = new ArrayList<IEditorReference>();
		for (IEditorReference editorRefer : editorReferences) {
			IEditorInput editorInput = null;
			try {
				editorInput = editorRefer.getEditorInput();
			} catch (PartInitException e) {
				// If an editor's input cannot be restored, editorInput stays null, fails the
				// instanceof test, and the editor stays open.
				e.printStackTrace();
			}
			if(editorInput instanceof FileEditorInput){
				FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
				IFile editorFile = fileEditorInput.getFile();
				if(!AutoPilotSolutionUtil.isBelongToActiveSolutionFolder(editorFile)){
					boolean inSourceFolder=false;
					if(editorFile.getParent() instanceof IFolder){
						IFolder parentFolder=(IFolder) editorFile.getParent();
						if(parentFolder.getParent() instanceof IProject){
							// For example, proj/source/main.cpp is kept, while
							// proj/solution2/report.rpt in an inactive solution is closed.
							// proj/sub/source/a.cpp is not kept by this rule because its source
							// folder's parent is not the project.
							if(parentFolder.getName().equals("source")||parentFolder.getName().equals("testbench")){
								inSourceFolder=true;
							}
						}
					}
					if(inSourceFolder){
						continue;
					}
					toBeClosedEditorReferences.add(editorRefer);
				}
			}
			
		}
		return toBeClosedEditorReferences;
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

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Takes the currently active window, since init is not called when invoked as a handler.
		window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		run(null);
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isHandled() {
		return true;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	}
}
