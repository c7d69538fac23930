/*
 * A command handler that redoes the last undone change by calling the static
 * RedoUndoMediator.redo, and always returns null.
 */
package com.obdanix.autopilot.ui.platform.handlers;

import com.obdanix.autopilot.ui.platform.views.directive.controller.command.RedoUndoMediator;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class DirectiveViewRedoHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		RedoUndoMediator.redo();
		return null;
	}
}
