/*
 * Toggles, for the whole diagram, the connections of every block, Block2 and region shape. It runs
 * only when the first selected element is the DBCdfgEditPart, gathers those shapes from that
 * diagram's repository into one list, and hands them to a connection controller in mode 1, which
 * then either hides or shows their connections.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.controllers.AutopilotConnectionController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.ui.IObjectActionDelegate;

public class AutoPilotShowHideAllBlockRegionConnectionsAction extends
        AbstractActionDelegate implements IObjectActionDelegate {

    @Override
    protected void doRun(IProgressMonitor progressMonitor) {

        Object object = getStructuredSelection().getFirstElement();

        if (!(object instanceof DBCdfgEditPart)) {
            return;
        }

        DBCdfgEditPart dbCdfgEditPart = (DBCdfgEditPart) object;

        // The repository is looked up by the diagram edit part, so the shape lists come from the
        // diagram the action was invoked on.
        AutoPilotDiagramRepository diagramRepository = AutoPilotDiagramRepository
                .getInstance(dbCdfgEditPart);

        List<ShapeNodeEditPart> selectedShapeNodes = new ArrayList<ShapeNodeEditPart>();

        selectedShapeNodes.addAll(diagramRepository.getAllBlockEditParts());

        selectedShapeNodes.addAll(diagramRepository.getAllBlock2EditParts());

        selectedShapeNodes.addAll(diagramRepository.getAllRegionEditParts());

        // 1 selects block/region connections
        AutopilotConnectionController connectionController = new AutopilotConnectionController(
                selectedShapeNodes, 1);

        // The controller's check decides the direction: if it reports any block/region connection
        // for these shapes, they are hidden, otherwise they are shown.
        if (connectionController.isHaveBlockRegionConnection()) {
            connectionController.hideShapeNodesRelateConnections();
        } else {
            connectionController.showShapeNodesRelateConnections();
        }

    }

}
