/*
 * Supplies the command run when a region is opened by double-click. It looks up the diagram edit
 * part at the root of the viewer and builds an AutoPilotRegionDoubleClickCommand on that diagram's
 * editing domain. GEF receives the command wrapped in a GMF command proxy.
 */
package com.obdanix.autopilot.ui.cdfg.custom.policyprovider;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;

public class AutoPilotRegionDoubleClickEditPolicy
		extends OpenEditPolicy {

	@Override
	protected Command getOpenCommand(Request req) {
		ICommandProxy proxy = null;
		EditPart p = getTargetEditPart(req);
		if (p != null) {
			// The root's contents must be a DiagramEditPart, or this cast throws
			// ClassCastException; a request with no target returns null.
			DiagramEditPart dp = ((DiagramEditPart) p.getRoot().getContents());

			AutoPilotRegionDoubleClickCommand c = new AutoPilotRegionDoubleClickCommand(dp.getEditingDomain(), p, null,
					null);
			proxy = new ICommandProxy(c);
		}
		return proxy;
	}

}
