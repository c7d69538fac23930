/*
 * Supplies the open (double-click) command for data-path elements: it wraps the transactional
 * command in an `ICommandProxy` so GEF can run it.
 */
package com.obdanix.autopilot.ui.datapath.custom.editpolicyproviders;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;

public class DataPathSubModuleDoubleClickEditPolicy extends OpenEditPolicy {

	@SuppressWarnings({ "unchecked" })
	protected Command getOpenCommand(Request request)
	{
		EditPart targetEditPart = getTargetEditPart(request);
		// With no target edit part there is no command, so the double-click does nothing.
		if (targetEditPart == null )
		{
			return null;
		}
		// The editing domain comes from the diagram edit part at the root of the viewer; no
		// affected files are passed.
		DataPathSubModuleDoubleClickCommand command = new DataPathSubModuleDoubleClickCommand(((DiagramEditPart)targetEditPart.getRoot().getContents()).getEditingDomain(),"test",targetEditPart,null);	
		Command delCommand = new ICommandProxy(command);
		return delCommand;
	}
	
}
