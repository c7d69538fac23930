/*
 * Context-menu action for the resource viewer that highlights the RTL name of the first selected
 * node's CDFG node in the Verilog file for the current model. The selection stored by
 * selectionChanged drives run. The cross-reference helper supplies the model name, resolves the
 * file and does the highlighting.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCrossReferenceUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.ResourceViewNodeModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class AutoPilotResourceViewerGotoVerilogFileContextMenuAction implements IObjectActionDelegate {

	private ISelection selection;
	@SuppressWarnings("unused")
	private IAction action;

	@Override
	public void run(IAction action) {
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;
		Object object = iss.getFirstElement();
		// run does nothing unless the first element is a resource view node.
		if (!(object instanceof ResourceViewNodeModel)) {
			return;
		}
		ResourceViewNodeModel nodeModel = (ResourceViewNodeModel) object;
		String rtlName = nodeModel.getCdfgNode().getRtlName();
		// The model name comes from the helper, not from the selected node.
		String modelName = AutoPilotCrossReferenceUtil.getModelName();
		IFile verilogFile = AutoPilotCrossReferenceUtil.getVerilogFile(modelName);
		// When no Verilog file is found for the model, nothing is highlighted and the action ends
		// quietly.
		if (verilogFile != null) {
			AutoPilotCrossReferenceUtil.hightRtlnameInRtlFile(rtlName, verilogFile);
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.action = action;
	}

}
