/*
 * Opens the feedback URL from a toolbar button. It serves both as a workbench window action
 * delegate and as a command handler that is always enabled and handled. The window, selection and
 * listener callbacks keep no state.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class LeaveFeedbackToolbarAction implements IWorkbenchWindowActionDelegate , IHandler {

	@Override
	public void run(IAction action) {
		// Both entry points, the delegate and the handler, end here.
		ObdaNixCustomerSupportUtil.openFeedbackURL();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// run does not read its argument, so passing null is fine.
		run(null);
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isHandled() {
		return true;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	}

}
