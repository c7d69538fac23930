package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.CdfgSchedule;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgRegionImpl;
import com.obdanix.autopilot.ui.cdfg.impl.DBCdfgImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.TreeDiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

/**
 * Main Tree Editpart
 * This Editpart handles the top most layer of the schedule viewer. 
 * It is based on the TreeDiagramEditPart. And it removes the schedule element and shows only the regions within the Cdfg
 *
 */
public class AutoPilotTreeDiagramEditPart extends TreeDiagramEditPart {

	/**
	 * Constructor
	 * 
	 */
	public AutoPilotTreeDiagramEditPart(Object model) {
		super(model);
	}	

	/**
	 * Get the model children. 
	 * Excempt the CdfgSchedule element since we don't want it present in the Tree View
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected List getModelChildren() {
		ArrayList list = new ArrayList();
		
		if (getModel() instanceof Diagram) {
			Diagram diagram = (Diagram)getModel();
			List children = diagram.getChildren();
			Iterator it = children.iterator();		
			while (it.hasNext()) {
				// Every child of the diagram is cast to NodeImpl, so a child of any other view
				// type throws here.
				NodeImpl node = (NodeImpl) it.next();
				// Schedule nodes and nodes with no children are dropped, so only non-empty regions
				// appear at the top level.
				if( node.getElement() instanceof CdfgSchedule || node.getChildren().isEmpty()) {
					// do not add a CdfgScheduleImpl. We don't display this one in the treeview
					// do not display if no children
				} else {
					list.add(node);
				}
			}	
			return list;
		}
		// A model that is not a Diagram yields null, not an empty list.
		return null;
	}
	
	/**
	 * Instead of always displaying the default name "Cdfg". We display :
	 * 1) The name of the DbCdfgImpl, or "Schedule Viewer" if it has none
	 * 2) The region name if we display another region ex) BB0 or BB1 etc.
	 * 
	 */
	protected String getText() {
		String s = null;
		EObject el = ((View) getModel()).getElement();
		
		// A DBCdfgImpl with no name shows "Schedule Viewer". A region with no type name shows an
		// empty label. Any other element falls back to the default text.
		if(el != null && el instanceof DBCdfgImpl) {
			 DBCdfgImpl dbCdfg = (DBCdfgImpl)el;
			 s = dbCdfg.getName();
			 if( s != null) {
				 return s;
			 } else {
				 return "Schedule Viewer";
			 }
		} else if (el != null && el instanceof CdfgRegionImpl) {
			CdfgRegionImpl cdfgRegionImpl = (CdfgRegionImpl)el;
			s = cdfgRegionImpl.getTypeName();
			if( s != null) {
				 return s;
			 } else {
				 return "";
			 }
		}
		return super.getText();
	}
}
