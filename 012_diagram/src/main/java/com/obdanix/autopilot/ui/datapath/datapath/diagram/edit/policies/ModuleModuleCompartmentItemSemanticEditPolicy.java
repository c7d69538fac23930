package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.policies;

import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.commands.CallerModuleCreateCommand;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.commands.InputPortCreateCommand;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.commands.OutputPortCreateCommand;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.commands.SubModuleCreateCommand;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.providers.DatapathElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * @generated
 */
public class ModuleModuleCompartmentItemSemanticEditPolicy extends DatapathBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getCreateCommand(CreateElementRequest req) {
		if (DatapathElementTypes.SubModule_2001 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(DatapathPackage.eINSTANCE.getModule_SubModules());
			}
			return getGEFWrapper(new SubModuleCreateCommand(req));
		}
		if (DatapathElementTypes.InputPort_2002 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(DatapathPackage.eINSTANCE.getModule_Inputs());
			}
			return getGEFWrapper(new InputPortCreateCommand(req));
		}
		if (DatapathElementTypes.OutputPort_2003 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(DatapathPackage.eINSTANCE.getModule_Outputs());
			}
			return getGEFWrapper(new OutputPortCreateCommand(req));
		}
		if (DatapathElementTypes.CallerModule_2004 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(DatapathPackage.eINSTANCE.getModule_Caller());
			}
			return getGEFWrapper(new CallerModuleCreateCommand(req));
		}
		return super.getCreateCommand(req);
	}

}
