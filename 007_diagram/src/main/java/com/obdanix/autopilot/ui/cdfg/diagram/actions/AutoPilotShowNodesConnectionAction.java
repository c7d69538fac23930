/*
 * Shows the connections of the shapes the user has selected. Every selected ShapeNodeEditPart is
 * collected in selection order and passed to a connection controller in mode 0; unlike the toggle
 * actions, this one only shows and never hides.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutopilotConnectionController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;

public class AutoPilotShowNodesConnectionAction extends AbstractActionDelegate
		implements IObjectActionDelegate {

	@Override
	protected void doRun(IProgressMonitor progressMonitor) {

		List<ShapeNodeEditPart> selectedNodes = new ArrayList<ShapeNodeEditPart>();

		IStructuredSelection structuredSelection = getStructuredSelection();

		Iterator each = structuredSelection.iterator();

		while (each.hasNext()) {
			Object o = each.next();
			// Connections and other non-shape elements are skipped; if nothing qualifies, the
			// controller still receives an empty list.
			if (o instanceof ShapeNodeEditPart) {
				selectedNodes.add((ShapeNodeEditPart) o);
			}
		}
		// 0 selects node connections
		AutopilotConnectionController connectionsController = new AutopilotConnectionController(
				selectedNodes, 0);

		connectionsController.showShapeNodesRelateConnections();

	}

}
