/*
 * Turns a draw2d DirectedGraph, whose nodes already carry positions and sizes, into figures on one
 * zoomable container. Each node becomes a block or region figure at the node's own rectangle, and
 * each edge becomes a gray arrowed polyline through the edge's points. Block and region figures
 * get mouse listeners tied to the matching edit parts of the given editor, which are found through
 * that diagram's repository. run sets grid layout data on both the container and the canvas.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCfgViewerUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeBlockNode;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Draws a laid-out graph of a diagram's blocks or regions on a zoomable canvas; pressing a box
 * reveals its part of the diagram, double-clicking a block opens its detail dialog.
 */
public class GuildLineViewGraphLayout {

	/**
	 * Already laid out: only the coordinates on its nodes and the points of its edges are read,
	 * and no layout is run here.
	 */
	private DirectedGraph graph;

	private DiagramEditor diagramEditor;

	public GuildLineViewGraphLayout(DirectedGraph graph, DiagramEditor diagramEditor) {
		this.graph = graph;
		this.diagramEditor = diagramEditor;
	}

	public void run(Composite container) {
		// Both the container and the new canvas fill their grid cell, so the chart takes all the
		// space its parent gives it.
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		FigureCanvas canvas = new FigureCanvas(container);
		canvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		canvas.setContents(buildGraph());
	}

	private GuidelineZoomContainer buildGraph() {
		GuidelineZoomContainer contents = new GuidelineZoomContainer();
		contents.setBackgroundColor(ColorConstants.white);
		// XYLayout puts each figure at the rectangle passed to add, so the graph's coordinates
		// alone decide where the boxes go.
		contents.setLayoutManager(new XYLayout());
		AutoPilotDiagramRepository repository = AutoPilotDiagramRepository.getInstance(diagramEditor.getDiagramEditPart());
		// One configurer is built per call and shared by every block's listener.
		AutoPilotDiagramEditorConfigurer configurer = new AutoPilotDiagramEditorConfigurer(diagramEditor);
		for (int i = 0; i < graph.nodes.size(); i++) {
			Node node = graph.nodes.getNode(i);
			// A node at x=40, y=10 that is 120 wide and 30 high is placed at exactly that
			// rectangle in unscaled units; the container applies the zoom.
			Rectangle bounds = new Rectangle(node.x, node.y, node.width, node.height);
			// Nodes whose data is neither a block nor a region are skipped and get no figure,
			// although edges touching them are still drawn.
			if (node.data instanceof CdfgBlock) {
				CdfgHierarchyTreeBlockNode blockNode = new CdfgHierarchyTreeBlockNode();
				blockNode.setBlockNode((CdfgBlock) node.data);
				CfgBlockFigure figure = new CfgBlockFigure(blockNode);
				figure.setBlock((CdfgBlock) node.data);
				// The block's edit part is looked up once; the figure and its listener both keep
				// that same part.
				ShapeNodeEditPart blockEditPart = AutoPilotCfgViewerUtil.getCorrespondingBlockEditpart(figure, repository);
				figure.setShapeNodeEditPart(blockEditPart);
				figure.addMouseListener(new GuildLineBlockMouseListener(configurer, repository, diagramEditor, blockEditPart));
				contents.add(figure, bounds);
			} else if (node.data instanceof CdfgRegion) {
				GuidelineViewRegionFigure figure = new GuidelineViewRegionFigure((CdfgRegion) node.data);
				for (CdfgRegionEditPart regionEditPart : repository.getAllRegionEditParts()) {
					// Matched by identity on the semantic element: a region with no edit part
					// still gets a figure but no listener, and each edit part that matches adds
					// its own listener.
					if (regionEditPart.resolveSemanticElement() == node.data) {
						figure.addMouseListener(new GuildLineRegionMouseListener(diagramEditor, regionEditPart));
					}
				}
				contents.add(figure, bounds);
			}
		}
		for (int i = 0; i < graph.edges.size(); i++) {
			Edge edge = graph.edges.getEdge(i);
			PolylineConnection conn = new PolylineConnection();
			conn.setLineWidth(2);
			conn.setForegroundColor(ColorConstants.gray);
			conn.setTargetDecoration(new PolygonDecoration());
			// Uses the points the graph holds, so each line follows the routing the layout
			// computed and ends in a polygon arrowhead at the target.
			conn.setPoints(edge.getPoints());
			// Added after all boxes, so connections paint on top; without a constraint, XYLayout
			// leaves them at the bounds their points give.
			contents.add(conn);
		}
		return contents;
	}
}
