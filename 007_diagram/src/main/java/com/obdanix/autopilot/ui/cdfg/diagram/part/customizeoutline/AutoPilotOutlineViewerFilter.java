/*
 * Hides outline tree items whose notation node's semantic element is of a type the user chose to
 * filter out. The constructor turns the chosen type names into five visibility flags, which all
 * start true. select then lets the root diagram tree part and any non-matching element through,
 * and decides the rest by their flags.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

import com.obdanix.autopilot.ui.cdfg.CdfgBlock;
import com.obdanix.autopilot.ui.cdfg.CdfgConst;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.CdfgRegion;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeDiagramEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.AutoPilotTreeEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class AutoPilotOutlineViewerFilter extends ViewerFilter {
	
	private boolean isPortVisible = true;
	private boolean isConstVisible = true;
	private boolean isRegionVisible = true;
	private boolean isBlockVisible = true;
	private boolean isNodeVisible = true;
	/**
	 * Names of FILTER_TYPE constants to hide; names matching no constant are ignored, and
	 * duplicates simply clear the same flag again.
	 */
	private String[] descriptors;
	
	public AutoPilotOutlineViewerFilter(String[] descriptors) {
		this.descriptors = descriptors;
		initbooleanValues();
	}
	
	/**
	 * init all the boolean values by the descriptors
	 */
	private void initbooleanValues() {
		// Example: an array holding the names of TYPE_CONST and TYPE_PORT clears isConstVisible
		// and isPortVisible and leaves the block, node and region flags true.
		for (int i = 0; i < descriptors.length; i++) {
			String descriptor = descriptors[i];
			if (descriptor.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_CONST.name())) {
				isConstVisible = false;
			} 
			if (descriptor.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_BLOCK.name())) {				
				isBlockVisible = false;
			}
			if (descriptor.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_NODE.name())) {		
				isNodeVisible = false;

			}
			if (descriptor.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_PORT.name())) {		
				isPortVisible = false;

			}
			if (descriptor.equals(AutoPilotFilterFiltersDialog.FILTER_TYPE.TYPE_REGION.name())) {		
				isRegionVisible = false;

			}
		}
		
	}
	
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof AutoPilotTreeDiagramEditPart) {
			return true;
		}
		if (element instanceof AutoPilotTreeEditPart) {
			// Assumes the model of each AutoPilotTreeEditPart is a notation Node; any other model
			// would throw ClassCastException here.
			Node node = 
				(Node)((AutoPilotTreeEditPart)element).getModel();
			EObject eobject = node.getElement();
			// The first matching instanceof branch decides, so an element that is an instance of
			// several of these types is governed by the earliest one in this order.
			if (eobject instanceof CdfgPort) {
				if (isPortVisible) {
					return true;					
				} else {
					return false;					
				}
			} else if (eobject instanceof CdfgBlock) {
				if (isBlockVisible) {
					return true;					
				} else {
					return false;					
				}
			} else if (eobject instanceof CdfgConst) {
				if (isConstVisible) {
					return true;					
				} else {
					return false;					
				}
			} else if (eobject instanceof CdfgRegion) {
				if (isRegionVisible) {
					return true;					
				} else {
					return false;					
				}
			} else if (eobject instanceof CdfgNode) {
				if (isNodeVisible) {
					return true;					
				} else {
					return false;					
				}
			}
		}
		// Elements of other kinds, and nodes whose element matches none of the five types, are
		// always kept.
		return true;
	}
}
