/*
 * Shows the new-solution wizard in a fixed-size dialog when a project is available, and shows an
 * error dialog otherwise. The class works both as a workbench action through run(IAction) and as a
 * command handler, because execute forwards to run(null). Its listener and handler-listener
 * methods are empty, so process events and enablement notifications have no effect here.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotNewSolutionWizard;
import com.obdanix.autopilot.ui.platform.wizard.AutoPilotWizardDialog;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * New solution process
 */
public class AutoPilotNewSolutionAction extends AutoPilotProjectEnableWorkbenchWindowAction implements IAutoPilotProcessListener, IHandler{
	/**
	 * Sets the menu label and loads the icon from the plugin image registry under the
	 * "solution_image" key.
	 */
	public AutoPilotNewSolutionAction() {
		super();
		setText("New Solution...");
		setImageDescriptor(AutoPilotPlatFormImages
				.getImageDescriptor("solution_image"));
	}
	
	@Override
	public String getId() {
		return "com.obdanix.autopilot.ui.platform.actions.AutoPilotNewSolutionAction";	
	}
	
	/**
	 * Does not call super.init, so the window field inherited from the base class stays unset
	 * unless setWindow is called; run looks up the active window itself each time.
	 */
	@Override
	public void init(IWorkbenchWindow window) {
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	@Override
	public void run(IAction action) {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();

		// The project check happens at click time rather than through enablement, so the action
		// can be chosen with no project and then reports an error.
		if (haveActiveProject()) {
			AutoPilotNewSolutionWizard wizard = new AutoPilotNewSolutionWizard(
					window);
			AutoPilotWizardDialog dialog = new AutoPilotWizardDialog(
					window.getShell(), wizard) {
				protected void configureShell(Shell newShell) {
					super.configureShell(newShell);
				}
			};
			// create() builds the shell, which must exist before setSize can force the dialog to
			// 580 by 700 pixels; open() then shows it.
			dialog.create();
			dialog.getShell().setSize(580, 700);
			dialog.open();
		} else {
			MessageDialog.openError(window.getShell(), "New solution",
					"A project should be opened or created first!");
		}
	}
	
	/**
	 * Returns true exactly when the platform utility returns a non-null project.
	 */
	private boolean haveActiveProject() {
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project == null) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {

	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	/**
	 * Reaches the same code as the menu action; run ignores its argument, so passing null is
	 * harmless, and the handler result is always null.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		this.run(null);
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	
	}


	


}
