/*
 * Lays out the shapes of a "Cdfg" diagram for GMF's layout service: input ports go in a left
 * column, output ports go to the right of the schedule columns, and top-level blocks and regions
 * stack vertically with x taken from node labels. The layout runnable first sweeps the layout
 * nodes to collect regions, top-level blocks and the schedule count. Then initStartValueMap turns
 * node labels into x start values, and a second sweep writes Bounds into each view and copies them
 * into the model as BlockBounds. The collected regions, blocks and start values live in instance
 * fields shared by the runnable and the part listener, and spacing and label width come from the
 * plugin's preference store.
 */
package com.obdanix.autopilot.ui.cdfg.custom.layout;

import com.obdanix.autopilot.ui.cdfg.BlockBounds;
import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgFactory;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.Direction;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditor;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgBlockImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgConstImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgPortImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgRegionImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.util.PartListenerAdapter;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.TopDownProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Layout provider chosen by provides for Cdfg diagrams. Instance state is filled during a layout
 * run and emptied by cleanup when a CdfgDiagramEditor closes.
 */
@SuppressWarnings("restriction")
public class AutoPilotCDFGLayoutProvider2 extends TopDownProvider {

    
    /**
     * Regions found among the layout nodes during the first sweep of a run. initStartValueMap
     * reads it to give each region and its blocks an x start value.
     */
    private List<CdfgRegion> regions = new ArrayList<CdfgRegion>();

    
    /**
     * Blocks whose container is not a CdfgRegion, collected during the first sweep. Each gets an
     * absolute x start value instead of one relative to a region.
     */
    private List<CdfgBlock> top_blocks = new ArrayList<CdfgBlock>();

    
    /**
     * Holds x start values for regions, blocks and nodes. Entries are recomputed at the start of
     * each layout run and are also cleared when a CdfgDiagramEditor closes.
     */
    private Map<EObject, Integer> startValueMap = new HashMap<EObject, Integer>();

