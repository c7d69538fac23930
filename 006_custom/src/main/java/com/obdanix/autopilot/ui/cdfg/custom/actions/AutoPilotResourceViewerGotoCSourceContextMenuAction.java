/*
 * Context-menu action for the resource viewer that takes the first selected ResourceViewNodeModel
 * and hands its CDFG node to AutoPilotGotoCSourceHandler to navigate to the matching C source.
 * selectionChanged stores the selection that run reads later.
 */
package com.obdanix.autopilot.ui.cdfg.custom.actions;

import com.obdanix.autopilot.ui.cdfg.custom.views.models.ResourceViewNodeModel;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class AutoPilotResourceViewerGotoCSourceContextMenuAction implements IObjectActionDelegate{

	private ISelection selection;
	@SuppressWarnings("unused")
	private IAction action;

	@Override
	public void run(IAction action) {
		// Any other selection kind or element type makes run do nothing.
		if(!(selection instanceof IStructuredSelection)){
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;
		Object object = iss.getFirstElement();
		if(!(object instanceof ResourceViewNodeModel)){
			return;
		}
		ResourceViewNodeModel nodeModel = (ResourceViewNodeModel)object;
		// A new handler is built for each invocation and used once.
		AutoPilotGotoCSourceHandler gotoCSourceHandler = new AutoPilotGotoCSourceHandler(nodeModel.getCdfgNode());
		gotoCSourceHandler.go();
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
