/*
 * Keeps the workbench delete behaviour unchanged and only narrows the element type of the
 * selection.
 */
package com.obdanix.autopilot.ui.platform.views;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.DeleteResourceAction;

/**
 * The explorer's delete: the workbench's resource delete, with the selected resources as a list
 * of resources for its subclasses.
 */
public class AutoPilotExplorerDeleteResourceAction extends DeleteResourceAction {

	public AutoPilotExplorerDeleteResourceAction(Shell shell) {
		super(shell);
	}

	/**
	 * Unchecked: the superclass returns a raw List, and its elements are taken to be resources.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected List<IResource> getSelectedResources() {
		return (List<IResource>) super.getSelectedResources();
	}
}
