/*
 * Starts inline renaming in the explorer tree. run installs a one-column text cell editor and the
 * shared cell modifier on the viewer, then begins editing the first selected element if it adapts
 * to a folder. Nothing happens unless the AutoPilot project exists.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;

public class AutoPilotRenameSolutionAction extends Action {
	
	private AutoPilotProjectExplorer explorer;
	
	private AutoPilotExplorerCellModifier cellModifier;
	
	public AutoPilotRenameSolutionAction(AutoPilotProjectExplorer explorer) {
		super("Rename");
		this.explorer = explorer;
		// One modifier is created per action and reused on every run.
		cellModifier = new AutoPilotExplorerCellModifier(explorer.getTreeViewer());
	}
	
	public void run() {
		TreeViewer viewer = explorer.getTreeViewer();
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null) {
			return;
		}
		
		// The single property name ties column 0 to the text editor placed in slot 0.
		viewer.setColumnProperties(new String[] { "column" });
        CellEditor[] cellEditors = new CellEditor[2];
        cellEditors[0] = new TextCellEditor(viewer.getTree());
        viewer.setCellEditors(cellEditors);
        // Modification is switched on just before editElement and back off after it, so the
        // permission covers only this call.
        cellModifier.setCanModify(true);
        viewer.setCellModifier(cellModifier);
        
        IStructuredSelection sel = (IStructuredSelection) viewer.getSelection();
        Object obj = sel.getFirstElement();
        if (obj instanceof IAdaptable) {
        	IAdaptable adapt = (IAdaptable) obj;
        	IFolder folder = adapt.getAdapter(IFolder.class);
        	if (folder != null) {
        		viewer.editElement(obj, 0);
        	}
        }
        
        cellModifier.setCanModify(false);
        viewer.setCellModifier(cellModifier);        
	}

}
