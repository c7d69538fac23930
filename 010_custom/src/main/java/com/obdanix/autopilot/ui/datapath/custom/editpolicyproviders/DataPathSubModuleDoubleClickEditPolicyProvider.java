/*
 * Installs the double-click policy only on submodule and caller-module nodes and their name labels
 * in the data-path diagram. GMF first calls `provides`, and only for a create-edit-policies
 * operation whose edit part is one of those four types does it return true. For a matching part,
 * `createEditPolicies` installs the double-click policy under the open role, so the policy
 * framework routes a double-click on that part to `DataPathSubModuleDoubleClickCommand`. The
 * listener methods are empty, since the set of parts served never changes at run time.
 */
package com.obdanix.autopilot.ui.datapath.custom.editpolicyproviders;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleNameEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider;

public class DataPathSubModuleDoubleClickEditPolicyProvider implements
		IEditPolicyProvider {

	/**
	 * Installing under `OPEN_ROLE` replaces any open policy that an earlier provider put on the
	 * part under the same role.
	 */
	public void createEditPolicies(EditPart editPart) {
		editPart.installEditPolicy(EditPolicyRoles.OPEN_ROLE, new DataPathSubModuleDoubleClickEditPolicy());
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {

	}

	/**
	 * Any other operation type, or any other edit part, is declined, so other diagram parts keep
	 * their default double-click behavior.
	 */
	public boolean provides(IOperation operation) {
		if(!(operation instanceof CreateEditPoliciesOperation))
		{
			return false;
		}
		EditPart editPart = ((CreateEditPoliciesOperation)operation).getEditPart();
		if(editPart instanceof SubModuleEditPart || editPart instanceof SubModuleNameEditPart){
			return true;
		}else if(editPart instanceof CallerModuleEditPart || editPart instanceof CallerModuleNameEditPart){
			return true;
		}else{
			return false;
		}
		

	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {

	}

}
