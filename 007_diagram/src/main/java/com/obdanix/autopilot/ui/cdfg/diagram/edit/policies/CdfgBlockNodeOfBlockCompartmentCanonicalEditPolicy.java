/*
 * The semantic children come from CdfgDiagramUpdater for the host's notation view, and the
 * canonical base adds or drops child views so the compartment matches them.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.policies;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramUpdater;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgNodeDescriptor;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;

/**
 * Keeps the node views of a block's compartment in line with the block's operations.
 */
public class CdfgBlockNodeOfBlockCompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

	protected List getSemanticChildrenList() {
		return CdfgNodeDescriptor.getModelElements(CdfgDiagramUpdater.getSemanticChildren(host().getNotationView()));
	}
}
