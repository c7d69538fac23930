package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgConstEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgPortEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.impl.CdfgRegionImpl;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gmf.runtime.notation.impl.DiagramImpl;
import org.eclipse.gmf.runtime.notation.impl.NodeImpl;

/**
 * Selection synchronizer
 *
 */
public class AutoPilotSelectionSynchronizer extends SelectionSynchronizer {

	/**
	 * Samples all editparts in the diagram and checks if there is any that match the current selection in the treeview
	 * The selection in the treeview is compared with editparts using a unique identifier from the domain model.
	 * In Cdfg this is being handled by getId(). But if the domain model changes we need to change also this method in order to return a unique ID for each element in the domain model.
	 * 
	 */
	protected EditPart convert(EditPartViewer viewer, EditPart part) {
		// implemented using AutoPilot specific approach instead of the default implementation
		// of SelectionSynchronizer "convert"

		Set keyset = viewer.getEditPartRegistry().keySet();
		// The registry maps model objects to edit parts. Both sides are compared by domain id, so
		// a match can come from a different viewer than the one the part lives in.
		int modelId = getId(part.getModel());
		EditPart temp = null;
		// Every key is visited and the last qualified match wins, so the order of the registry's
		// key set decides between several parts with the same id.
		Iterator it = keyset.iterator();
		while (it.hasNext()) {
			Object key = it.next();
			int keyId = getId(key);
			if( modelId == keyId) {
				Object query = viewer.getEditPartRegistry().get(key);
				// The registry also holds parts of types outside the supported list, and those are
				// never returned.
				if (isQualifiedEditpart(query)) {
					temp =(EditPart) query;				
				} 
			}			
		}	
		// if not null return EditPart. If null return null.
		EditPart results = null;
		if (temp != null) {
			results = temp;
		}
		return results;
	}
	
	/**
	 * We need to check so that we have only EditParts. The hash also contains EObject and other elements we are not interested in.
	 * Here is the list of supported EditParts
	 * CdfgBlockEditPart
	 * CdfgBlock2EditPart
	 * CdfgConstEditPart
	 * CdfgNode2EditPart
	 * CdfgNodeEditPart
	 * CdfgPortEditPart
	 * CdfgRegionEditPart
	 * DBCdfgEditPart
	 * AutoPilotTreeDiagramEditPart
	 * AutoPilotTreeEditPart
	 * 
	 */
	private boolean isQualifiedEditpart(Object editpart){
		// The tree edit parts are listed next to the diagram parts so that convert can map a
		// selection both from diagram to tree and from tree to diagram.
		boolean flag = false;
		if (editpart instanceof CdfgBlockEditPart) {
			flag = true;
		} else if ( editpart instanceof CdfgBlock2EditPart) {
			flag = true;
		} else if ( editpart instanceof CdfgConstEditPart) {
			flag = true;
		} else if ( editpart instanceof CdfgNode2EditPart) {
			flag = true;
		} else if ( editpart instanceof CdfgNodeEditPart) {
			flag = true;	
		} else if ( editpart instanceof CdfgPortEditPart) {
			flag = true;	
		} else if ( editpart instanceof CdfgRegionEditPart) {
			flag = true;	
		} else if ( editpart instanceof DBCdfgEditPart) {
			flag = true;	
		} else if ( editpart instanceof AutoPilotTreeDiagramEditPart) {
			flag = true;		
		} else if ( editpart instanceof AutoPilotTreeEditPart) {
			flag = true;	
		}
		return flag;
	}

	/**
	 * Helper method to convert an obect to a unique ID.
	 * 
	 */
	private int getId(Object object) {
		// -1 is returned for anything not backed by a CdfgObj or CdfgRegionImpl. Such objects all
		// share this value.
		int id = -1; // default value for elements we are not interested in.
		// Cast object to NodeImpl, elements of interests is almost any Cdfg related elements and a RegionImp
		if( object instanceof NodeImpl) {
			NodeImpl nodeImpl = (NodeImpl) object;
			EObject ecore = nodeImpl.getElement();
			// CdfgObj is checked first, so an element matching both types takes the CdfgObj id.
			if(ecore instanceof CdfgObj) {
				CdfgObj cdfgElement = (CdfgObj)ecore;
				id = cdfgElement.getId(); 
			} else if(ecore instanceof CdfgRegionImpl) {
				CdfgRegionImpl r = (CdfgRegionImpl) ecore;
				id = r.getId();
			}
			
		} else if (object instanceof DiagramImpl){ // the diagram root element
				// For the diagram root only a CdfgObj element yields an id; a region there stays
				// -1.
				DiagramImpl diagramImpl = (DiagramImpl) object;
				EObject ecore = diagramImpl.getElement();
				if(ecore instanceof CdfgObj) {
					CdfgObj cdfgElement = (CdfgObj)ecore;
					id = cdfgElement.getId(); 
				} 			
		}
		return id;
	}
}
