/*
 * Undo/redo target that the mediator drives and queries for button enablement.
 */
package com.obdanix.autopilot.ui.platform.views.directive.controller.command;

public interface IRedoUndoReceiver {
	void redo();

	void undo();

	boolean isRedoAble();

	boolean isUndoAble();

	void refresh();
}
