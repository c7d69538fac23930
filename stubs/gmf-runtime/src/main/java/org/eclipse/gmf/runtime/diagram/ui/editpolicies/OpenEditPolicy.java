// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/** Answers a double click (open request) on its host with getOpenCommand. */
public abstract class OpenEditPolicy extends AbstractEditPolicy {
	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_OPEN.equals(request.getType());
	}

	public Command getCommand(Request request) {
		return understandsRequest(request) ? getOpenCommand(request) : null;
	}

	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	protected abstract Command getOpenCommand(Request request);
}
