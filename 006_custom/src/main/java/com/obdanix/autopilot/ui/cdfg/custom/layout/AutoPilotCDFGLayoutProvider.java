package com.obdanix.autopilot.ui.cdfg.custom.layout;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgBlockImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgConstImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgPortImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgRegionImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgScheduleImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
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

public class AutoPilotCDFGLayoutProvider extends TopDownProvider {

	/**
	 * Schedule layout nodes collected during layout.
	 */
	private ArrayList<ILayoutNode> schedules = new ArrayList<ILayoutNode>();

	@Override
	public boolean provides(IOperation operation) {
		if (operation instanceof ILayoutNodeOperation) {
			List lnodes = ((ILayoutNodeOperation) operation).getLayoutNodes();

			ListIterator li = lnodes.listIterator();
			// Only the first layout node decides: for a non-empty list the result depends solely
			// on whether its diagram exists and has type "Cdfg". The DEFAULT hint below is reached
			// only for an empty list.
			if (li.hasNext()) {
				View node = ((ILayoutNode) li.next()).getNode();
				Diagram container = node.getDiagram();
				
				// The container (the diagram) may be null; it is then not
				// treated as a Cdfg diagram.
				if (container != null && container.getType().equals("Cdfg")) {
					return true;
				} else if (container == null || !container.getType().equals("Cdfg")) {
					return false;
				}
			}
			IAdaptable layoutHint = ((ILayoutNodeOperation) operation)
					.getLayoutHint();
			String layoutType = layoutHint
					.getAdapter(java.lang.String.class);
			if ("DEFAULT".equals(layoutType))
				return true;
		}

		return false;
	}

