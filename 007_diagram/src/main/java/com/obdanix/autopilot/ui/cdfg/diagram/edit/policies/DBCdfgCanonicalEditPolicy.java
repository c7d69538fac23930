/*
 * Keeps the diagram root's child views and its connection views matched to the DBCdfg. Node
 * children come from CdfgDiagramUpdater. Connections are the model's edges that have a link visual
 * ID, and each connection is attached between the views of the edge's source and sink objects.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.policies;

import com.obdanix.autopilot.ui.cdfg.CdfgEdge;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramUpdater;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgNodeDescriptor;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgVisualIDRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy;

/**
 * Keeps the top views of the CDFG diagram (ports, steps, constants, blocks, regions) and its edges
 * in line with the CDFG.
 */
public class DBCdfgCanonicalEditPolicy extends CanonicalConnectionEditPolicy {

	protected List getSemanticChildrenList() {
		return CdfgNodeDescriptor.getModelElements(CdfgDiagramUpdater.getSemanticChildren(host().getNotationView()));
	}

	protected List getSemanticConnectionsList() {
		List result = new ArrayList();
		// The host's semantic element must be a DBCdfg; its edges are filtered in the order the
		// model lists them.
		for (Object edge : ((DBCdfg) host().resolveSemanticElement()).getEdges()) {
			// An edge whose class has no link visual ID (-1) gets no connection view.
			if (CdfgVisualIDRegistry.getLinkWithClassVisualID((EObject) edge) != -1) {
				result.add(edge);
			}
		}
		return result;
	}

	protected EObject getSourceElement(EObject relationship) {
		return ((CdfgEdge) relationship).getSource_obj();
	}

	protected EObject getTargetElement(EObject relationship) {
		return ((CdfgEdge) relationship).getSink_obj();
	}
}
