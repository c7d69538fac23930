// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.services.editpolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Installs edit policies on edit parts (extension point org.eclipse.gmf.runtime.diagram.ui.editpolicyProviders). */
public interface IEditPolicyProvider extends IProvider {
	void createEditPolicies(EditPart editPart);
}
