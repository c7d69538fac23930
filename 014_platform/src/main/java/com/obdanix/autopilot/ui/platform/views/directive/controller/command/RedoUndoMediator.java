/*
 * Sends redo and undo requests to one current receiver, held in a static field, and then pushes
 * that receiver's redo and undo availability to the workbench source providers. Every public
 * method is static and synchronized on the class. While no receiver is set, redo, undo,
 * statusUpdate and refreshReceiver return without doing anything.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller.command;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.services.ISourceProviderService;

public class RedoUndoMediator {

	private static IRedoUndoReceiver receiver;

	public static synchronized void redo() {
		if (receiver == null) {
			return;
		}
		receiver.redo();
		statusUpdate();
	}

	public static synchronized void undo() {
		if (receiver == null) {
			return;
		}
		receiver.undo();
		statusUpdate();
	}

	public static synchronized void setCurrentPage(IRedoUndoReceiver receiver) {
		RedoUndoMediator.receiver = receiver;
		statusUpdate();
	}

	public static synchronized void statusUpdate() {
		if (receiver == null) {
			return;
		}
		updateHandler(SourceProvider.REDO_ID, receiver.isRedoAble());
		updateHandler(SourceProvider.UNDO_ID, receiver.isUndoAble());
	}

	private static synchronized void updateHandler(String sourceID, boolean isEnable) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();
		// Without an active window there is no source provider service to reach, so the update is
		// skipped.
		if (win == null) {
			return;
		}
		ISourceProviderService service = win.getService(ISourceProviderService.class);
		// The cast assumes that the provider registered under this ID is one of the SourceProvider
		// subclasses.
		SourceProvider sessionSourceProvider = (SourceProvider) service.getSourceProvider(sourceID);
		sessionSourceProvider.setEnable(isEnable);
	}

	public static synchronized void disableAllButton() {

		updateHandler(SourceProvider.REDO_ID, false);
		updateHandler(SourceProvider.UNDO_ID, false);
	}

	public static synchronized void refreshReceiver() {
		if (receiver == null) {
			return;
		}
		receiver.refresh();
	}

}