    /**
     * Empties all three shared collections. It is called only from the part listener below.
     */
    private void cleanup() {
        regions.clear();
        startValueMap.clear();
        top_blocks.clear();
    }

    
    /**
     * Claims a layout operation when its first layout node's view belongs to a diagram of type
     * "Cdfg". If there are layout nodes, that first node alone decides. Only an empty node list
     * falls through to the layout hint, which must adapt to the string "DEFAULT".
     */
    public boolean provides(IOperation operation) {
        if (operation instanceof ILayoutNodeOperation) {

            Iterator nodes = ((ILayoutNodeOperation) operation).getLayoutNodes().listIterator();

            ILayoutNode layout_node = null;

            if (nodes.hasNext()) {
                layout_node = (ILayoutNode) nodes.next();
                View node = layout_node.getNode();
                Diagram container = node.getDiagram();
                if ((container != null) && container.getType().equals("Cdfg")) {
                    return true;
                } else {
                    return false;
                }
            }

            // Reached only with no layout nodes; the hint must adapt to String, and a null or
            // other value gives false.
            IAdaptable layoutHint = ((ILayoutNodeOperation) operation).getLayoutHint();
            String layoutType = layoutHint.getAdapter(String.class);

            return "DEFAULT".equals(layoutType);
        }
        return false;
    }

    
    /**
     * Clears the cached regions, blocks and start values whenever a CdfgDiagramEditor part closes,
     * so a later layout starts from empty collections.
     */
    private final IPartListener partListener = new PartListenerAdapter() {
        public void partClosed(IWorkbenchPart part) {
            if (part instanceof CdfgDiagramEditor) {
                cleanup();
            }
        }
    };

    
    /**
     * Registers the part listener on the active workbench page. This dereferences the active
     * window and page, so construction needs a workbench with an open page, as on the UI thread.
     */
    public AutoPilotCDFGLayoutProvider2() {

        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(partListener);
    }

    
    /**
     * Returns the runnable that does the layout; nothing is placed until it runs. The hint must
     * adapt to an IGraphicalEditPart, whose viewer's registry maps each notation view to its edit
     * part.
     */
    public Runnable layoutLayoutNodes(final List layoutNodes, final boolean offsetFromBoundingBox,
            IAdaptable layoutHint) {

        // Horizontal gap between the last schedule column and the column of output ports.
        final int space_between_blocks = 30;
        final List lnodes = layoutNodes;

        IGraphicalEditPart gep = layoutHint.getAdapter(IGraphicalEditPart.class);
        final Map registry = gep.getViewer().getEditPartRegistry();

        return new Runnable() {
            @Override
            public void run() {
                int schedule_count = 0;
                // First sweep: collects regions and top-level blocks, and counts schedules so the
                // output port column can be placed before any schedule is laid out.
                for (int i = 0; i < lnodes.size(); i++) {
                    ILayoutNode iln = (ILayoutNode) lnodes.get(i);
                    EObject object = iln.getNode().getElement();
                    if (object instanceof CdfgRegion) {
                        regions.add((CdfgRegion) object);
                    }
                    if (object instanceof CdfgBlock) {
                        CdfgBlock block = (CdfgBlock) object;
                        if (!(block.eContainer() instanceof CdfgRegion)) {
                            top_blocks.add((CdfgBlock) object);
                        }
                    }
                    if (object instanceof CdfgSchedule)
                        schedule_count++;
                }
                // Vertical cursors start at 30 and are advanced before each placement, so the
                // first item lands at 30 plus its own height plus the gap. For example, an input
                // port 20 high goes to y 80.
                int portAndConstY = 30;
                int outputPortY = 30;
                int blockRegionY = 30;
                int blockInRegionY = 0;
                int portAndConstX = 10;
                int scheduleX = 200;
                int scheduleHeight = 0;
                int blockInRegionHeight = 0;
                int regionX = 190;
                int nodeY = 0;
                int containerId = 0;
                EObject regionContainer = null;
                int nodeHeight = 0;
                int blockRegionHeight = 0;
                int verticalSpaceBetweenNodes = 10;
                // Gap between nodes stacked inside one block; IPreferenceStore.getInt gives 0 when
                // the key has neither a value nor a default.
                int verticalSpaceBetweenNode_Node = getBetweenNodesValueFromPreference();
                int verticalSpaceBetweenPortsOrConst = 30;
                // Width of one label step in pixels. Every x start value, node width, block width
                // and region width is a multiple of it.
                int nodeWidthUnit = getNodeWidthUnitValueFromPreference();
                int portAndConstHeight = 0;
                int portLength = 40;
                // output ports are placed to the right of all schedule columns
                int outputPortX = scheduleX + nodeWidthUnit * schedule_count + space_between_blocks;

                // Must follow the first sweep, since it reads regions and top_blocks to fill
                // startValueMap.
                initStartValueMap(nodeWidthUnit, regionX);
                ListIterator li = lnodes.listIterator();
                DBCdfgEditPart dbcdfgEditPart = null;

                int dbCdfgDiagramHeight = 0;
                // Second sweep: places each layout node in list order. Stacking depends on that
                // order, because each cursor is advanced by the previous item's height.
                while (li.hasNext()) {
                    ILayoutNode lnode = (ILayoutNode) li.next();

                    Node currentNode = lnode.getNode();
                    // Compartments are not placed; every other registered part is expected to be a
                    // ShapeNodeEditPart.
                    if (registry.get(currentNode) instanceof CompartmentEditPart) {
                        continue;
                    }
                    ShapeNodeEditPart currentEditPart = (ShapeNodeEditPart) registry.get(currentNode);
                    // On the first shape, takes the root contents as a DBCdfgEditPart and keeps
                    // its figure height as the full height of every schedule column.
                    if (dbcdfgEditPart == null) {
                        dbcdfgEditPart = (DBCdfgEditPart) currentEditPart.getRoot().getContents();
                        dbCdfgDiagramHeight = dbcdfgEditPart.getFigure().getBounds().height;
                    }

                    EObject obj = currentNode.getElement();

                    // Constants keep their current bounds.
                    if (obj instanceof CdfgConstImpl) {
                        continue;
                    }

                    if (obj instanceof CdfgPortImpl) {
                        CdfgPortImpl portImpl = (CdfgPortImpl) obj;
                        portImpl.getName();
                        Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
                        portAndConstHeight = lnode.getHeight();
                        // OUT and END ports stack in the right column at outputPortX, and IN ports
                        // stack in the left column at x 10. Both columns advance by the port's own
                        // height plus 30.
                        if (portImpl.getDirection() == Direction.DIR_OUT_LITERAL
                                || portImpl.getDirection() == Direction.DIR_END_LITERAL) {
                            outputPortY += portAndConstHeight + verticalSpaceBetweenPortsOrConst;
                            bounds.setX(outputPortX);
                            bounds.setY(outputPortY);
                        } else if (portImpl.getDirection() == Direction.DIR_IN_LITERAL) {
                            portAndConstY += portAndConstHeight + verticalSpaceBetweenPortsOrConst;
                            bounds.setY(portAndConstY);
                            bounds.setX(portAndConstX);
                        } else {
                            // Ports with any other direction go by id: zero or positive joins the
                            // left column, negative joins the right one.
                            if (portImpl.getId() >= 0) {
                                portAndConstY += portAndConstHeight + verticalSpaceBetweenPortsOrConst;
                                bounds.setY(portAndConstY);
                                bounds.setX(portAndConstX);
                            } else {
                                outputPortY += portAndConstHeight + verticalSpaceBetweenPortsOrConst;
                                bounds.setX(outputPortX);
                                bounds.setY(outputPortY);
                            }
                        }
                        // Every port gets the fixed width of 40, whatever its column.
                        bounds.setWidth(portLength);
                        lnode.getNode().setLayoutConstraint(bounds);

                    } else if (obj instanceof CdfgBlockImpl) {

                        Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
                        CdfgBlock block = (CdfgBlock) obj;
                        // Blocks inside a region stack from y 0 within that region. The cursor
                        // restarts when the container differs from the previous block's, so it
                        // relies on one region's blocks arriving together. Example: blocks 40 and
                        // 30 high sit at y 10 and 60.
                        if (obj.eContainer() instanceof CdfgRegionImpl) {
                            if (obj.eContainer() != regionContainer) {
                                regionContainer = obj.eContainer();
                                blockInRegionY = 0;
                                blockInRegionHeight = 0;
                            }
                            blockInRegionY += blockInRegionHeight + verticalSpaceBetweenNodes;
                            blockInRegionHeight = lnode.getHeight();
                            bounds.setY(blockInRegionY);
                            // Precondition: the block's region was collected in the first sweep,
                            // so the map holds a relative x for it; unboxing a missing entry would
                            // throw.
                            bounds.setX(startValueMap.get((CdfgBlock) obj));
                            bounds.setWidth(computeBlockWidth((CdfgBlock) obj, nodeWidthUnit));
                            // Mirrors the computed view bounds into the semantic block as a new
                            // BlockBounds, with the width stored as wide.
                            BlockBounds bb = CdfgFactory.eINSTANCE.createBlockBounds();
                            bb.setX(bounds.getX());
                            bb.setY(bounds.getY());
                            bb.setHeight(bounds.getHeight());
                            bb.setWide(bounds.getWidth());
                            block.setBounds(bb);
                            lnode.getNode().setLayoutConstraint(bounds);
                        } else {
                            // Top-level blocks share the blockRegionY cursor with regions, so both
                            // interleave in one vertical stack in list order.
                            blockRegionY += blockRegionHeight + verticalSpaceBetweenNodes;
                            blockRegionHeight = lnode.getHeight();
                            bounds.setY(blockRegionY);
                            bounds.setX(startValueMap.get((CdfgBlock) obj));
                            bounds.setWidth(computeBlockWidth((CdfgBlock) obj, nodeWidthUnit));
                            BlockBounds bb = CdfgFactory.eINSTANCE.createBlockBounds();
                            bb.setX(bounds.getX());
                            bb.setY(bounds.getY());
                            bb.setHeight(bounds.getHeight());
                            bb.setWide(bounds.getWidth());
                            block.setBounds(bb);
                            lnode.getNode().setLayoutConstraint(bounds);
                            // Tracks the lowest bottom edge, read from the edit part's figure,
                            // among top-level blocks and regions.
                            int bottom_y = currentEditPart.getFigure().getBounds().getBottomLeft().y;
                            if (scheduleHeight < bottom_y)
                                scheduleHeight = bottom_y;
                        }
                    } else if (obj instanceof CdfgNodeImpl) {
                        CdfgNodeImpl node = (CdfgNodeImpl) obj;
                        // A node's container must be a CdfgBlockImpl; its id tells when the node
                        // stack moves to a new block.
                        CdfgBlockImpl cdfgBlock = (CdfgBlockImpl) node.eContainer();
                        Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
                        int label = node.getNodeLabel();
                        int latency = node.getNodeLatency();

                        int blockID = cdfgBlock.getId();

                        // restart vertical stacking when entering a new block
                        if (containerId != blockID) {
                            containerId = blockID;
                            nodeY = 0;
                        }
                        // nodeHeight still holds the previous node's height, so the first node of
                        // a new block is placed at the gap plus that height.
                        nodeY += verticalSpaceBetweenNode_Node + nodeHeight;
                        nodeHeight = lnode.getHeight();
                        bounds.setY(nodeY);
                        // x is the node's label offset within its block from startValueMap, or
                        // label times unit when its block was not collected. Width covers its
                        // latency: latency 2 with unit 50 gives 150.
                        Integer x = startValueMap.get((CdfgNode) obj);
                        if (x != null)
                            bounds.setX(x);
                        else
                            bounds.setX(label * nodeWidthUnit);
                        bounds.setWidth((latency + 1) * nodeWidthUnit);
                        lnode.getNode().setLayoutConstraint(bounds);
                    } else if (obj instanceof CdfgRegionImpl) {
                        Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
                        // Regions take the next slot in the stack shared with top-level blocks, at
                        // the x computed from their smallest node label.
                        blockRegionY += blockRegionHeight + verticalSpaceBetweenNodes;
                        blockRegionHeight = lnode.getHeight();
                        bounds.setY(blockRegionY);
                        bounds.setX(startValueMap.get((CdfgRegion) obj));
                        bounds.setWidth(computeRegionWidth((CdfgRegionImpl) obj, nodeWidthUnit));
                        BlockBounds bb = CdfgFactory.eINSTANCE.createBlockBounds();
                        bb.setX(bounds.getX());
                        bb.setY(bounds.getY());
                        bb.setHeight(bounds.getHeight());
                        bb.setWide(bounds.getWidth());
                        ((CdfgRegion) obj).setBounds(bb);
                        lnode.getNode().setLayoutConstraint(bounds);
                        int bottom_y = currentEditPart.getFigure().getBounds().getBottomLeft().y;
                        if (scheduleHeight < bottom_y)
                            scheduleHeight = bottom_y;
                    } else if (obj instanceof CdfgSchedule) {
                        // Each schedule fills one column of the unit's width, running from y 0
                        // down the full diagram height. Successive schedules move right by one
                        // unit from x 200.
                        Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
                        bounds.setWidth(nodeWidthUnit);
                        bounds.setX(scheduleX);
                        bounds.setY(0);
                        bounds.setHeight(dbCdfgDiagramHeight);
                        scheduleX += nodeWidthUnit;
                        lnode.getNode().setLayoutConstraint(bounds);
                    }
                }

            }

            
            // Spans the smallest to the largest node label over all blocks of the region, plus a
            // 20 pixel margin. Example: labels 3 to 7 with unit 50 give 5 × 50 + 20 = 270.
            private int computeRegionWidth(CdfgRegionImpl obj, int node_width_unit) {
                int start_label = Integer.MAX_VALUE;
                int end_label = Integer.MIN_VALUE;
                List<CdfgBlock> child_blocks = obj.getBasic_blocks();
                List<CdfgNode> all_nodes = new ArrayList<CdfgNode>();
                for (CdfgBlock block : child_blocks) {
                    all_nodes.addAll(block.getNode_objs());
                }
                for (CdfgNode node : all_nodes) {
                    if (node.getNodeLabel() < start_label) {
                        start_label = node.getNodeLabel();
                    }
                    if (node.getNodeLabel() > end_label) {
                        end_label = node.getNodeLabel();
                    }
                }
                return (end_label - start_label + 1) * node_width_unit + 20;
            }

            
            // Spans from the smallest label to the furthest label plus latency, plus 10. Example:
            // min label 2, furthest node label 5 with latency 2, unit 50 give (5 + 2 − 2 + 1) × 50
            // + 10 = 310. An empty block gets unit + 10.
            private int computeBlockWidth(CdfgBlock obj, int node_width_unit) {
                CdfgNode min_label_node = computeMinNodeLabelNode(obj);
                CdfgNode max_time_cycle_node = computeMaxCycleNode(obj);
                int min_label = min_label_node == null ? 0 : min_label_node.getNodeLabel();
                int max_label = max_time_cycle_node == null ? 0 : max_time_cycle_node.getNodeLabel();
                int max_latency = max_time_cycle_node == null ? 0 : max_time_cycle_node.getNodeLatency();
                int result = (max_label + max_latency - min_label + 1) * node_width_unit;
                return result + 10;
            }

            
            // Returns the node whose label plus latency is largest, keeping the earlier node on
            // ties, or null for a block without nodes.
            private CdfgNode computeMaxCycleNode(CdfgBlock obj) {
                List<CdfgNode> node_objs = obj.getNode_objs();
                if (node_objs.size() == 0) {
                    return null;
                }
                CdfgNode result = node_objs.get(0);
                for (int i = 1; i < node_objs.size(); i++) {
                    CdfgNode tempNode = node_objs.get(i);
                    if ((result.getNodeLabel() + result.getNodeLatency()) < (tempNode.getNodeLabel() + tempNode
                            .getNodeLatency())) {
                        result = tempNode;
                    }
                }
                return result;
            }

            
            // Returns the node with the smallest label, keeping the earlier node on ties, or null
            // for a block without nodes.
            private CdfgNode computeMinNodeLabelNode(CdfgBlock obj) {
                List<CdfgNode> node_objs = obj.getNode_objs();
                if (node_objs.size() == 0) {
                    return null;
                }
                CdfgNode result = node_objs.get(0);
                for (int i = 1; i < node_objs.size(); i++) {
                    CdfgNode tempNode = node_objs.get(i);
                    if (result.getNodeLabel() > tempNode.getNodeLabel()) {
                        result = tempNode;
                    }
                }
                return result;
            }

            
            // Rebuilds all x start values from the collected regions and top-level blocks. Region
            // and top-level block values are absolute, from region_x. Block values inside a region
            // and node values inside a block are offsets from their container's smallest label.
            private void initStartValueMap(int node_width_unit, int region_x) {
                startValueMap.clear();
                for (int i = 0; i < regions.size(); i++) {
                    CdfgRegion region = regions.get(i);
                    // The map is cleared first, so every collected region, block and node is
                    // computed again on each run.
                    if (startValueMap.get(region) == null) {
                        List<CdfgBlock> blocks = region.getBasic_blocks();
                        int minValue = computeMinValueRelatively(blocks, node_width_unit);
                        // Example: region_x 190, unit 50 and block minimum labels 3 and 5 put the
                        // region at 340, with its blocks at offsets 0 and 100.
                        startValueMap.put(region, region_x + minValue * node_width_unit);
                    }
                }

                for (int i = 0; i < top_blocks.size(); i++) {
                    CdfgBlock block = top_blocks.get(i);
                    if (startValueMap.get(block) == null) {
                        List<CdfgNode> nodes = block.getNode_objs();
                        if (nodes.size() != 0) {
                            CdfgNode temp_min = nodes.get(0);
                            for (int k = 1; k < nodes.size(); k++) {
                                if (temp_min.getNodeLabel() > nodes.get(k).getNodeLabel()) {
                                    temp_min = nodes.get(k);
                                }
                            }
                            // Example: region_x 190, unit 50 and smallest label 2 put the block at
                            // 190 + 5 + 100 = 295. Its nodes then sit at (label − 2) × 50.
                            startValueMap.put(block, region_x + 5 + temp_min.getNodeLabel() * node_width_unit);
                            for (int k = 0; k < nodes.size(); k++) {
                                CdfgNode node = nodes.get(k);
                                startValueMap.put(node, (node.getNodeLabel() - temp_min.getNodeLabel())
                                        * node_width_unit);
                            }
                            continue;
                        }
                        // A block without nodes starts at region_x + 5 and adds no node entries.
                        startValueMap.put(block, region_x + 5);
                    }
                }
            }

            
            // Computes each block's smallest label, records every block at unit × (its minimum −
            // the region's minimum), and returns the region's minimum. An empty list returns 0.
            private int computeMinValueRelatively(List<CdfgBlock> base_blocks, int node_width_unit) {
                int tempStartValue;
                Map<CdfgBlock, Integer> base_blocksMap = new HashMap<CdfgBlock, Integer>();
                int minStartValue = 0;
                for (int j = 0; j < base_blocks.size(); j++) {
                    CdfgBlock block = base_blocks.get(j);
                    tempStartValue = computeBaseBlockStartValueRelatively(block, node_width_unit);
                    base_blocksMap.put(block, tempStartValue);
                    if (j == 0) {
                        minStartValue = tempStartValue;
                        continue;
                    }
                    if (minStartValue > tempStartValue) {
                        minStartValue = tempStartValue;
                    }
                }
                for (int j = 0; j < base_blocks.size(); j++) {
                    CdfgBlock block = base_blocks.get(j);
                    startValueMap.put(block, node_width_unit * (base_blocksMap.get(block) - minStartValue));
                }
                return minStartValue;
            }

            
            // Records each node's x as (label − smallest label in the block) × unit and returns
            // that smallest label, or 0 for a block without nodes.
            private int computeBaseBlockStartValueRelatively(CdfgBlock block, int node_width_unit) {
                List<CdfgNode> nodes = block.getNode_objs();
                CdfgNode min_node = null;
                if (nodes.size() > 0) {
                    min_node = nodes.get(0);
                }
                for (int j = 1; j < nodes.size(); j++) {
                    if (min_node.getNodeLabel() > nodes.get(j).getNodeLabel()) {
                        min_node = nodes.get(j);
                    }
                }
                int min_node_label = 0;
                min_node_label = min_node == null ? 0 : min_node.getNodeLabel();
                for (int j = 0; j < nodes.size(); j++) {
                    CdfgNode node = nodes.get(j);
                    startValueMap.put(node, (node.getNodeLabel() - min_node_label) * node_width_unit);
                }
                return min_node_label;
            }

            
            // Reads the pixel width of one label step from the plugin preferences; 0 when unset,
            // which collapses all x offsets and widths.
            private int getNodeWidthUnitValueFromPreference() {
                @SuppressWarnings("restriction")
                IPreferenceStore pStore = CdfgDiagramEditorPlugin.getInstance().getPreferenceStore();
                int nodeWidthUnitValue = pStore.getInt("node_width_unit_key");
                return nodeWidthUnitValue;
            }

            
            // Reads the vertical gap between nodes of one block from the plugin preferences; 0
            // when unset.
            private int getBetweenNodesValueFromPreference() {
                @SuppressWarnings("restriction")
                IPreferenceStore pStore = CdfgDiagramEditorPlugin.getInstance().getPreferenceStore();
                int spaceBetweenNodesValue = pStore.getInt("vertical_space_between_node_key");
                return spaceBetweenNodesValue;
            }
        };
    }

}
