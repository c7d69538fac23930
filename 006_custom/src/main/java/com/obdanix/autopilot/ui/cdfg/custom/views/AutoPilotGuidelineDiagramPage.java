package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GuideLineViewBlocksAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GuideLineViewRegionsAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GuidelineViewZoomFitAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GuidelineViewZoomFullAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GuidelineViewZoomInAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GuidelineViewZoomOutAction;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuideLineBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuideLineRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuildLineViewGraphLayout;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuildLineViewRegionGraphLayout;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import java.util.List;

import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.DirectedGraphLayout;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.EdgeList;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.NodeList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * A Guideline page, which will be used in the outline view
 * 
 */
public class AutoPilotGuidelineDiagramPage extends Page implements
		IContentOutlinePage {

	// The diagram corresponding to this outline page
	private DiagramEditor diagramEditor;

	// Diagram repository to retrieve some useful information from
	private AutoPilotDiagramRepository diagramRepository;

	private Composite blockCompo;

	private Composite regionCompo;

	private PageBook pageBook;

	/**
	 * The repository is looked up once, from the editor's diagram edit part. Both transformations
	 * and the edge lookups read from it later in createControl.
	 */
	public AutoPilotGuidelineDiagramPage(DiagramEditor diagramEditor) {
		this.diagramEditor = diagramEditor;
		this.diagramRepository = AutoPilotDiagramRepository
				.getInstance(this.diagramEditor.getDiagramEditPart());
	}

	@Override
	@SuppressWarnings("unchecked")
	public void createControl(Composite parent) {
		// Create a page book
		pageBook = new PageBook(parent, SWT.NONE);

		// block composite
		blockCompo = new Composite(pageBook, SWT.BORDER);
		blockCompo.setLayout(new GridLayout());

		// get information from the repository
		List<CdfgBlock> cdfgBlocks = diagramRepository.getAllBlockEObjects();
		// create a display for CDFG Basic blocks
		GuildLineViewGraphLayout graphLayout = new GuildLineViewGraphLayout(
				transformation(cdfgBlocks), diagramEditor);
		// Both composites are built and laid out now, though the page book shows only one at a
		// time; the region view exists before it is first selected.
		graphLayout.run(blockCompo);

		// region composite
		regionCompo = new Composite(pageBook, SWT.BORDER);
		regionCompo.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));

		// get information from the repository
		List<CdfgRegion> cdfgRegions = diagramRepository.getAllRegionEObject();
		// create a display for CDFG regions
		GuildLineViewRegionGraphLayout graphLayout2 = new GuildLineViewRegionGraphLayout(
				transformation2(cdfgRegions), diagramEditor);
		graphLayout2.run(regionCompo);

		// Add the custom actions

		// First get the tool manager of the current site
		IToolBarManager itbm = getSite().getActionBars().getToolBarManager();

		// 1. Create an action: "Basic Blocks" action
		GuideLineViewBlocksAction blockAction = new GuideLineViewBlocksAction(
				this);
		// add the action to tool bar
		itbm.add(blockAction);
		// The blocks action starts checked and the block composite is shown, so the page always
		// opens on basic blocks.
		blockAction.setChecked(true);
		pageBook.showPage(blockCompo);

		// 2. Create an action: "Regions"action
		GuideLineViewRegionsAction regionAction = new GuideLineViewRegionsAction(
				this);
		// add the action to tool bar
		itbm.add(regionAction);

		itbm.add(new Separator());

		// 3. zoom in
		GuidelineViewZoomInAction zoomInAction = new GuidelineViewZoomInAction(
				this);
		itbm.add(zoomInAction);

		// 4. zoom out
		GuidelineViewZoomOutAction zoomOutAction = new GuidelineViewZoomOutAction(
				this);
		itbm.add(zoomOutAction);

		// 5. full action
		GuidelineViewZoomFullAction zoomFullAction = new GuidelineViewZoomFullAction(
				this);
		itbm.add(zoomFullAction);

		// 6. zoom to fit
		GuidelineViewZoomFitAction zoomToFitAction = new GuidelineViewZoomFitAction(
				this);
		itbm.add(zoomToFitAction);
	}

	/**
	 * Transform the regions in a diagram into a di graph
	 * 
	 * @param cdfgRegions
	 *            region info of the currrent diagram
	 * @return a transformed di graph
	 */
	@SuppressWarnings("unchecked")
	private DirectedGraph transformation2(List<CdfgRegion> cdfgRegions) {
		DirectedGraph result = new DirectedGraph();
		NodeList nodes = new NodeList();
		EdgeList edges = new EdgeList();

		// nodeArray is filled by toArray only after every node is added, so index i is the node
		// for cdfgRegions.get(i). Edge endpoints are looked up by these indices.
		Node[] nodeArray = new Node[cdfgRegions.size()];

		for (int i = 0; i < cdfgRegions.size(); i++) {
			CdfgRegion cdfgRegion = cdfgRegions.get(i);
			GuideLineRegionNode regionNode = new GuideLineRegionNode(cdfgRegion);
			nodes.add(regionNode);
		}
		// Once the nodes have been added, you may convert the NodeList to a an
		// array
		// of nodes
		nodes.toArray(nodeArray);

		// Now you may add edges to reference these nodes. The source and target
		// indices are relative to nodeArray above

		List<ConnectionEditPart> connections = diagramRepository
				.getAllConnectionsBetweenRegions();
		for (int i = 0; i < connections.size(); i++) {

			ConnectionEditPart connectionEditPart = connections.get(i);
			// get source and target
			EditPart source = connectionEditPart.getSource();
			EditPart target = connectionEditPart.getTarget();

			// source and target should be different, as there is no self edges
			if (source != target) {
				// Both connection ends must resolve to a region in the list. Otherwise the lookup
				// returns -1 and indexing nodeArray throws.
				int start = computeArrayLocation(nodeArray, source);
				int end = computeArrayLocation(nodeArray, target);

				Edge diEdge = new Edge(connectionEditPart, nodeArray[start],
						nodeArray[end]);
				// The width is set before the layout visit so DirectedGraphLayout sees it.
				diEdge.setWidth(50);
				edges.add(diEdge);
			}
		}

		// Nodes and edges must be assigned to the graph before the layout visit, which reads them
		// and stores positions on the same objects.
		result.edges = edges;
		result.nodes = nodes;

		// Once all of the nodes and edges have been filled out, you may
		// structure the
		// graph using DirectedGraphLayout
		new DirectedGraphLayout().visit(result);

		return result;
	}

	/**
	 * Transform the basic blocks in a diagram into a di graph
	 * 
	 * @param cdfgBlocks
	 *            block info of the currrent diagram
	 * @return a transformed di graph
	 */
	@SuppressWarnings("unchecked")
	private DirectedGraph transformation(List<CdfgBlock> cdfgBlocks) {
		DirectedGraph result = new DirectedGraph();
		NodeList nodes = new NodeList();
		EdgeList edges = new EdgeList();

		Node[] nodeArray = new Node[cdfgBlocks.size()];

		for (int i = 0; i < cdfgBlocks.size(); i++) {
			CdfgBlock cdfgBlock = cdfgBlocks.get(i);
			GuideLineBlockNode diNode = new GuideLineBlockNode(cdfgBlock);

			nodes.add(diNode);
		}
		// Once the nodes have been added, you may convert the NodeList to a an
		// array
		// of nodes
		nodes.toArray(nodeArray);

		// Now you may add edges to reference these nodes. The source and target
		// indices are relative to nodeArray above

		List<ConnectionEditPart> connections = diagramRepository
				.getAllConnectionsBetweenBlocks();
		for (int i = 0; i < connections.size(); i++) {

			ConnectionEditPart connectionEditPart = connections.get(i);
			// get source and target
			EditPart source = connectionEditPart.getSource();
			EditPart target = connectionEditPart.getTarget();
			// A block connected to itself gets no Edge; its node is flagged instead. The source is
			// cast to ShapeNodeEditPart, so a self-connected part must be a shape node.
			if (source == target) {
				GuideLineBlockNode blockNode = findBlockNode(nodes,
						(ShapeNodeEditPart) source);
				if (blockNode != null)
					blockNode.setContainedSelfCycle(true);
			} else {
				// Same rule as for regions: both ends must match a block node, or the -1 index
				// throws.
				int start = computeArrayLocation(nodeArray, source);
				int end = computeArrayLocation(nodeArray, target);

				Edge diEdge = new Edge(connectionEditPart, nodeArray[start],
						nodeArray[end]);
				diEdge.setWidth(50);
				edges.add(diEdge);
			}
		}

		result.edges = edges;
		result.nodes = nodes;

		// Once all of the nodes and edges have been filled out, you may
		// structure the
		// graph using DirectedGraphLayout
		new DirectedGraphLayout().visit(result);

		return result;
	}

	/**
	 * find the block node whose data is the edit part's semantic element
	 */
	private GuideLineBlockNode findBlockNode(NodeList nodes,
			ShapeNodeEditPart editPart) {
		for (int i = 0; i < nodes.size(); i++) {
			GuideLineBlockNode blockNode = (GuideLineBlockNode) nodes.get(i);
			// This match uses identity (==) on the semantic element, while computeArrayLocation
			// uses equals. Keep the two in mind if node data ever holds copies.
			if (blockNode.data == editPart.resolveSemanticElement()) {
				return blockNode;
			}
		}
		return null;
	}

	/**
	 * Find the edit part's corresponding eobject in node array and return its
	 * position
	 */
	private int computeArrayLocation(Node[] nodeArray, EditPart editPart) {
		// The edit part's model must be a notation Node, or the cast throws. Every node's data
		// must be non-null because equals is called on it. Returns -1 when nothing matches.
		org.eclipse.gmf.runtime.notation.Node nodeNotation = (org.eclipse.gmf.runtime.notation.Node) editPart
				.getModel();
		EObject eobject = nodeNotation.getElement();
		for (int i = 0; i < nodeArray.length; i++) {
			if (nodeArray[i].data.equals(eobject))
				return i;
		}
		return -1;
	}

	@Override
	public Control getControl() {
		// Null until createControl has run.
		return pageBook;
	}

	@Override
	public void setFocus() {
		pageBook.setFocus();
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	@Override
	public ISelection getSelection() {
		// Selection is not supported: this always returns null, and listeners are never
		// registered.
		return null;
	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
	}

	@Override
	public void setSelection(ISelection selection) {
	}

	public PageBook getPageBook() {
		return pageBook;
	}

	public Composite getBlockCompo() {
		return blockCompo;
	}

	public Composite getRegionCompo() {
		return regionCompo;
	}
}
