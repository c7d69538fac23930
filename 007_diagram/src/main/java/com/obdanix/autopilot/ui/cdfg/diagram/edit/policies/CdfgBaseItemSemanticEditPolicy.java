/*
 * Refuses element creation for every CDFG part: a create request yields the unexecutable command,
 * so the editor shows creation as not allowed.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * The semantic role of the CDFG parts. The CDFG is what synthesis wrote into the design database,
 * so the diagram creates none of its elements: a creation request is refused.
 */
public class CdfgBaseItemSemanticEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		// Null for any other request means this policy adds no command, leaving the request to the
		// part's other policies.
		return request instanceof CreateElementRequest ? UnexecutableCommand.INSTANCE : null;
	}
}
