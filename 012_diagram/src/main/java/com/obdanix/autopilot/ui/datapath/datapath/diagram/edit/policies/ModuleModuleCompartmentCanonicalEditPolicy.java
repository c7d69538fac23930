package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.policies;

import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramUpdater;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathNodeDescriptor;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ModuleModuleCompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * @generated
	 */
	Set myFeaturesToSynchronize;

	/**
	 * @generated
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View)getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = DatapathDiagramUpdater.getModuleModuleCompartment_5001SemanticChildren(viewObject).iterator(); it.hasNext();) {
			result.add(((DatapathNodeDescriptor)it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = DatapathVisualIDRegistry.getVisualID(view);
		switch (visualID) {
			case 2001:
			case 2002:
			case 2003:
			case 2004:
				if (!semanticChildren.contains(view.getElement())) {
					return true;
				}
				return visualID != DatapathVisualIDRegistry.getNodeVisualID((View)getHost().getModel(), view.getElement());
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * @generated
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(DatapathPackage.eINSTANCE.getModule_SubModules());
			myFeaturesToSynchronize.add(DatapathPackage.eINSTANCE.getModule_Inputs());
			myFeaturesToSynchronize.add(DatapathPackage.eINSTANCE.getModule_Outputs());
			myFeaturesToSynchronize.add(DatapathPackage.eINSTANCE.getModule_Caller());
		}
		return myFeaturesToSynchronize;
	}

}
