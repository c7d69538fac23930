/*
 * Changes which connection figures are visible around a set of selected shape nodes and reports
 * whether any node, block or region connection is still visible. The constructor reaches the
 * diagram, its connection layer and the repository through the first selected node, so all nodes
 * are assumed to sit in one diagram. With a null or empty list those fields stay null and every
 * public method returns early before using them. The show and hide methods repaint and revalidate
 * the connection layer after changing figures.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.controllers;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;

public class AutopilotConnectionController {

	private List<ShapeNodeEditPart> selectedNodes;
	private DiagramEditPart diagramEditPart;
	private ConnectionLayer conLayer;
	private AutoPilotDiagramRepository diagramRepository;
	private int connectionType;
	public final static int CONNECTION_TYPE_NODES_OR_PORT = 0x00;
	public final static int CONNECTION_TYPE_BLOCK_OR_REGION = 0x01;
	
	public AutopilotConnectionController(List<ShapeNodeEditPart> selectedNodes,int connectionType) {
		this.selectedNodes = selectedNodes;
		this.connectionType = connectionType;
		// Returning here leaves diagramEditPart, conLayer and diagramRepository null, which is why
		// each public method repeats the same guard.
		if(this.selectedNodes==null || this.selectedNodes.isEmpty()) return;
		ShapeNodeEditPart shapeNodeEditPart = this.selectedNodes.get(0);
		diagramEditPart = (DiagramEditPart)shapeNodeEditPart.getRoot().getContents();
		conLayer = (ConnectionLayer)diagramEditPart.getLayer(LayerConstants.CONNECTION_LAYER);
		diagramRepository = AutoPilotDiagramRepository.getInstance(diagramEditPart);
	}
	
	public void showShapeNodesRelateConnections(){
		if(this.selectedNodes==null || this.selectedNodes.isEmpty()) return;
		
		List<ConnectionEditPart> allConnections = new ArrayList<ConnectionEditPart>();
		allConnections.addAll(diagramRepository.getAllConnectionsBetweenBlocks());
		allConnections.addAll(diagramRepository.getAllConnectionsBetweenRegions());
		allConnections.addAll(diagramRepository.getAllConnectionsBetweenNodesOrNodeAndPortOrNodeAndBlock());

		List<ConnectionEditPart> showConnections = new ArrayList<ConnectionEditPart>();
		for(int i=0;i<selectedNodes.size();i++){
			ShapeNodeEditPart shapeNode = selectedNodes.get(i);
			showConnections.addAll(shapeNode.getSourceConnections());
			showConnections.addAll(shapeNode.getTargetConnections());
		}
		// Hiding everything first and then showing the attached set lets attached connections win:
		// a connection from selected node A to B ends visible, while one from B to C ends hidden.
		// Attached connections missing from the repository lists are shown too.
		for(ConnectionEditPart connection:allConnections){
			connection.getConnectionFigure().setVisible(false);
		}
		for(ConnectionEditPart connection:showConnections){
			connection.getConnectionFigure().setVisible(true);
		}
		
		conLayer.repaint();
		conLayer.revalidate();
	}
	
	/**
	 * Hides each connection of the first list that is absent from the second; contains is a linear
	 * scan, so the cost grows with the product of the list sizes.
	 */
	private void hideAllUnusedConnections(List<ConnectionEditPart> allConnections,List<ConnectionEditPart> showConnections){	
		for(int i=0;i<allConnections.size();i++){
			ConnectionEditPart connection = allConnections.get(i);
			if(!showConnections.contains(connection)){
				connection.getConnectionFigure().setVisible(false);
			}
		}
	}
	
	/**
	 * Hides only connections attached to selected nodes; all others keep their current visibility.
	 */
	public void hideShapeNodesRelateConnections(){
		if(this.selectedNodes==null || this.selectedNodes.isEmpty()) return;
		
		List<ConnectionEditPart> hideConnections = new ArrayList<ConnectionEditPart>();
		for(int i=0;i<selectedNodes.size();i++){
			ShapeNodeEditPart shapeNode = selectedNodes.get(i);
			hideConnections.addAll(shapeNode.getSourceConnections());
			hideConnections.addAll(shapeNode.getTargetConnections());
		}
		
		for(ConnectionEditPart connection:hideConnections){
			connection.getConnectionFigure().setVisible(false);
		}
		
		conLayer.repaint();
		conLayer.revalidate();
	}
	
	
	public boolean isHaveNodeConnection(){
		boolean result = false;
		if(this.selectedNodes==null || this.selectedNodes.isEmpty()) return false;
		// Checks every node-kind connection in the diagram, not just those touching the selection;
		// the loop keeps going after a hit, but the answer is the same.
		List<ConnectionEditPart> connectionEditParts = diagramRepository.getAllConnectionsBetweenNodesOrNodeAndPortOrNodeAndBlock();
		for(ConnectionEditPart connection:connectionEditParts){
			if(connection.getConnectionFigure().isVisible()){
				result = true;
			}
		}
		return result;
	}
	
	public boolean isHaveBlockRegionConnection(){
		boolean result = false;
		if(this.selectedNodes==null || this.selectedNodes.isEmpty()) return false;
		// Applies the same test to block-to-block and region-to-region connections; node
		// connections do not count here.
		List<ConnectionEditPart> connectionEditParts = new ArrayList<ConnectionEditPart>();
		connectionEditParts.addAll(diagramRepository.getAllConnectionsBetweenBlocks());
		connectionEditParts.addAll(diagramRepository.getAllConnectionsBetweenRegions());
		for(ConnectionEditPart connection:connectionEditParts){
			if(connection.getConnectionFigure().isVisible()){
				result = true;
			}
		}
		return result;
	}
	
}
