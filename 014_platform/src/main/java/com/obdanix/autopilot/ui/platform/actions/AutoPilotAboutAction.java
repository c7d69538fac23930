package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.dialogs.CopyRightDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class AutoPilotAboutAction extends Action {

	private IWorkbenchWindow window;
	public AutoPilotAboutAction(IWorkbenchWindow window) {
		super("About "+ObdaNixVersionControlUtil.productName+"...");
		this.window=window;
	}
	
	@Override
	public void run() {

		// The dialog needs a parent shell, so the window given at construction must still be open
		// when the action runs.
		CopyRightDialog crDialog=new CopyRightDialog(window.getShell());
		crDialog.open();
		
	}

}
