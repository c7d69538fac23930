/*
 * Editor action that opens the dataflow viewer for the module shown in a schedule diagram. It
 * reads the diagram's root model element and looks for any CFG region flagged as a dataflow pipe.
 * If there is none, it tells the user so. Otherwise it opens the viewer editor on a
 * DataFlowEditorInput built from the diagram's file and model.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.diagram.part.DataFlowEditorInput;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Opens the dataflow viewer on the schedule diagram's file and model, for a module that has a
 * dataflow region; the schedule diagram stays open beside it on the same file.
 */
public class AutoPilotOpenDataflowViewerEditorAction implements IEditorActionDelegate {

	/**
	 * The editor the workbench last reported through setActiveEditor; run does nothing unless it
	 * is a DiagramEditor.
	 */
	private IEditorPart targetEditor;

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.targetEditor = targetEditor;
	}

	public void run(IAction action) {
		if (!(targetEditor instanceof DiagramEditor)) {
			return;
		}
		DiagramEditor editor = (DiagramEditor) targetEditor;
		// The diagram's semantic root must be a DBCdfg, and the editor input must be file based
		// for the cast further down.
		DBCdfg cdfg = (DBCdfg) editor.getDiagramEditPart().resolveSemanticElement();
		boolean hasDataflow = false;
		// A model without a regions root counts as having no dataflow region.
		if (cdfg.getCFGRegionsRoot() != null) {
			for (Object region : cdfg.getCFGRegionsRoot().getCfgRegions()) {
				hasDataflow |= ((CFGRegion) region).isMIsDfPipe();
			}
		}
		if (!hasDataflow) {
			MessageDialog.openInformation(editor.getSite().getShell(), "Dataflow Viewer", "This module has no dataflow region.");
			return;
		}
		try {
			// Matching on both input and editor id lets the workbench bring forward an open viewer
			// with a matching input instead of opening a second one.
			editor.getSite().getPage().openEditor(
					new DataFlowEditorInput(((IFileEditorInput) editor.getEditorInput()).getFile(), cdfg),
					"com.obdanix.autopilot.ui.cdfg.custom.gef.editor.ShapesEditor", true,
					IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
