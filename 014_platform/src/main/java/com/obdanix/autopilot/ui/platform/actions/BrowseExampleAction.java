/*
 * Opens the example-project wizard in a dialog sized 700 by 500, parented to the active workbench
 * window's shell. Because the action also implements IClickAble, clicked simply delegates to run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.intro.IClickAble;
import com.obdanix.autopilot.ui.platform.wizard.CreateExampleProjectWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class BrowseExampleAction extends Action implements IClickAble
{
	public BrowseExampleAction()
	{
		super();
	}

	public void run()
	{
		Shell shell = getShell();
		IWizard w = new CreateExampleProjectWizard();
		WizardDialog wdlg = new WizardDialog(shell, w);
		wdlg.setPageSize(700, 500);
		wdlg.open();
	}

	/**
	 * Returns null when there is no workbench or no active window, and run then creates the wizard
	 * dialog with a null parent shell.
	 */
	private Shell getShell()
	{
		IWorkbench workbench = PlatformUI.getWorkbench();
		if ( workbench == null)
			return null;
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if ( window == null)
			return null;
		Shell shell = window.getShell();
		return shell;

	}

	public void clicked()
	{
		this.run();
	}
}
