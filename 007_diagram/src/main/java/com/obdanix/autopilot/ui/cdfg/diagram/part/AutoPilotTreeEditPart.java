package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgNodeImpl;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgRegionImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeEditPart;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

/**
 * Main Tree Editpart
 * This Editpart handles all the sub element of the schedule viewer. 
 * All elements except the one located in the main top most layer are handled by this editpart
 *
 */
public class AutoPilotTreeEditPart extends TreeEditPart {
	
	/**
	 * Constructor
	 * 
	 */
	public AutoPilotTreeEditPart(Object model) {
		super(model);
	}	
	
	/**
	 * Get the model children.
	 * Exclempt the CdfgSchedule element since we don't want them present in the display
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected List getModelChildren() {
		ArrayList list = new ArrayList();
		if (getModel() instanceof NodeImpl) {
			List children = ((NodeImpl) getModel()).getChildren();
			NodeImpl nodeImpl = (NodeImpl)getModel();
			EObject modelEl = nodeImpl.getElement();
			if(modelEl instanceof CdfgBlock || modelEl instanceof CdfgRegion) {
				// we are not interested in display sub element which resides within a child / region / block
				// therefor we need to peel of one layer. This require a type casting of the last child.
				// but it is only done for the element types listed above. (CdfgBlock, CdfgRegion). If we don't do this we display 
				// everything in the diagram and the treeview will be filled up with unwanted element inside these block or regions
				NodeImpl activeCompartment = (NodeImpl) nodeImpl.getChildren().get(nodeImpl.getChildren().size()-1);
				children = activeCompartment.getChildren();
			}       
								
			Iterator it = children.iterator();
			while (it.hasNext()) {
				NodeImpl node = (NodeImpl) it.next();
				// The same filter as the top level applies: schedule nodes and childless nodes are
				// hidden at every depth.
				if( node.getElement() instanceof CdfgSchedule || node.getChildren().isEmpty()) {
					// do not add a CdfgScheduleImpl. We don't display this one in the treeview
					// do not display if no children
				} else {
					list.add(node);
				}	
			}	
			return list;
		}	
		// A model that is not a NodeImpl yields null, not an empty list.
		return null;
	}

	/**
	 * Overridden. Removes the component role edit policy from the tree element.
	 * 
	 */
	protected void createEditPolicies() {
		// super is not called, so no default policies are installed and only the component role is
		// removed.
		removeEditPolicy(EditPolicy.COMPONENT_ROLE);
	}
	
	/**
	 * Overridden handleNotificationEvent. We override to make sure the we refresh the UI when the ordering of the sub elements are changed.
	 * It is possible to change the order of elements within the same layer.
	 */	
	protected void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		// Changes to either the persisted or the transient child lists rebuild the children, so a
		// reorder within one layer shows in the tree. All other notifications go to the default
		// handling.
		if (NotationPackage.eINSTANCE.getView_PersistedChildren() == feature
			|| NotationPackage.eINSTANCE.getView_TransientChildren() == feature) {
				refreshChildren();
		} else {
			super.handleNotificationEvent(event);
		}
	}
	
	/**
	 * Instead of always displaying the default name "Cdfg". We display :
	 * 1) The element Opcode in case of a CdfgNodeImpl Ex) in the figure "add", "fadd" etc
	 * 2) The element TypeName in case of a CdfgRegionImpl Ex) "BB0", "BB1" etc
	 * 
	 */
	public String getText() {
		String s = null;
		EObject el = ((View) getModel()).getElement();
		// A node or region whose opcode or type name is null falls through to the empty label.
		// Only other element types use the default text.
		if(el != null && el instanceof CdfgNodeImpl) {
			 CdfgNodeImpl cdfgNode = (CdfgNodeImpl)el;
			 s = cdfgNode.getOpcode();
			 if( s != null) {
				 return s;
			 } 
		} else if (el != null && el instanceof CdfgRegionImpl) {
			CdfgRegionImpl cdfgRegionImpl = (CdfgRegionImpl)el;
			s = cdfgRegionImpl.getTypeName();
			if( s != null) {
				 return s;
			 } 
		} else {
			return super.getText();
		}
		return "";
	}	
}
