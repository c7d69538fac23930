// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.LayoutService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/** Lays out the given views of a container once their edit parts exist. */
public class DeferredLayoutCommand extends AbstractTransactionalCommand {
	private final List views;
	private final IGraphicalEditPart container;

	public DeferredLayoutCommand(TransactionalEditingDomain domain, List views, IGraphicalEditPart container) {
		super(domain, "Deferred Layout", null);
		this.views = views;
		this.container = container;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List parts = new ArrayList();
		// Parts are looked up by the list's elements themselves, so they must be views, and no
		// layout type is passed; GMF's DeferredLayoutCommand takes view adapters and adapts each
		// one to View first.
		for (Object view : views) {
			Object part = container.getViewer().getEditPartRegistry().get(view);
			if (part != null)
				parts.add(part);
		}
		Runnable layout = LayoutService.getInstance().layoutEditParts(parts, container);
		if (layout != null)
			layout.run();
		return CommandResult.newOKCommandResult();
	}
}
