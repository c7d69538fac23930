package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.model.module.ModuleInfo;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Open C Souce File for Module Hierarchy View; currently only shows a
 * placeholder message
 * 
 */
public class OpenCSourceActionInModuleHierarchyView extends Action {

	/** Window */
	private IWorkbenchWindow window = null;

	/** Selected module */
	private ModuleInfo selectdModule = null;

	/**
	 * Constructor
	 * 
	 * @param window Window
	 * @param selectedModule Selected module
	 */
	public OpenCSourceActionInModuleHierarchyView(IWorkbenchWindow window, ModuleInfo selectedModule) {
		// Both values are stored as given, without a null check.
		this.window = window;
		this.selectdModule = selectedModule;
	}

	@Override
	public void run() {
		MessageDialog.openInformation(new Shell(), "Placeholder for Open C Source", "Just a placeholder");
	}

	@Override
	public void runWithEvent(Event event) {
		// Defers to the base class, which calls run().
		super.runWithEvent(event);
	}
}
