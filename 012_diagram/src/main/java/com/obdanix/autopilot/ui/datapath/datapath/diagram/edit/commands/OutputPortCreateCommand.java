/*
 * Wraps the creation of an OutputPort as a transactional command whose editing domain is found
 * from the request's container. Execution appends a fresh port, left at its defaults, to that
 * module's outputs.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.commands;

import com.obdanix.autopilot.ui.datapath.datapath.DatapathFactory;
import com.obdanix.autopilot.ui.datapath.datapath.Module;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Adds a new OutputPort to the Module of the request.
 */
public class OutputPortCreateCommand extends AbstractTransactionalCommand {

	private final CreateElementRequest request;

	public OutputPortCreateCommand(CreateElementRequest req) {
		super(TransactionUtil.getEditingDomain(req.getContainer()), "Create OutputPort", null); //$NON-NLS-1$
		request = req;
	}

	/**
	 * The container must be a Module or the cast throws ClassCastException. The OK result does not
	 * carry the new port, which is reachable only through the outputs list.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		((Module) request.getContainer()).getOutputs().add(DatapathFactory.eINSTANCE.createOutputPort());
		return CommandResult.newOKCommandResult();
	}
}
