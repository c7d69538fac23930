/*
 * Toggles the connections of every CdfgNode and CdfgNode2 shape in a diagram. When the first
 * selected element is the DBCdfgEditPart, both node lists are read from that diagram's repository,
 * merged into one list of shapes and given to a connection controller in mode 0; the controller's
 * node-connection check picks whether to hide or show.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutopilotConnectionController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.ui.IObjectActionDelegate;

public class AutoPilotShowHideAllNodesConnectionsAction extends
		AbstractActionDelegate implements IObjectActionDelegate {

	@Override
	protected void doRun(IProgressMonitor progressMonitor) {

		Object object = getStructuredSelection().getFirstElement();

		if (!(object instanceof DBCdfgEditPart)) {
			return;
		}

		DBCdfgEditPart dbCdfgEditPart = (DBCdfgEditPart) object;

		AutoPilotDiagramRepository diagramRepository = AutoPilotDiagramRepository
				.getInstance(dbCdfgEditPart);

		List<ShapeNodeEditPart> selectedShapeNodes = new ArrayList<ShapeNodeEditPart>();

		List<CdfgNodeEditPart> nodeEditParts = diagramRepository
				.getAllNodeEditParts();

		List<CdfgNode2EditPart> node2EditParts = diagramRepository
				.getAllNode2EditParts();

		// Both kinds go into one list so a single controller decides and acts for all nodes at
		// once; a diagram without nodes yields an empty list.
		selectedShapeNodes.addAll(nodeEditParts);

		selectedShapeNodes.addAll(node2EditParts);

		// 0 selects node connections
		AutopilotConnectionController connectionController = new AutopilotConnectionController(
				selectedShapeNodes, 0);

		// Hides when the controller reports node connections for these shapes, shows them
		// otherwise.
		if (connectionController.isHaveNodeConnection()) {
			connectionController.hideShapeNodesRelateConnections();
		} else {
			connectionController.showShapeNodesRelateConnections();
		}

	}

}
