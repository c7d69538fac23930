/*
 * Outline page for a diagram editor that shows two graph pages inside a CfgPageBook. One is a
 * region graph built from the editor's cfg root; the other is a block graph built from every
 * CdfgBlock in the editor's diagram repository. The constructor resolves the repository.
 * createControl then builds both composites, lays each one out, registers the region composite in
 * AutoPilotCDFGUtil maps, shows the region page and adds forward and next toolbar actions. dispose
 * removes the cfg root's map entry. The selection methods do nothing, and getSelection returns
 * null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GetForwardPageAction;
import com.obdanix.autopilot.ui.cdfg.custom.actions.GetNextPageAction;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCDFGUtil;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.CfgGraphLayout;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.CfgPageBook;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuideLineBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuideLineRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.GuildLineViewGraphLayout;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;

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
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class AutoPilotCfgViewPage extends Page implements IContentOutlinePage {
	
	private DiagramEditor diagramEditor;
	
	private AutoPilotDiagramRepository diagramRepository;
	
	/**
	 * Root of the region tree, set in createControl; it is also the key cleared from the
	 * AutoPilotCDFGUtil node-to-page map in dispose.
	 */
	private  IRegionTreeObject cfgRoot;
	
	private Composite blockCompo;
	
	private Composite regionCompo;
	
	// region's Composite corresponding to the the cfgRoot;
	private Composite regionRootCompo;
	
	// the page book contains the block layout and region layout
	private CfgPageBook pageBook;
	
	// forward page
	private GetForwardPageAction forwardPageAction;
	
	// next page
	private GetNextPageAction nextPageAction;
	
	
	public AutoPilotCfgViewPage(DiagramEditor diagramEditor) {
		this.diagramEditor = diagramEditor;
		// The repository is resolved once here, so createControl uses it unless
		// setDiagramRepository replaces it first.
		this.diagramRepository = AutoPilotDiagramRepository.getInstance(this.diagramEditor.getDiagramEditPart());
	}

	public void createControl(Composite parent) {
		
		// Both composites below are children of this page book, and getControl returns the book
		// itself.
		pageBook = new CfgPageBook(parent, SWT.NONE);
		
		//////////////// step 1: add the cfg area firstly
		regionRootCompo = new Composite(pageBook, SWT.BORDER);
		regionRootCompo.setLayout(new GridLayout());
		
		this.cfgRoot = AutoPilotCDFGUtil.getCfgRoot(this.diagramEditor);
		CfgGraphLayout graphLayoutOfCfg = new CfgGraphLayout(AutoPilotCDFGUtil.transformationCfgNodes(this.cfgRoot, diagramRepository), this.diagramEditor, this);
		graphLayoutOfCfg.run(regionRootCompo);
		// save it to the regionRootCompo to the cfgNodeAndPageMap
		AutoPilotCDFGUtil.setCompositeToLayoutMap(regionRootCompo, graphLayoutOfCfg);
		// Links the cfg root to its composite; dispose removes this entry again through
		// cleanupCfgNodeAndPageMap.
		AutoPilotCDFGUtil.setCfgNodeToPageMap(cfgRoot, regionRootCompo);
		////////////////step2 : add the block area
		blockCompo = new Composite(pageBook, SWT.BORDER);
		blockCompo.setLayout(new GridLayout());
		// The order of this list fixes the node indexes that transformation uses when it attaches
		// edges.
		List<CdfgBlock> cdfgBlocks = diagramRepository.getAllBlockEObjects();
		
		
		GuildLineViewGraphLayout graphLayout = new GuildLineViewGraphLayout(transformation(cdfgBlocks), diagramEditor);
		graphLayout.run(blockCompo);
		
		// create the toolbar
		IToolBarManager itbm = getSite().getActionBars().getToolBarManager();
		
		// show the cfg area first
		pageBook.setCurrentPage(regionRootCompo);
		// The region composite becomes the visible page, and the block composite is built but left
		// hidden.
		pageBook.showPage(regionRootCompo);
		forwardPageAction = new GetForwardPageAction(this);
		itbm.add(forwardPageAction);
		// Both navigation actions are put on the view's toolbar in a disabled state.
		forwardPageAction.setEnabled(false);
		nextPageAction = new GetNextPageAction(this);
		nextPageAction.setEnabled(false);
		itbm.add(nextPageAction);
	}

	/*
	 * transformation to the  draw 2d 's dateflow graph layout
	 * util.
	 */
	private DirectedGraph transformation2(List<CdfgRegion>cdfgRegions) {
		DirectedGraph result = new DirectedGraph();
		
		NodeList nodes = new NodeList();
		EdgeList edges = new EdgeList();
		
		Node[] nodeArray = new Node[cdfgRegions.size()];
		
		for (int i = 0; i < cdfgRegions.size(); i ++) {
			CdfgRegion cdfgRegion = cdfgRegions.get(i);
			GuideLineRegionNode regionNode = new GuideLineRegionNode(cdfgRegion);
			nodes.add(regionNode);
		}
		nodes.toArray(nodeArray);
		// add the connection
		List<ConnectionEditPart> connections = diagramRepository.getAllConnectionsBetweenRegions();
		for (int i = 0; i < connections.size(); i ++) {
			ConnectionEditPart connectionEditPart = connections.get(i);
			EditPart source = connectionEditPart.getSource();
			EditPart target = connectionEditPart.getTarget();
			if (source == target) continue;
			int start = computeArrayLocation(nodeArray, source);
			int end = computeArrayLocation(nodeArray, target);
			Edge diEdge = new Edge(connectionEditPart, nodeArray[start], nodeArray[end]);
			diEdge.setWidth(50);
			edges.add(diEdge);
			
		}
		result.edges = edges;
		result.nodes = nodes;
		new DirectedGraphLayout().visit(result);
		return result;
	}
	
	/*
	 * transformation to the  draw 2d 's dateflow graph layout
	 * util.
	 */
	private DirectedGraph transformation(List<CdfgBlock> cdfgBlocks) {
		// Builds a draw2d DirectedGraph with one GuideLineBlockNode per block, in list order, and
		// one edge per connection between two different blocks. It then runs DirectedGraphLayout,
		// so the returned nodes already carry positions.
		DirectedGraph result = new DirectedGraph();
		
		NodeList nodes = new NodeList();
		EdgeList edges = new EdgeList();
		
		Node[] nodeArray = new Node[cdfgBlocks.size()];
		
		for (int i = 0; i < cdfgBlocks.size(); i ++) {
			CdfgBlock cdfgBlock = cdfgBlocks.get(i);
			GuideLineBlockNode diNode = new GuideLineBlockNode(cdfgBlock);
			nodes.add(diNode);
		}
		// nodeArray mirrors the NodeList so that a connection end can become an index. For
		// example, blocks [A, B, C] get indexes 0, 1 and 2, and a connection from B to C yields an
		// edge from nodeArray[1] to nodeArray[2]. An end that matches no block gives -1, and
		// indexing with -1 throws ArrayIndexOutOfBoundsException.
		nodes.toArray(nodeArray);
		// add the connection
		List<ConnectionEditPart> connections = diagramRepository.getAllConnectionsBetweenBlocks();
		for (int i = 0; i < connections.size(); i ++) {
			ConnectionEditPart connectionEditPart = connections.get(i);
			EditPart source = connectionEditPart.getSource();
			EditPart target = connectionEditPart.getTarget();
			// A self-loop is never added as an edge; the layout only sees edges between distinct
			// nodes, and the loop is recorded as a flag on the node instead.
			if (source == target) {
				// find the node and set the flag indicates the node contains a self cycle
				GuideLineBlockNode blockNode = findBlockNode(nodes,(ShapeNodeEditPart)source);
				if (blockNode != null) blockNode.setContainedSelfCycle(true);
			} else {		
				int start = computeArrayLocation(nodeArray, source);
				int end = computeArrayLocation(nodeArray, target);
				Edge diEdge = new Edge(connectionEditPart, nodeArray[start], nodeArray[end]);
				diEdge.setWidth(50);
				edges.add(diEdge);
			}
		}
		result.edges = edges;
		result.nodes = nodes;
		// visit assigns layout positions to the nodes of result in place.
		new DirectedGraphLayout().visit(result);
		return result;
	}
	
	/*
	 * find the block node by the editpart
	 */
	private GuideLineBlockNode findBlockNode(NodeList nodes, ShapeNodeEditPart editPart) {
		// Every entry is cast to GuideLineBlockNode, so the list must hold only block nodes.
		// Matching is by identity against the edit part's resolved semantic element, and the
		// method returns null when nothing matches, which its caller checks.
		for (int i = 0; i < nodes.size(); i ++) {
			GuideLineBlockNode blockNode = (GuideLineBlockNode)nodes.get(i);
			if (blockNode.data == editPart.resolveSemanticElement())
				return blockNode;
		}
		
		return null;
	}
	
	private int computeArrayLocation(Node[] nodeArray, EditPart editPart) {
		// The edit part's model is cast to a notation Node, which throws ClassCastException for
		// any other model. The method returns the first index whose node data equals the model's
		// element, by equals rather than identity, and -1 when there is none.
		org.eclipse.gmf.runtime.notation.Node nodeNotation = (org.eclipse.gmf.runtime.notation.Node)editPart.getModel();
		EObject eobject = nodeNotation.getElement();
		for (int i = 0; i < nodeArray.length; i ++) {
			if (nodeArray[i].data.equals(eobject)) {
				return i;
			}
		}
		
		return -1;
	}
	
	
	@Override
	public void dispose() {
		super.dispose();
		// Runs after the base page is disposed and drops the entry that createControl registered
		// for the cfg root.
		AutoPilotCDFGUtil.cleanupCfgNodeAndPageMap(cfgRoot);
	}

	public Control getControl() {
		// The page book, not either composite, is the page's control, so the hosting view shows
		// both graphs through it.
		return pageBook;
	}

	public void setFocus() {
		pageBook.setFocus();
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
	}

	public ISelection getSelection() {
		// No selection is provided, and the listener methods around this one are no-ops.
		return null;
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
	}

	public void setSelection(ISelection selection) {
	}

	public CfgPageBook getPageBook() {
		return pageBook;
	}
	
	public Composite getBlockCompo() {
		return blockCompo;
	}

	public Composite getRegionCompo() {
		return regionCompo;
	}

	public DiagramEditor getDiagramEditor() {
		return diagramEditor;
	}

	public AutoPilotDiagramRepository getDiagramRepository() {
		return diagramRepository;
	}

	public void setDiagramRepository(
			AutoPilotDiagramRepository diagramRepository) {
		this.diagramRepository = diagramRepository;
	}

	public GetForwardPageAction getForwardPageAction() {
		return forwardPageAction;
	}

	public void setForwardPageAction(GetForwardPageAction forwardPageAction) {
		this.forwardPageAction = forwardPageAction;
	}

	public GetNextPageAction getNextPageAction() {
		return nextPageAction;
	}

	public void setNextPageAction(GetNextPageAction nextPageAction) {
		this.nextPageAction = nextPageAction;
	}

	public Composite getRegionRootCompo() {
		return regionRootCompo;
	}

	public void setRegionRootCompo(Composite regionRootCompo) {
		this.regionRootCompo = regionRootCompo;
	}
	
}
