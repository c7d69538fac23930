/*
 * Action built for a module selected in the module hierarchy view, keeping the window and module
 * it was given. run shows an information dialog on a new shell. runWithEvent defers to the
 * standard Action handling, which in turn calls run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.model.module.ModuleInfo;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

public class OpenRTLSourceActionInModuleHierarchyView extends Action {

	private IWorkbenchWindow window = null;

	private ModuleInfo selectdModule = null;

	public OpenRTLSourceActionInModuleHierarchyView(IWorkbenchWindow window,
			ModuleInfo selectedModule) {
		this.window = window;
		selectdModule = selectedModule;
	}

	/**
	 * Run the action
	 */
	public void run() {

		MessageDialog.openInformation(new Shell(),
				"Placeholder for Open RTL Source", "Just a placeholder");

	}

	@Override
	public void runWithEvent(Event event) {
		super.runWithEvent(event);
	}

}