	@Override
	public Runnable layoutLayoutNodes(final List layoutNodes,
			boolean offsetFromBoundingBox, IAdaptable layoutHint) {
		final List lnodes = layoutNodes;
		IGraphicalEditPart gep = layoutHint.
				getAdapter(IGraphicalEditPart.class);
		final Map registry = gep.getViewer().getEditPartRegistry();

		return new Runnable() {
			
			public void run() {
				int scheduleY = 0;
				int portAndConstY = 30;
				int blockRegionY = 30;
				int blockInRegionY = 0;
				int portAndConstX = 10;
				int blockX = 300;			/* Magic number. reset the default x for top level block. */
				int scheduleX  = 305; 		/* Magic number! reset the default x for top level schedule. */
				
				int scheduleHeight = 0;
				int blockInRegionHeight = 0;
				
				int regionX   = 295;
				int blockInRegionX = 0;		/* Magic number! reset the default x for block in region. */

				int nodeY = 0;				/* Magic number. reset the default Y for nodes.*/
				int containerId = 0;
				EObject currentRegion = null;
				int nodeHeight = 0;
				int blockRegionHeight = 0;
				
				int verticalSpaceBetweenNodes = 10;
				int verticalSpaceBetweenNode_Node = getBetweenNodesValueFromPreference();
				int verticalSpaceBetweenPortsOrConst = 30;
				/* Width of one schedule step; node x and width are multiples of it. */
				int nodeWidthUnit = getNodeWidthUnitValueFromPreference(); 
				int portAndConstHeight = 0;
				int pixesOfEachCharacter = 8;
				
				ListIterator li = lnodes.listIterator();
				/* the Cdfg diagram edit part. */
				DBCdfgEditPart dbcdfgEditPart = null;
				int dbCdfgDiagramHeight = 0;
				while (li.hasNext()) {
					ILayoutNode lnode = (ILayoutNode) li.next();
					Node currentNode = lnode.getNode();
					// Compartments are skipped so that the cast below only sees shape edit parts.
					if (registry.get(currentNode) instanceof CompartmentEditPart){
						continue;
					}
					ShapeNodeEditPart currentEditPart = (ShapeNodeEditPart) registry.get(currentNode);
					
					// The diagram edit part and its height are read once, from the first shape
					// node; every schedule column takes that height.
					if (dbcdfgEditPart == null) {
						dbcdfgEditPart = (DBCdfgEditPart) currentEditPart.getRoot().getContents();
						dbCdfgDiagramHeight = dbcdfgEditPart.getFigure().getBounds().height;
					}
					EObject obj = currentNode.getElement();
					if (obj instanceof CdfgConstImpl){
						CdfgConstImpl constImpl = (CdfgConstImpl) obj;
						
						String name = constImpl.getName();
						Bounds bounds = (Bounds) lnode.getNode()
								.getLayoutConstraint();

						// Each port or constant goes below the previous one by its height plus 30.
						// Starting from 30, the first lands at y 60; if it is 20 tall, the next
						// lands at 110. Ports and constants share this running y.
						portAndConstY =  portAndConstY + portAndConstHeight+ verticalSpaceBetweenPortsOrConst;
						portAndConstHeight = lnode.getHeight();
						bounds.setY(portAndConstY);
						/* The width follows the length of the name. */
						bounds.setX(portAndConstX);
						// A 5-character name gives width 40.
						bounds.setWidth(name.length() * pixesOfEachCharacter);
						lnode.getNode().setLayoutConstraint(bounds);
					} else if (obj instanceof CdfgPortImpl) {
						CdfgPortImpl portImpl = (CdfgPortImpl) obj;
						
						String name = portImpl.getName();
						Bounds bounds = (Bounds) lnode.getNode()
								.getLayoutConstraint();
						portAndConstY =  portAndConstY + portAndConstHeight+ verticalSpaceBetweenPortsOrConst;
						portAndConstHeight = lnode.getHeight();
						bounds.setY(portAndConstY);
						/* The width follows the length of the name. */
						bounds.setX(portAndConstX);
						bounds.setWidth(name.length() * pixesOfEachCharacter);
						lnode.getNode().setLayoutConstraint(bounds);
					} else if (obj instanceof CdfgBlockImpl) {
						Bounds bounds = (Bounds) lnode.getNode()
								.getLayoutConstraint();
						EObject container = obj.eContainer();

						if (container instanceof CdfgRegionImpl){
						/* If the block is in region.*/
							if (container != currentRegion) {
								currentRegion = container;
								blockInRegionY = 0;
								blockInRegionHeight = 0;
							}
							blockInRegionY =  blockInRegionY + blockInRegionHeight + verticalSpaceBetweenNodes; 
							blockInRegionHeight = lnode.getHeight();
							bounds.setY(blockInRegionY);
							bounds.setX(blockInRegionX);
							lnode.getNode().setLayoutConstraint(bounds);
							continue;
						} else {
						/* If the block is not in region. (directly in the cdfg) */
							blockRegionY = blockRegionY + blockRegionHeight + verticalSpaceBetweenNodes;
							blockRegionHeight = lnode.getHeight();
							bounds.setY(blockRegionY);
							bounds.setX(blockX);
							lnode.getNode().setLayoutConstraint(bounds);
							int blockBottomY = currentEditPart.getFigure().getBounds().getBottomLeft().y;
							// Tracks the lowest bottom edge of top-level blocks and regions, read
							// from the current figure bounds.
							if (scheduleHeight < blockBottomY) {
								scheduleHeight = blockBottomY; 
							}
						}
						
					} else if (obj instanceof CdfgNodeImpl) {
						CdfgNodeImpl nodeImpl = (CdfgNodeImpl) obj;
						CdfgBlockImpl container = (CdfgBlockImpl) nodeImpl
								.eContainer();

						Bounds bounds = (Bounds) lnode.getNode()
								.getLayoutConstraint();
						int currentLabel = nodeImpl.getNodeLabel();
						int currentLatency = nodeImpl.getNodeLatency();
						
						/* Restart the node Y coordinate for each new block. */
						int id = container.getId();
						if (containerId != id){
							containerId = id;
							nodeY = 0;
						}
						nodeY = nodeY + verticalSpaceBetweenNode_Node + nodeHeight; 
						nodeHeight = lnode.getHeight();
						bounds.setY(nodeY);

						/*
						 * If the node's width equals -1, its x and width are
						 * taken from the node's label and latency; otherwise
						 * the label and latency are taken from its bounds.
						 */
						int remainder = 0;
						// Width -1 means no width yet, so x and width come from the model. With
						// unit 20, label 3 and latency 1, x is 60 and width is 40.
						if (bounds.getWidth() == -1) {
							bounds.setX(currentLabel * nodeWidthUnit);
							bounds.setWidth((currentLatency + 1)
									* nodeWidthUnit);
						} else {
							// The dragged x is snapped down to a whole step and written back as
							// the label. With unit 20, x 45 gives label 2 and x 40. Labels below 0
							// are clamped to 0. A width-unit preference of 0 makes these divisions
							// throw ArithmeticException.
							remainder = bounds.getX() % nodeWidthUnit;
							int revisedLabel = bounds.getX() / nodeWidthUnit;

							if ((remainder != 0)
									|| (revisedLabel != currentLabel)) {

								if (revisedLabel < 0) {
									revisedLabel = 0;
								}
								nodeImpl.setNodeLabel(revisedLabel);
								bounds.setX(revisedLabel * nodeWidthUnit);
							}

							remainder = bounds.getWidth() % nodeWidthUnit;

							int revisedLatency = 0;

							// Width is rounded up to whole steps. With unit 20, width 45 gives 3
							// steps, width 60 and stored latency 2, since width is latency + 1
							// steps.
							if (remainder != 0) {
								revisedLatency = bounds.getWidth() / nodeWidthUnit + 1;
							} else {
								revisedLatency = bounds.getWidth()/ nodeWidthUnit;
							}
							if (bounds.getWidth() == -1) {
								bounds.setWidth(currentLatency * nodeWidthUnit);

							} else if ((remainder != 0)
									|| (revisedLatency != currentLatency)) {
								/*
								 * If latency equals 0, its width will be set as
								 * 1 and if latency equals -1, its width will be
								 * set as 0 (no label).
								 */
								nodeImpl.setNodeLatency(revisedLatency - 1);
								bounds.setWidth(revisedLatency * nodeWidthUnit);
							}

						}

						lnode.getNode().setLayoutConstraint(bounds);
					} else if (obj instanceof CdfgRegionImpl) {
						Bounds bounds = (Bounds) lnode.getNode()
								.getLayoutConstraint();
						blockRegionY = blockRegionY + blockRegionHeight + verticalSpaceBetweenNodes;
						blockRegionHeight = lnode.getHeight();
						bounds.setY(blockRegionY);
						bounds.setX(regionX);
						lnode.getNode().setLayoutConstraint(bounds);
						
						int regionBottomY = currentEditPart.getFigure().getBounds().getBottomLeft().y;
						if (scheduleHeight < regionBottomY) {
							scheduleHeight = regionBottomY; 
						}
					} else if (obj instanceof CdfgScheduleImpl) {
						// Schedule columns are one unit wide, placed left to right from x 305, and
						// span the full diagram height.
						Bounds bounds = (Bounds) lnode.getNode().getLayoutConstraint();
						bounds.setY(scheduleY);
						bounds.setWidth(nodeWidthUnit);
						bounds.setX(scheduleX);
						bounds.setHeight(dbCdfgDiagramHeight);
						scheduleX += nodeWidthUnit;
						lnode.getNode().setLayoutConstraint(bounds);
						
						schedules.add(lnode);
					}
				}
			}

			/**
			 * Get the node width unit from the preference store. 
			 * @return the node width unit
			 */
			private int getNodeWidthUnitValueFromPreference() {
				IPreferenceStore pStore = CdfgDiagramEditorPlugin.getInstance().getPreferenceStore();
				// IPreferenceStore.getInt returns 0 when the key has no value.
				return pStore.getInt("node_width_unit_key");
			}

			/**
			 * Get the vertical space value between two nodes from the preference store.
			 * @return the vertical space value between two nodes
			 */
			private int getBetweenNodesValueFromPreference() {
				IPreferenceStore pStore = CdfgDiagramEditorPlugin.getInstance().getPreferenceStore();
				return pStore.getInt("vertical_space_between_node_key");
			}
		};
	}
}
