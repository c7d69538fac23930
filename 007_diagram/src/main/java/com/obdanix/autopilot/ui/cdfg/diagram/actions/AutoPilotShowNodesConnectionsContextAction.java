/*
 * Context action that leaves visible on the diagram only the connections touching the nodes
 * selected in a viewer. run collects, for each selected AutoPilotTreeEditPart, the diagram
 * connection edit parts whose model edge starts or ends at that node's notation Node, makes the
 * connection layer visible, asks the repository to update its connection visibility state, and
 * removes the figures of all other connections from the layer. The DBCdfgEditPart supplies
 * connections and layer; the viewer supplies the selection.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.action.Action;

public class AutoPilotShowNodesConnectionsContextAction extends Action {
	private DBCdfgEditPart dbCdfgEditPart;
	private EditPartViewer viewer;

	public AutoPilotShowNodesConnectionsContextAction(
			DBCdfgEditPart dbCdfgEditPart, EditPartViewer viewer) {
		super();
		this.setText("Show Nodes Connections");
		this.setImageDescriptor(CdfgDiagramEditorPlugin.findImageDescriptor("icons/sample.gif"));
		this.dbCdfgEditPart = dbCdfgEditPart;
		this.viewer = viewer;
	}

	public void run() {

		// Non-tree edit parts in the selection are skipped; an empty selection leaves
		// showConnections empty, so every connection's figure is removed.
		List<EditPart> selectedTreeNodes = viewer.getSelectedEditParts();
		List<ConnectionEditPart> showConnections = new ArrayList<ConnectionEditPart>();
		for (int i = 0; i < selectedTreeNodes.size(); i++) {
			if (!(selectedTreeNodes.get(i) instanceof AutoPilotTreeEditPart)) {
				continue;
			}
			AutoPilotTreeEditPart treeEditPart = (AutoPilotTreeEditPart) selectedTreeNodes
					.get(i);
			List<Edge> sourceEdges = ((Node) treeEditPart.getModel())
					.getSourceEdges();
			List<Edge> targetEdges = ((Node) treeEditPart.getModel())
					.getTargetEdges();
			// A connection joining two selected nodes is added twice; the list is only queried
			// with contains, so the repeat changes nothing.
			showConnections.addAll(computeConnectionEditPart(sourceEdges));
			showConnections.addAll(computeConnectionEditPart(targetEdges));
		}

		ConnectionLayer conLayer = (ConnectionLayer) dbCdfgEditPart
				.getLayer("Connection Layer");
		
		List<ConnectionEditPart> allConnections = dbCdfgEditPart.getConnections();
		
		// A hidden layer would hide even the kept connections, so it is switched on before the
		// unused ones are taken out one by one.
		if (!conLayer.isVisible()) {
			conLayer.setVisible(true);
		}
		AutoPilotDiagramRepository diagramRepositoy = AutoPilotDiagramRepository
				.getInstance(dbCdfgEditPart);
		
		diagramRepositoy.updateDiagramConnectionsVisibilityState();
		
		hideAllUnusedConnections(allConnections,conLayer,showConnections);

		conLayer.repaint();

	}

	/**
	 * Removing a figure from the layer may clear its router constraint, so the constraint is read
	 * first and put back only when it is gone, leaving any constraint still present untouched.
	 */
	private void hideAllUnusedConnections(List<ConnectionEditPart> allConnections,ConnectionLayer conLayer,List<ConnectionEditPart> showConnections) {
	    for(int i=0; i<allConnections.size(); i++) {
	    	ConnectionEditPart connection = allConnections.get(i);
	    	if(showConnections.contains(connection)) {
	    		continue;
	    	}
	    	// keep the router constraint so the connection can be restored later
	    	Object object = connection.getConnectionFigure().getConnectionRouter().getConstraint(connection.getConnectionFigure());
	    	conLayer.getChildren().remove(
					connection.getFigure());
			if (connection.getConnectionFigure().getConnectionRouter()
					.getConstraint(connection.getConnectionFigure()) == null) {
				connection.getConnectionFigure().getConnectionRouter()
						.setConstraint(connection.getConnectionFigure(), object);
			}
	    }
    }

	/**
	 * Matches by model: a connection edit part is kept when its model Edge is in the given list.
	 * Example: a node with source edges e1 and e2, among five diagram connections, yields just the
	 * two edit parts for e1 and e2.
	 */
	private List<ConnectionNodeEditPart> computeConnectionEditPart(
			List<Edge> edges) {
		List<ConnectionNodeEditPart> result = new ArrayList<ConnectionNodeEditPart>();
		List<ConnectionNodeEditPart> allConnections = dbCdfgEditPart.getConnections();
		for (int i = 0; i < allConnections.size(); i++) {
			ConnectionNodeEditPart  connectionEditPart = allConnections
					.get(i);
			if (edges.contains(connectionEditPart.getModel())) {
				result.add(connectionEditPart);
			}
		}
		return result;
	}

}
