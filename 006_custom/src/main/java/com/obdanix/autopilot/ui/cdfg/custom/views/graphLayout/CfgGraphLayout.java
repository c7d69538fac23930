/*
 * Turns an already laid-out draw2d DirectedGraph into figures on a FigureCanvas: run() creates the
 * canvas, getContents() calls buildGraph(), and buildGraph() adds a figure for each node at the
 * node's layout bounds and a connection for each edge along the edge's points. Nodes holding a
 * block tree object become CfgBlockFigure linked to the matching GMF block edit part, and nodes
 * holding a region tree object become CfgRegionFigure. Each node figure gets a mouse listener that
 * holds a reference back to this layout and records the selected region or block figure through
 * the setters. A click on the background figure clears the recorded selection and restores the
 * diagram's blocks.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.util.AutoPilotCdfgDiagramUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.NodeList;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class CfgGraphLayout{

	/**
	 * Graph whose node x, y, width, height and edge points are used as they are; no layout
	 * algorithm is run here.
	 */
	private DirectedGraph graph;

	private DiagramEditor diagramEditor;

	/**
	 * Set by run(); null until run() has been called.
	 */
	private FigureCanvas fc;
	
	private AutoPilotCfgViewPage cfgPage;
	
	
	/**
	 * Region figure currently drawn with the selected line width; written by
	 * CfgRegionMouseListener and cleared by a background click.
	 */
	private CfgRegionFigure selectedRegionFigure;
	
	/**
	 * Block figure currently drawn as selected; written through setSelectedBlockFigure and cleared
	 * by a background click.
	 */
	private CfgBlockFigure selectedBlockFigure;

	/**
	 * Only stores references; no figures are built until run() is called.
	 */
	public CfgGraphLayout(DirectedGraph graph,DiagramEditor diagramEditor,AutoPilotCfgViewPage page){
		this.graph = graph;
		this.cfgPage=page;
		this.diagramEditor=diagramEditor;
	}
	
	public Figure buildGraph(DirectedGraph graph){
		AutoPilotCfgFigure contents = new AutoPilotCfgFigure();
		contents.setBackgroundColor(ColorConstants.white);
		contents.setLayoutManager(new XYLayout());
		// A press on the background figure undoes whichever region and block selection is
		// recorded, restoring the border width and diagram block status.
		contents.addMouseListener(new MouseListener.Stub(){
			public void mousePressed(MouseEvent me) {
				// Deselecting a region also disables the next-page action, because there is no
				// longer a region to drill into.
				if(selectedRegionFigure!=null){
					//will restore the status of invisible and unselected block
					AutoPilotCdfgDiagramUtil.restoreOriginalStatusForBlocks(cfgPage.getDiagramRepository());
					
					selectedRegionFigure.setLineWidth(AutoPilotCdfgDiagramUtil.originalRegionLineWidth);
					selectedRegionFigure.repaint();
					selectedRegionFigure=null;
					//set next action enabled false
					cfgPage.getNextPageAction().setEnabled(false);
				}
				// Deselecting a block leaves the next-page action unchanged; only a region
				// selection controls it.
				if(selectedBlockFigure != null){
					//将invisible和未选中的block状态恢复
					AutoPilotCdfgDiagramUtil.restoreOriginalStatusForBlocks(cfgPage.getDiagramRepository());
					
					selectedBlockFigure.setLineWidth(AutoPilotCdfgDiagramUtil.originalRegionLineWidth);
					selectedBlockFigure.repaint();
					selectedBlockFigure=null;
				}
					
			}
		});

		// build and add all figures for nodes
		// initialize the repository which contains all draw2d figures
		AutoPilotDiagramRepository diagramRepository = AutoPilotDiagramRepository.getInstance(diagramEditor.getDiagramEditPart());

		//create a new diagram editor configurer which contains mouse listener for figures
		AutoPilotDiagramEditorConfigurer diagramEditorConfigurer = new AutoPilotDiagramEditorConfigurer(diagramEditor);
		
		// Nodes are added before edges, so connection figures are painted on top of the node
		// figures.
		for (int i=0;i<graph.nodes.size();i++) {
			Node node = graph.nodes.getNode(i);
			buildNodeFigure(contents, node, diagramEditorConfigurer, diagramRepository);
		}

		// build and add all figures for edges
		for (int i=0;i<graph.edges.size();i++) {
			// Each edge gets its own connection; the graph's NodeList and EdgeList are read by
			// index only.
			Edge edge = graph.edges.getEdge(i);
			buildEdgeFigure(contents, edge);
		}
		
		//set the zoom of the figure canvas
		contents.setZoom(1.0F);
		
		contents.setBackgroundColor(ColorConstants.white);
		return contents;
	}
	
	/**
	 * buildGraph reads graph.nodes directly, so the graph given to the constructor must be
	 * non-null.
	 */
	protected IFigure getContents(){

		DirectedGraph graph = null;
		try {
			graph = this.graph;
		}catch(Exception e) {
			System.out.println("Could not build graph");
			e.printStackTrace();
		}

		Figure contents = buildGraph(graph);
		return contents;
	}

	/**
	 * build figure for edges
	 * @param contents
	 * @param edge
	 */
	void buildEdgeFigure(Figure contents, Edge edge) {
		// The connection comes back dashed and routed; only its colour is changed below.
		PolylineConnection conn = getPolylineconnection(edge);
		PointList pl = edge.getPoints();
		
		// decide the color for the line. line pointing down by default
		if(pl.getFirstPoint().y<pl.getLastPoint().y){
		    conn.setForegroundColor(ColorConstants.gray);
		}else{
			conn.setForegroundColor(ColorConstants.lightBlue);
		}
		
		// The edge's own points set the end points; the bendpoints from getPolylineconnection
		// shape the path between them.
		conn.setPoints(edge.getPoints());
		contents.add(conn);
	}

	/**
	 * build figure for nodes
	 * @param contents
	 * @param node
	 * @param diagramEditorConfigurer
	 * @param diagramRepository
	 */
	void  buildNodeFigure(Figure contents, Node node, AutoPilotDiagramEditorConfigurer diagramEditorConfigurer, AutoPilotDiagramRepository diagramRepository) {
		
		// node.data must be an IRegionTreeObject, otherwise this cast throws ClassCastException.
		IRegionTreeObject cfgNode = (IRegionTreeObject)node.data;
		
		if(cfgNode instanceof CdfgHierarchyTreeBlockNode){
			CfgBlockFigure figure = new CfgBlockFigure(cfgNode);
			
			//get cdfgBlock node regarding this figure
			CdfgHierarchyTreeBlockNode cfgBlockNode = (CdfgHierarchyTreeBlockNode)cfgNode;
			CdfgBlock cdfgBlock = cfgBlockNode.getBlockNode();
			
			// find the current corresponding Block editpart node
			ShapeNodeEditPart shapeNodeEditPart = findCorrespondShapeEditPart(cdfgBlock);
			
			//add mouse listener
			figure.addMouseListener(new CfgBlockMouseListener(diagramEditorConfigurer,diagramRepository,diagramEditor,cfgPage,shapeNodeEditPart,this));
			//set the information of figure
			figure.setShapeNodeEditPart(shapeNodeEditPart);
			
			//set block for figure
			figure.setBlock(cdfgBlock);
			
			// XYLayout places the figure exactly at the bounds computed by the graph layout.
			contents.add(figure, new Rectangle(node.x, node.y, node.width, node.height));
			
		}
		
		// A node whose data is neither a block nor a region node gets no figure, but its edges are
		// still drawn.
		if(cfgNode instanceof CdfgHierarchyTreeRegionNode){
			CfgRegionFigure figure = new CfgRegionFigure(cfgNode);
			figure.addMouseListener(new CfgRegionMouseListener(diagramEditorConfigurer,diagramRepository,diagramEditor,cfgPage,this));
			contents.add(figure, new Rectangle(node.x, node.y, node.width, node.height));
		}
		
	}
	
	
	/**
	 * Searches the first block edit part list, then the second list, and returns the first part
	 * whose semantic element equals the block, or null if neither list has a match.
	 */
	private ShapeNodeEditPart findCorrespondShapeEditPart(CdfgBlock cdfgBlock){
		// get the diagram repository
		AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository.getInstance(diagramEditor.getDiagramEditPart());
		
		// get the all blocks
		List<CdfgBlockEditPart> blockEditParts = diagramRepo.getAllBlockEditParts();
		List<CdfgBlock2EditPart> block2EditParts = diagramRepo.getAllBlock2EditParts();
		
		
		for (int i = 0; i < blockEditParts.size(); i++) {
			CdfgBlockEditPart blockEditPart = blockEditParts.get(i);
			
			//if find the block edit part with the same semantic element
			if(blockEditPart.resolveSemanticElement().equals(cdfgBlock)){
				return blockEditPart;
			}
		}
		
		//此处表示在blockEditParts中没有找到
		for (int i = 0; i < block2EditParts.size(); i++) {
			CdfgBlock2EditPart block2EditPart = block2EditParts.get(i);
			
			//if find the block edit part with the same semantic element
			if(block2EditPart.resolveSemanticElement().equals(cdfgBlock)){
				return block2EditPart;
			}
		}
		
		return null;
	}

	/**
	 * Builds a dashed, 2-pixel connection with an arrowhead at the target, bent through the edge's
	 * virtual nodes: each virtual node adds two bendpoints, its top and bottom at the same x, e.g.
	 * a node at (120,300) with height 40 gives (120,300) and (120,340).
	 */
	PolylineConnection getPolylineconnection(Edge e) {
		PolylineConnection conn = new PolylineConnection();
		conn.setLineWidth(2);
		conn.setLineStyle(SWT.LINE_DASH);
		conn.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
		conn.setConnectionRouter(new BendpointConnectionRouter());
		List bends = new ArrayList();
		NodeList nodes = e.vNodes;
		// An edge with no virtual nodes keeps an empty constraint, so it is drawn straight from
		// source to target.
		if (nodes != null) {
			
			for (int i = 0; i < nodes.size(); i++) {
				Node n = nodes.getNode(i);
				int x = n.x;
				int y = n.y;
				
				//the up and bottom points of every vertical node
				bends.add(new AbsoluteBendpoint(x, y));
				bends.add(new AbsoluteBendpoint(x, y + n.height));
			}
		}
		conn.setRoutingConstraint(bends);
		conn.setTargetDecoration(new PolygonDecoration());
		return conn;
	}
	
	/**
	 * Creates a new canvas inside the container, builds the graph figures into it, and lets both
	 * the container and the canvas fill the parent's GridLayout cell.
	 */
	public void run(Composite container){
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		FigureCanvas figureCanvas = new FigureCanvas(container);
		figureCanvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The canvas must be stored before getContents(), because setContents is then called
		// through the getter.
		setFigureCanvas(figureCanvas);
		IFigure contents = getContents();
		getFigureCanvas().setContents(contents);
		getFigureCanvas().setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	protected void setFigureCanvas(FigureCanvas canvas) {
		this.fc = canvas;
	}
	
	protected FigureCanvas getFigureCanvas(){
		return this.fc;
	}
	
	
	public CfgRegionFigure getSelectedRegionFigure() {
		return selectedRegionFigure;
	}

	/**
	 * Called by CfgRegionMouseListener after it has thickened the border of the new selection.
	 */
	public void setSelectedRegionFigure(CfgRegionFigure selectedFigure) {
		this.selectedRegionFigure = selectedFigure;
	}

	public CfgBlockFigure getSelectedBlockFigure() {
		return selectedBlockFigure;
	}

	/**
	 * Paired with the block listener; the background click handler resets this field to null.
	 */
	public void setSelectedBlockFigure(CfgBlockFigure selectedBlockFigure) {
		this.selectedBlockFigure = selectedBlockFigure;
	}
}
