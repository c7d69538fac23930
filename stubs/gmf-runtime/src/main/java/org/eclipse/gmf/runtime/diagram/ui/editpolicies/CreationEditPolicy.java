// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/** Turns a palette creation of an element type into a CreateElementRequest the host's semantic policy answers. */
public class CreationEditPolicy extends AbstractEditPolicy {
	public Command getCommand(Request request) {
		if (!(request instanceof CreateRequest) || !RequestConstants.REQ_CREATE.equals(request.getType()))
			return null;
		Object types = ((CreateRequest) request).getNewObjectType();
		if (!(types instanceof List) || ((List) types).isEmpty() || !(((List) types).get(0) instanceof IElementType))
			return null;
		return getHost().getCommand(new CreateElementRequest(((IGraphicalEditPart) getHost()).resolveSemanticElement(),
				(IElementType) ((List) types).get(0)));
	}

	public EditPart getTargetEditPart(Request request) {
		return RequestConstants.REQ_CREATE.equals(request.getType()) ? getHost() : null;
	}
}
