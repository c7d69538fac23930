/*
 * Opens the user guide through the documentation navigator when the doc style flag is set, and
 * falls back to a navigator dialog on the active window's shell if that call returns false.
 * Otherwise it opens the user guide URL. clicked follows the same path as run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.intro.IClickAble;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

public class OpenUserGuideAction extends Action implements IClickAble {
	public OpenUserGuideAction() {}

	@Override
	public void run() {
		if(AutoPilotUtil.getDocStyle()==true){
			if(AutoPilotUtil.openDocNav("userguide") == false){
				AutoPilotUtil.showDocNavDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),"userguide");
			}
		}else
			ObdaNixCustomerSupportUtil.openSpecifiedURL(ObdaNixCustomerSupportUtil.getUserguideurl());
		
	}

	@Override
	public void clicked() {
		run();
	}
}
