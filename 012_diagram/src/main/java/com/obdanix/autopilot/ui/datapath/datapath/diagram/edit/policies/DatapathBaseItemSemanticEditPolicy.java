/*
 * An edit policy that answers only element creation requests, and it does so through an
 * overridable create hook. Any other request gets no command.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * The semantic role of datapath edit parts: answers a CreateElementRequest with getCreateCommand.
 */
public class DatapathBaseItemSemanticEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		return request instanceof CreateElementRequest ? getCreateCommand((CreateElementRequest) request) : null;
	}

	protected Command getCreateCommand(CreateElementRequest req) {
		// Here no element may be created; a subclass returns a command to allow one.
		return null;
	}

	protected static Command getGEFWrapper(ICommand cmd) {
		// Wraps a GMF ICommand in an ICommandProxy so it can be returned where GEF expects a
		// Command.
		return new ICommandProxy(cmd);
	}
}
