/*
 * Swaps the navigator's stock Delete and Move for project actions and keeps them in step with the
 * selection. makeActions builds them, fillContextMenu and updateActionBars feed them the current
 * selection, fillActionBars registers them globally, and handleKeyPressed runs delete on the
 * Delete key.
 */
package com.obdanix.autopilot.ui.platform.views;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.navigator.IResourceNavigator;
import org.eclipse.ui.views.navigator.ResourceNavigatorActionGroup;

/**
 * The explorer's Delete and Move entries, with the project's own rules on what may be deleted
 * or moved.
 */
public class AutoPilotRefactorActionGroup extends ResourceNavigatorActionGroup {

	/**
	 * No field initializers here: the superclass constructor calls makeActions, and an initializer
	 * would run afterwards and reset the actions to null.
	 */
	private AutoPilotDeleteResourceWrapAction deleteAction;
	private AutoPilotExplorerResourceNavigatorMoveAction moveAction;

	public AutoPilotRefactorActionGroup(IResourceNavigator navigator) {
		super(navigator);
	}

	@Override
	protected void makeActions() {
		Shell shell = navigator.getSite().getShell();
		deleteAction = new AutoPilotDeleteResourceWrapAction(shell);
		// The standard delete command id ties the action to the workbench's Delete key binding.
		deleteAction.setActionDefinitionId("org.eclipse.ui.edit.delete");
		moveAction = new AutoPilotExplorerResourceNavigatorMoveAction(shell, navigator.getViewer());
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		// The selection goes in before the actions are added, so their enablement matches the
		// clicked items.
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		deleteAction.selectionChanged(selection);
		moveAction.selectionChanged(selection);
		menu.add(deleteAction);
		menu.add(moveAction);
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		actionBars.setGlobalActionHandler(ActionFactory.MOVE.getId(), moveAction);
	}

	@Override
	public void updateActionBars() {
		if (getContext() == null) {
			return;
		}
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		deleteAction.selectionChanged(selection);
		moveAction.selectionChanged(selection);
	}

	@Override
	public void handleKeyPressed(KeyEvent event) {
		// stateMask 0 means no modifier key, so Shift+Delete and the like do nothing here.
		if (event.character == SWT.DEL && event.stateMask == 0 && deleteAction.isEnabled()) {
			deleteAction.run();
		}
	}
}
