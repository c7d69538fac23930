/*
 * Hooks the region double-click behaviour into GMF's edit policy service. The service calls
 * provides for each edit part. provides answers true only for create-edit-policies operations on
 * region, region-block compartment and region type name edit parts. For those parts,
 * createEditPolicies then installs a new AutoPilotRegionDoubleClickEditPolicy.
 */
package com.obdanix.autopilot.ui.cdfg.custom.policyprovider;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionBlockOfRegionCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionTypeNameEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider;

public class AutoPilotRegionDoubleClickEditPolicyProvider 
		implements IEditPolicyProvider {

	@Override
	public void createEditPolicies(EditPart editPart) {
		AutoPilotRegionDoubleClickEditPolicy p = new AutoPilotRegionDoubleClickEditPolicy();
		// GEF replaces any policy already installed under the same role key, so a double-click on
		// these parts runs the region command.
		editPart.installEditPolicy("OpenPolicy", p);
	}

	/**
	 * Both listener methods do nothing, so this provider never notifies the service; its answer
	 * depends only on the edit part's type.
	 */
	@Override
	public void addProviderChangeListener(IProviderChangeListener arg0) {
	}

	@Override
	public boolean provides(IOperation operation) {
		if (operation instanceof CreateEditPoliciesOperation) {
			EditPart editPart = ((CreateEditPoliciesOperation)operation).getEditPart();
			if (editPart instanceof CdfgRegionEditPart
					|| editPart instanceof CdfgRegionBlockOfRegionCompartmentEditPart
					|| editPart instanceof CdfgRegionTypeNameEditPart) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void removeProviderChangeListener(IProviderChangeListener arg0) {
	}

}
