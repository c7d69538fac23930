/*
 * Handles a double-click on a submodule or caller entry, or on its name label, inside a module box
 * of the data-path diagram. It works out the clicked module name and the compartment edit part,
 * then walks the diagram's top-level views. Only the view whose `Module` has that name is left
 * visible and marked current, and every other view is hidden. The active datapath editor is then
 * saved and its outline refreshed. As a transactional command, it makes the view and model changes
 * inside the editing domain's write transaction.
 */
package com.obdanix.autopilot.ui.datapath.custom.editpolicyproviders;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.DataPathDiagramEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.ModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.ModuleModuleCompartmentEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditor;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class DataPathSubModuleDoubleClickCommand extends AbstractTransactionalCommand {

	/**
	 * Edit part that received the double-click; its type decides how the name and the compartment
	 * are found.
	 */
	private EditPart targetEditPart;

	public DataPathSubModuleDoubleClickCommand(
			TransactionalEditingDomain domain, String label,
			EditPart targetEditPart, List affectedFiles) {
		super(domain, label, affectedFiles);
		this.targetEditPart = targetEditPart;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
			ModuleEditPart moduleEditPart;
			ModuleModuleCompartmentEditPart comartmentEditPart = null;
			String selectedModuleName = null;
			// A name label sits inside the submodule node, which sits inside the compartment,
			// hence the two `getParent` steps.
			if(targetEditPart instanceof SubModuleNameEditPart){
				selectedModuleName = ((SubModuleNameEditPart) targetEditPart).getEditText();
				comartmentEditPart = (ModuleModuleCompartmentEditPart) ((SubModuleNameEditPart) targetEditPart).getParent().getParent();
			}
			//判断是否是双击在小图元上
			if(targetEditPart instanceof SubModuleEditPart){
				selectedModuleName = ((SubModule)((SubModuleEditPart)targetEditPart).resolveSemanticElement()).getName();
				comartmentEditPart = (ModuleModuleCompartmentEditPart) targetEditPart.getParent();
			}
			//判断是否是双击在小图元上
			if(targetEditPart instanceof CallerModuleNameEditPart){
				selectedModuleName = ((CallerModuleNameEditPart) targetEditPart).getEditText();
				comartmentEditPart = (ModuleModuleCompartmentEditPart) ((CallerModuleNameEditPart) targetEditPart).getParent().getParent();
			}
			//判断是否是双击在小图元上
			if(targetEditPart instanceof CallerModuleEditPart){
				selectedModuleName = ((CallerModule)((CallerModuleEditPart) targetEditPart).resolveSemanticElement()).getName();
				comartmentEditPart = (ModuleModuleCompartmentEditPart) targetEditPart.getParent();
			}
			// If no case matched, the compartment stays null and no view changes, but the save and
			// refresh below still run.
			if(comartmentEditPart != null){
				moduleEditPart = (ModuleEditPart) comartmentEditPart.getParent();
				// The viewer's contents is the diagram edit part, whose view holds one top-level
				// child per module.
				DataPathDiagramEditPart diagramEditPart = (DataPathDiagramEditPart) moduleEditPart.getViewer().getContents();
				View diagramView = diagramEditPart.getDiagramView();
				// `persistChildren` moves transient child views into the persisted list, so the
				// loop below reaches every module view.
				diagramView.persistChildren();
				EList persistedChildren = diagramView.getPersistedChildren();
				for(int i=0;i<persistedChildren.size();i++){
					View view = (View) persistedChildren.get(i);
					// Each top-level view is assumed to have a `Module` as its element.
					Module module = (Module) view.getElement();
					// For modules `top`, `f` and `g` with `f` clicked, only `f` stays visible and
					// current; if no name matches, every view is hidden.
					if(module.getName().equals(selectedModuleName)){
						view.setVisible(true);
						module.setCurrent(true);
					}else{
						view.setVisible(false);
						module.setCurrent(false);
					}
				}
			}			
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (window != null) {
			IWorkbenchPage page = window.getActivePage();
			if (page != null) {
				IEditorPart editorPart = page.getActiveEditor();
				// Saving writes the new visibility and current flags to disk; the outline refresh
				// makes it match the changed views.
				if (editorPart instanceof DatapathDiagramEditor) {
					DatapathDiagramEditor editor = (DatapathDiagramEditor) editorPart;
					editor.doSave(new NullProgressMonitor());
					editor.refreshOutline();
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}

}
