/*
 * Opens the tutorials through the documentation navigator, or through the tutorial URL when the
 * doc style flag is false. If the navigator call returns false, a navigator dialog is shown on the
 * active workbench window's shell instead; clicked runs the same path.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.intro.IClickAble;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

/**
 * Open obdaNix tutorials link action
 */
public class OpenTutorialsAction extends Action implements IClickAble {
	
	public OpenTutorialsAction() {}

	@Override
	public void run() {
		if(AutoPilotUtil.getDocStyle()==true){
			if(AutoPilotUtil.openDocNav("tutorials") == false){
				AutoPilotUtil.showDocNavDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),"tutorials");
			}
		}else
			ObdaNixCustomerSupportUtil.openSpecifiedURL(ObdaNixCustomerSupportUtil.getTutorialurl());
	}

	@Override
	public void clicked() {
		run();
	}
}
