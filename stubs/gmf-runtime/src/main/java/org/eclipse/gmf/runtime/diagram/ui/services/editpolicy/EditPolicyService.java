// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.editpolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.core.service.Service;

/** Lets every registered edit policy provider that provides for an edit part install its policies. */
public class EditPolicyService extends Service {
	private static final EditPolicyService INSTANCE = new EditPolicyService();

	private EditPolicyService() {
		super("org.eclipse.gmf.runtime.diagram.ui.editpolicyProviders");
	}

	public static EditPolicyService getInstance() {
		return INSTANCE;
	}

	public void createEditPolicies(EditPart editPart) {
		CreateEditPoliciesOperation operation = new CreateEditPoliciesOperation(editPart);
		for (IProvider p : getProviders()) {
			if (p.provides(operation))
				((IEditPolicyProvider) p).createEditPolicies(editPart);
		}
	}
}
