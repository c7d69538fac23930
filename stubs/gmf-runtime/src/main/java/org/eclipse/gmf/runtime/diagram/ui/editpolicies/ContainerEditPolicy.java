// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.LayoutService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/** Answers "arrangeAllAction" with a command laying out all children of the host through the layout service. */
public class ContainerEditPolicy extends AbstractEditPolicy {
	public Command getCommand(Request request) {
		// This stub answers only the arrange-all request and gives null for every other request,
		// arranging a selection included, which GMF's container policy also answers.
		if (!(request instanceof ArrangeRequest) || !"arrangeAllAction".equals(request.getType()))
			return null;
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		final Runnable layout = LayoutService.getInstance().layoutEditParts(host.getChildren(), host);
		if (layout == null)
			return null;
		return new ICommandProxy(new AbstractTransactionalCommand(host.getEditingDomain(), "Arrange All", null) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				layout.run();
				return CommandResult.newOKCommandResult();
			}
		});
	}
}
