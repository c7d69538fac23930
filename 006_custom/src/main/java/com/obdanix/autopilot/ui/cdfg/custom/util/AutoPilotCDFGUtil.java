/*
 * Builds a tree of control-flow regions and basic blocks for a schedule diagram, and turns one
 * level of that tree into a laid-out draw2d graph shown as a page in a page book.
 * getAllControlFlowNodes reads the regions from the diagram's semantic model through
 * getRegionNodeList and wraps the diagram's blocks as tree block nodes. It then links parents to
 * children by matching id strings. transformationCfgNodes turns one region's children into a
 * DirectedGraph whose edges come from the block-to-block connections in the diagram, and
 * getNextPage puts that graph on a new page through CfgGraphLayout. Two static maps, shared by
 * every caller, record which composite shows a tree node and which layout drives a composite;
 * cleanupCfgNodeAndPageMap clears them for a whole subtree.
 */
package com.obdanix.autopilot.ui.cdfg.custom.util;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CFGRegionsRoot;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.custom.views.AutoPilotCfgViewPage;
import com.obdanix.autopilot.ui.cdfg.custom.views.CfgRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout.CfgGraphLayout;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;
import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.common.jobs.CreateEMFFileFromADBJob;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotDomUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.DirectedGraphLayout;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.EdgeList;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AutoPilotCDFGUtil {
    /**
     * Maps a tree node to the composite page tied to it, looked up by the node's equals and
     * hashCode; static, so it outlives any single editor and is read and written by getNextPage
     * and the cleanup method.
     */
    private static HashMap<IRegionTreeObject, Composite> cfgNodeToPage = new HashMap<IRegionTreeObject, Composite>();

    /**
     * Maps a page composite to the layout that drew it; entries are removed together with their
     * node entry in cleanupCfgNodeAndPageMap.
     */
    private static HashMap<Composite, CfgGraphLayout> cfgCompositeToLayoutMap = new HashMap<Composite,CfgGraphLayout>();
    

    /**
     * Gets the .adb path by cutting the diagram path at its last ".cdfg_diagram" and appending
     * ".adb", so /w/top.cdfg_diagram gives /w/top.adb. The editor input must be a FileEditorInput
     * and the path must contain ".cdfg_diagram", or the cast or the substring throws. The file is
     * not checked for existence.
     */
    public static File getCorrespondingADBFile(DiagramEditor editor) {
        File adbFile = null;
        FileEditorInput input = (FileEditorInput) editor.getEditorInput();
        String fullFilePath = input.getFile().getRawLocation().toOSString();
        fullFilePath = fullFilePath.substring(0, fullFilePath
                .lastIndexOf(".cdfg_diagram"));
        fullFilePath = fullFilePath + ".adb";
        adbFile = new File(fullFilePath);
        return adbFile;
    }

    /**
     * Reads the regions from the diagram's semantic DBCdfg, not from the file, and returns one
     * unlinked tree node per CFGRegion in model order. When the model has no regions root, it
     * schedules a rebuild, warns the user and returns an empty list.
     */
    public static List<CdfgHierarchyTreeRegionNode> getRegionNodeList(
            File adbFile, DiagramEditor diagramEditor) {
        ArrayList<CdfgHierarchyTreeRegionNode> regionNodeList = new ArrayList<CdfgHierarchyTreeRegionNode>();
        DBCdfg dbCdfg = (DBCdfg) diagramEditor.getDiagramEditPart()
                .resolveSemanticElement();
        CFGRegionsRoot cfgRegionsRoot = dbCdfg.getCFGRegionsRoot();
        if (cfgRegionsRoot == null) {
            /* May be the EMF file has not been created yet */
            FileEditorInput fileEditorInput = (FileEditorInput) diagramEditor
                    .getEditorInput();
            IFile editorIFile = fileEditorInput.getFile();
            // The solution folder is taken as three levels above the diagram file; the cast needs
            // that ancestor to be a folder.
            IFolder solutionFolder = (IFolder) editorIFile.getParent()
                    .getParent().getParent();
            AutoPilotApsRepository apsRepo = AutoPilotApsRepository
                    .getInstance(solutionFolder);
            CreateEMFFileFromADBJob createEMFFileJob = new CreateEMFFileFromADBJob(
                    solutionFolder, apsRepo.isHideTrivialOp());
            // The job is only scheduled and runs in the background; this method does not wait for
            // it, which is why the user is asked to reopen the viewer.
            createEMFFileJob.schedule();
            MessageDialog
                    .openWarning(
                            diagramEditor.getSite().getShell(),
                            "Warning",
                            "The data is out of date, please close the schedule viewer and open again");
            // Callers then get no region nodes, so getCfgRoot returns null on this path.
            return new ArrayList<CdfgHierarchyTreeRegionNode>();
        }
        List<CFGRegion> cfgRegions = cfgRegionsRoot.getCfgRegions();
        for (CFGRegion cfgRegion : cfgRegions) {
            CdfgHierarchyTreeRegionNode regionNode = generateRegion(null,
                    cfgRegion);
            regionNodeList.add(regionNode);
        }
        return regionNodeList;
    }

    /**
     * Copies the region's numeric fields into string fields by concatenating with "", so an id of
     * 3 becomes "3". Basic-block and sub-region ids are turned into strings the same way so
     * getAllControlFlowNodes can match them against node ids as strings.
     */
    private static CdfgHierarchyTreeRegionNode generateRegion(
            Node ignoredNode, CFGRegion cfgRegion) {
        CdfgHierarchyTreeRegionNode regionNode = new CdfgHierarchyTreeRegionNode();
        regionNode.setId(cfgRegion.getMId() + "");
        regionNode.setMtag(cfgRegion.getMTag() + "");
        regionNode.setmII(cfgRegion.getMII() + "");
        regionNode.setmDepth(cfgRegion.getMDepth() + "");
        regionNode.setmMinTripCount(cfgRegion.getMMinTripCount() + "");
        regionNode.setmMaxTripCount(cfgRegion.getMMaxTripCount() + "");
        regionNode.setmMinLatency(cfgRegion.getMMinLatency() + "");
        regionNode.setmMaxLatency(cfgRegion.getMMaxLatency() + "");
        List<Integer> basicBlocks = cfgRegion.getBasicBlocks();
        for (Integer bbid : basicBlocks) {
            regionNode.getBasic_blocks().add("" + bbid);
        }
        List<Integer> subRegions = cfgRegion.getSubRegions();
        for (Integer srid : subRegions) {
            regionNode.getSub_regions().add("" + srid);
        }
        return regionNode;
    }

    /**
     * Adds the text of each direct child element tagged "item" to the region's basic-block list;
     * deeper descendants are not visited and other tags are skipped.
     */
    private static void dealwithBasicBlocks(Node currentChild,
            CdfgHierarchyTreeRegionNode regionNode) {
        NodeList nodeList = currentChild.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node currentNode = nodeList.item(i);
            String nodeTag = AutoPilotDomUtil.getTagOfNode(currentNode);
            if (nodeTag.equals("item")) {
                String textValue = AutoPilotDomUtil
                        .getTextNodeValue(currentNode);
                regionNode.getBasic_blocks().add(textValue);
            }
        }
    }

    /**
     * Works like dealwithBasicBlocks but fills the sub-region list from the "item" children.
     */
    private static void dealWithSubRegions(Node currentChild,
            CdfgHierarchyTreeRegionNode regionNode) {
        NodeList nodeList = currentChild.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node currentNode = nodeList.item(i);
            String nodeTag = AutoPilotDomUtil.getTagOfNode(currentNode);
            if (nodeTag.equals("item")) {
                String textValue = AutoPilotDomUtil
                        .getTextNodeValue(currentNode);
                regionNode.getSub_regions().add(textValue);
            }
        }
    }

    /**
     * Rebuilds the whole tree on each call and returns the first region node whose trimmed id is
     * "1". Block nodes are skipped. It returns null when no such region exists, for example when
     * the model was not ready and the region list came back empty.
     */
    public static IRegionTreeObject getCfgRoot(DiagramEditor diagramEditor) {
        IRegionTreeObject root = null;
        List<IRegionTreeObject> allCfgNodes = getAllControlFlowNodes(diagramEditor);
        Iterator<IRegionTreeObject> cfgNodesIterator = allCfgNodes.iterator();
        while (cfgNodesIterator.hasNext()) {
            IRegionTreeObject currentNode = cfgNodesIterator.next();
            if (!(currentNode instanceof CdfgHierarchyTreeRegionNode)) {
                continue;
            }
            CdfgHierarchyTreeRegionNode currentRegionNode = (CdfgHierarchyTreeRegionNode) currentNode;
            if (currentRegionNode.getId().trim().equals("1")) {
                root = currentRegionNode;
                break;
            }
        }
        return root;
    }

    /**
     * Builds fresh node objects on every call, so nodes from an earlier call are different
     * instances and are not reused. For each region, every sub-region id is matched against all
     * regions and every basic-block id against all block nodes. Each match becomes a child, with
     * its parent set to the region. If two regions share an id, both are attached.
     */
    public static List<IRegionTreeObject> getAllControlFlowNodes(
            DiagramEditor diagramEditor) {
        List<IRegionTreeObject> allTreeNodes = new ArrayList<IRegionTreeObject>();
        File currentADBFile = getCorrespondingADBFile(diagramEditor);
        List<CdfgHierarchyTreeRegionNode> regionNodeList = getRegionNodeList(
                currentADBFile, diagramEditor);
        AutoPilotDiagramRepository diagramRepo = AutoPilotDiagramRepository
                .getInstance(diagramEditor.getDiagramEditPart());
        List<CdfgBlock> cdfgBlocks = diagramRepo.getAllBlockEObjects();
        List<CdfgHierarchyTreeBlockNode> blockNodeList = getHierarchyTreeBlockNodes(cdfgBlocks);
        // The inner searches walk this separate list of the same region nodes, so they do not
        // share the outer iterator over regionNodeList.
        ArrayList<CdfgHierarchyTreeRegionNode> copyRegionList = new ArrayList<CdfgHierarchyTreeRegionNode>();
        copyRegionList.addAll(regionNodeList);
        Iterator<CdfgHierarchyTreeRegionNode> regionIterator = regionNodeList
                .iterator();
        while (regionIterator.hasNext()) {
            CdfgHierarchyTreeRegionNode currentRegionNode = regionIterator
                    .next();
            Iterator<String> subRegionIterator = currentRegionNode
                    .getSub_regions().iterator();
            Iterator<String> subBlockIterator = currentRegionNode
                    .getBasic_blocks().iterator();
            while (subRegionIterator.hasNext()) {
                String subRegionId = subRegionIterator.next();
                Iterator<CdfgHierarchyTreeRegionNode> copyRegionIterator = copyRegionList
                        .iterator();
                while (copyRegionIterator.hasNext()) {
                    CdfgHierarchyTreeRegionNode copyRegionNode = copyRegionIterator
                            .next();
                    // Region ids are trimmed and sub-region ids are not; both come from
                    // generateRegion's integer-to-string conversion, so neither has spaces.
                    if (copyRegionNode.getId().trim().equals(subRegionId)) {
                        currentRegionNode.addChild(copyRegionNode);
                        copyRegionNode.setParent(currentRegionNode);
                    }
                }
            }
            while (subBlockIterator.hasNext()) {
                // Despite the variable name, this holds a basic-block id taken from the region's
                // basic-block list.
                String subRegionId = subBlockIterator.next();
                Iterator<CdfgHierarchyTreeBlockNode> blockListIterator = blockNodeList
                        .iterator();
                while (blockListIterator.hasNext()) {
                    CdfgHierarchyTreeBlockNode basicBlockNode = blockListIterator
                            .next();
                    // Turns the block's int id into the same decimal form generateRegion used,
                    // e.g. 7 becomes "7", so the string comparison below can match.
                    String blockId = new Integer(basicBlockNode.getBlockNode()
                            .getId()).toString();
                    if (blockId.trim().equals(subRegionId)) {
                        currentRegionNode.addChild(basicBlockNode);
                        basicBlockNode.setParent(currentRegionNode);
                    }
                }
            }
        }

        // The result lists all block nodes first and then all region nodes, each still in the
        // order it was built.
        allTreeNodes.addAll(blockNodeList);
        allTreeNodes.addAll(regionNodeList);
        return allTreeNodes;
    }

    /**
     * Wraps each CdfgBlock in a tree block node, keeping the input order; parents are set later by
     * the linking pass.
     */
    private static List<CdfgHierarchyTreeBlockNode> getHierarchyTreeBlockNodes(
            List<CdfgBlock> cdfgBlocks) {
        ArrayList<CdfgHierarchyTreeBlockNode> blockNodeList = new ArrayList<CdfgHierarchyTreeBlockNode>();
        Iterator<CdfgBlock> iterator = cdfgBlocks.iterator();
        while (iterator.hasNext()) {
            CdfgHierarchyTreeBlockNode treeBlockNode = new CdfgHierarchyTreeBlockNode();
            CdfgBlock currentClock = iterator.next();
            treeBlockNode.setBlockNode(currentClock);
            blockNodeList.add(treeBlockNode);
        }
        return blockNodeList;
    }

    /**
     * Returns an empty graph with no layout run for a block node or a childless region. Any region
     * child selects the region branch, which also handles block children; otherwise the block
     * branch runs.
     */
    public static DirectedGraph transformationCfgNodes(
            IRegionTreeObject cfgNode,
            AutoPilotDiagramRepository diagramRepository) {
        DirectedGraph result = new DirectedGraph();
        if (cfgNode instanceof CdfgHierarchyTreeRegionNode) {
            CdfgHierarchyTreeRegionNode regionNode = (CdfgHierarchyTreeRegionNode) cfgNode;
            org.eclipse.draw2d.graph.NodeList nodes = new org.eclipse.draw2d.graph.NodeList();
            EdgeList edges = new EdgeList();
            // The draw2d node list type is written out in full because the DOM Node and NodeList
            // types are imported under the same short names.
            org.eclipse.draw2d.graph.Node[] nodeArray = new org.eclipse.draw2d.graph.Node[regionNode.getChildren().size()];
            /*
             * If any child is a region, the children are laid out as regions;
             * otherwise they are laid out as blocks.
             */
            if (regionNode.getChildren().size() > 0) {
                if (containsRegionChild(regionNode)) {/*If this region contains child regions*/
                    // put node into node list
                    for (int i = 0; i < regionNode.getChildren().size(); i++) {
                        IRegionTreeObject child = regionNode.getChildren()
                                .get(i);
                        CfgRegionNode diNode = new CfgRegionNode(child);
                        nodes.add(diNode);
                    }
                    nodes.toArray(nodeArray);

                    // Initialize the relationship between cfgraph
                    // nodes according to cross cyclic control flow edges in
                    // diagram
                    InitializeRelationShipOfCfgRegionNodes(nodes,
                            diagramRepository);

                    // Initialize the edge list
                    for (int j = 0; j < nodes.size(); j++) {
                        // One Edge is made per distinct target; self cycles were recorded as a
                        // flag on the node and produce no edge here.
                        CfgRegionNode currentNode = (CfgRegionNode) nodes
                                .get(j);
                        ArrayList<CfgRegionNode> targetNodeList = currentNode
                                .getTargetNodeList();
                        if (currentNode.getTargetNodeList().size() > 0) {
                            for (int k = 0; k < targetNodeList.size(); k++) {
                                CfgRegionNode targetNode = targetNodeList
                                        .get(k);
                                Edge diEdge = new Edge(currentNode, targetNode);
                                // The width of 50 is handed to the layout as the edge's width.
                                diEdge.setWidth(50);
                                edges.add(diEdge);
                            }
                        }
                    }
                    // edge object
                    result.edges = edges;
                    result.nodes = nodes;
                    // Running DirectedGraphLayout gives the nodes positions before returning, so
                    // callers receive a graph that is already laid out.
                    new DirectedGraphLayout().visit(result);
                    return result;
                }
                // This branch is reached only when no child is a region, so every child here is a
                // block and findCfgBlockNode's cast holds.
                if (regionNode.getChildren().get(0) instanceof CdfgHierarchyTreeBlockNode) {/* If this region contains child blocks*/
                    // put node into node list
                    for (int i = 0; i < regionNode.getChildren().size(); i++) {
                        IRegionTreeObject child = regionNode.getChildren()
                                .get(i);
                        CfgRegionNode diNode = new CfgRegionNode(child);
                        nodes.add(diNode);
                    }
                    nodes.toArray(nodeArray);

                    // These connections cover all blocks in the diagram; any connection with an
                    // end outside this region finds no node and is dropped.
                    List<ConnectionEditPart> connections = diagramRepository
                            .getAllConnectionsBetweenBlocks();
                    for (int i = 0; i < connections.size(); i++) {
                        ConnectionEditPart connectionEditPart = connections
                                .get(i);
                        EditPart source = connectionEditPart.getSource();
                        EditPart target = connectionEditPart.getTarget();
                        // need to consider self cycle
                        if (source == target) {
                            CfgRegionNode cfgBlockNode = findCfgBlockNode(
                                    nodes, (ShapeNodeEditPart) source);
                            if (cfgBlockNode != null) {
                                cfgBlockNode.setContainedSelfCycle(true);
                            }
                        } else {
                            CfgRegionNode cfgSourceNode = findCfgBlockNode(
                                    nodes, (ShapeNodeEditPart) source);
                            CfgRegionNode cfgTargetNode = findCfgBlockNode(
                                    nodes, (ShapeNodeEditPart) target);
                            if (cfgSourceNode != null && cfgTargetNode != null) {
                                // The connection edit part is stored as the edge's data. Unlike
                                // the region branch, two connections between the same pair of
                                // blocks give two edges here.
                                Edge diEdge = new Edge(connectionEditPart,
                                        cfgSourceNode, cfgTargetNode);
                                diEdge.setWidth(50);
                                edges.add(diEdge);
                            }
                        }

                    }
                    // edge object
                    result.edges = edges;
                    result.nodes = nodes;
                    new DirectedGraphLayout().visit(result);
                    return result;
                }
            }

        }
        return result;
    }

    /**
     * Returns true at the first child that is a region; a region with no children returns false.
     */
    private static boolean containsRegionChild(CdfgHierarchyTreeRegionNode regionNode) {
        for (IRegionTreeObject child : regionNode.getChildren()) {
            if (child instanceof CdfgHierarchyTreeRegionNode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the node whose block is the same object as the edit part's semantic element, or null.
     * Each node's data must be a block tree node, or the cast throws, so it is only used from the
     * block branch.
     */
    private static CfgRegionNode findCfgBlockNode(org.eclipse.draw2d.graph.NodeList nodes,
            ShapeNodeEditPart editPart) {
        for (int i = 0; i < nodes.size(); i++) {
            CfgRegionNode cfgNode = (CfgRegionNode) nodes.get(i);
            CdfgHierarchyTreeBlockNode cfgBlockNode = (CdfgHierarchyTreeBlockNode) cfgNode.data;
            if (cfgBlockNode.getBlockNode() == editPart.resolveSemanticElement()) {
                return cfgNode;
            }
        }
        return null;
    }

    /**
     * For each block connection, finds every node whose subtree holds the source block, then every
     * node whose subtree holds the target block. Different nodes get one target link, added only
     * once; the same node is flagged as a self cycle. Example: for a connection 4→5, with block 4
     * inside child region A and block 5 as child block B, A gets B as a target; if both blocks lie
     * inside A, A is flagged instead.
     */
    private static void InitializeRelationShipOfCfgRegionNodes(org.eclipse.draw2d.graph.NodeList nodeList,
            AutoPilotDiagramRepository diagramRepository) {
        List<ConnectionEditPart> connections = diagramRepository
                .getAllConnectionsBetweenBlocks();
        for (int i = 0; i < connections.size(); i++) {// for each connection between blocks
            ConnectionEditPart connectionEditPart = connections.get(i);
            ShapeNodeEditPart source = (ShapeNodeEditPart) connectionEditPart
                    .getSource();
            ShapeNodeEditPart target = (ShapeNodeEditPart) connectionEditPart
                    .getTarget();
            for (int j = 0; j < nodeList.size(); j++) {// for each cfgRegionNode
                CfgRegionNode sourceRegionNode = (CfgRegionNode) nodeList.get(j);
                IRegionTreeObject sourceCfgRegionNode = (IRegionTreeObject) sourceRegionNode.data;
                // The block list of each node is rebuilt for every connection, so the cost grows
                // with connections times nodes squared times subtree size.
                ArrayList<CdfgBlock> sourceCdfgBlockList = new ArrayList<CdfgBlock>();
                computeAllCdfgBlockListInCfgRegion(sourceCfgRegionNode, sourceCdfgBlockList);
                // if the cfg region contains the source block of the control
                // flow edge
                if (sourceCdfgBlockList.contains(source.resolveSemanticElement())) {
                    for (int k = 0; k < nodeList.size(); k++) {
                        CfgRegionNode targetRegionNode = (CfgRegionNode) nodeList.get(k);
                        IRegionTreeObject targetCfgRegionNode = (IRegionTreeObject) targetRegionNode.data;
                        ArrayList<CdfgBlock> targetCdfgBlockList = new ArrayList<CdfgBlock>();
                        computeAllCdfgBlockListInCfgRegion(targetCfgRegionNode,
                                targetCdfgBlockList);
                        if (targetCdfgBlockList.contains(target.resolveSemanticElement())) {
                            if (sourceRegionNode != targetRegionNode) {
                                if (!sourceRegionNode.getTargetNodeList()
                                        .contains(targetRegionNode)) {
                                    sourceRegionNode.addTargetNode(targetRegionNode);
                                }
                            } else {
                                sourceRegionNode.setContainedSelfCycle(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the subtree depth first and appends each block in child order to the caller's list,
     * which is not cleared first. Region nodes add nothing themselves, a block node passed
     * directly adds just its block, and other object types add nothing.
     */
    public static void computeAllCdfgBlockListInCfgRegion(
            IRegionTreeObject currentRegionNode,
            ArrayList<CdfgBlock> cdfgBlockList) {
        if (currentRegionNode instanceof CdfgHierarchyTreeRegionNode) {
            CdfgHierarchyTreeRegionNode cfgRegionNode = (CdfgHierarchyTreeRegionNode) currentRegionNode;
            ArrayList<IRegionTreeObject> children = cfgRegionNode.getChildren();
            if (children.size() > 0) {
                for (int i = 0; i < children.size(); i++) {
                    IRegionTreeObject currentChild = children.get(i);
                    computeAllCdfgBlockListInCfgRegion(currentChild, cdfgBlockList);
                }
            }
        }else if (currentRegionNode instanceof CdfgHierarchyTreeBlockNode) {
        	CdfgHierarchyTreeBlockNode cfgBlockNode = (CdfgHierarchyTreeBlockNode) currentRegionNode;
        	cdfgBlockList.add(cfgBlockNode.getBlockNode());
        }
    }

    /**
     * Returns the first node that isThisRegion accepts, or null when none does.
     */
    private static CfgRegionNode findCfgRegionNode(org.eclipse.draw2d.graph.NodeList nodeList,
            ShapeNodeEditPart editPart) {
        CfgRegionNode regionNode = null;
        for (int i = 0; i < nodeList.size(); i++) {
            CfgRegionNode currentRegionNode = (CfgRegionNode) nodeList.get(i);
            if (isThisRegion(currentRegionNode, editPart)) {
                regionNode = currentRegionNode;
                break;
            }
        }
        return regionNode;
    }

    private static boolean isThisRegion(
            CfgRegionNode currentRegionNode, ShapeNodeEditPart editPart) {
        boolean isThisRegion = false;
        IRegionTreeObject cfgObj = (IRegionTreeObject) currentRegionNode.data;
        if (cfgObj instanceof CdfgHierarchyTreeRegionNode) {
            CdfgHierarchyTreeRegionNode cfgRegionNode = (CdfgHierarchyTreeRegionNode) cfgObj;
            Iterator<IRegionTreeObject> iterator = cfgRegionNode.getChildren()
                    .iterator();
            while (iterator.hasNext()) {
            }
        }
        // For a node wrapping a block, the match holds when its block equals the edit part's
        // semantic element.
        if (cfgObj instanceof CdfgHierarchyTreeBlockNode) {
            CdfgHierarchyTreeBlockNode cfgBlockNode = (CdfgHierarchyTreeBlockNode) cfgObj;
            if (cfgBlockNode.getBlockNode().equals(editPart.resolveSemanticElement())) {
                isThisRegion = true;
            }
        }
        return isThisRegion;
    }

    /* Relation between regions and pages */
    public static HashMap setCfgNodeToPageMap(IRegionTreeObject node,
            Composite composite) {
        cfgNodeToPage.put(node, composite);
        return cfgNodeToPage;
    }


    /**
     * Removes the node's page entry and the layout stored under that page, then recurses into all
     * children so the whole subtree is cleared. The composites themselves are not disposed here. A
     * node with no page gives a null composite, and removing null from the layout map changes
     * nothing unless a null key was stored.
     */
    public static void cleanupCfgNodeAndPageMap(IRegionTreeObject node) {
    	Composite comp = cfgNodeToPage.remove(node);
    	removeCompositeToLayoutMap(comp);
        for (IRegionTreeObject c : node.getChildren()) {
        	cleanupCfgNodeAndPageMap(c);
        }
    }

    /*
     * Relation between Composite and Layout
     */
    public static void setCompositeToLayoutMap(Composite compo,
            CfgGraphLayout layout) {
        cfgCompositeToLayoutMap.put(compo, layout);
    }

    private static CfgGraphLayout removeCompositeToLayoutMap(Composite compo) {
		return cfgCompositeToLayoutMap.remove(compo); 	
    }

    /**
     * Returns null when no layout was registered for the composite.
     */
    public static CfgGraphLayout getLayoutOfTheCompo(Composite compo) {
        CfgGraphLayout layout = null;
        layout = cfgCompositeToLayoutMap.get(compo);
        return layout;
    }

    /**
     * Returns null when no page was registered for the node.
     */
    public static Composite getCfgPage(IRegionTreeObject node) {
        Composite compiste = null;
        compiste = cfgNodeToPage.get(node);
        return compiste;
    }

    /**
     * Shows the page for one region level, building it on first use. The lookup key is the
     * region's referenced object, which on a build is set to its first child, so the region must
     * have at least one child or get(0) throws. A page is reused only when a composite is
     * registered under that referenced object.
     */
    public static void getNextPage(CdfgHierarchyTreeRegionNode regionNode,
            AutoPilotCfgViewPage cfgPage) {
        IRegionTreeObject child = regionNode.getReferObj();
        Composite complexCompo = null;
        complexCompo = AutoPilotCDFGUtil.getCfgPage(child);
        if (complexCompo == null) { /* the page has not been created yet. */
            // Before building, the page being left is recorded under this region node, which ties
            // the region to the page it was opened from.
            AutoPilotCDFGUtil.setCfgNodeToPageMap(regionNode,
                    cfgPage.getPageBook().getCurrentPage());
            complexCompo = new Composite(cfgPage.getPageBook(), SWT.BORDER);
            complexCompo.setLayout(new GridLayout());
            // Attach to each page a CdfgHierarchyTreeNode
            regionNode.setReferObj(regionNode.getChildren().get(0));
            // The composite's data carries the referenced child, so code holding only the
            // composite can find the tree node it shows.
            complexCompo.setData(regionNode.getReferObj());

            DirectedGraph transformationCfgNodes = AutoPilotCDFGUtil
                    .transformationCfgNodes(regionNode,
                            cfgPage.getDiagramRepository());

            CfgGraphLayout graphLayoutOfCfg = new CfgGraphLayout(
                    transformationCfgNodes, cfgPage.getDiagramEditor(),
                    cfgPage);
            // The layout draws the graph into the new composite and is then registered so
            // getLayoutOfTheCompo can find it for this page.
            graphLayoutOfCfg.run(complexCompo);
            AutoPilotCDFGUtil.setCompositeToLayoutMap(complexCompo,
                    graphLayoutOfCfg);
        }
        // Switch to next page
        cfgPage.getPageBook().setCurrentPage(complexCompo);
        // Show next page
        cfgPage.getPageBook().showPage(complexCompo);

    }

}
