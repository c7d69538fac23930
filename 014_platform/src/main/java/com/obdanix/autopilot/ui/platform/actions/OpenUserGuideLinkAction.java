/*
 * Opens the user guide, using the window given to the constructor as the parent for the fallback
 * dialog. With the doc style flag set, it tries the documentation navigator first and shows the
 * dialog only when that returns false; otherwise it opens the user guide URL. Label and image are
 * fixed at construction.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * User guide link action
 */
public class OpenUserGuideLinkAction extends Action {
	
	/**
	 * Main window
	 */
	private IWorkbenchWindow window;

	public OpenUserGuideLinkAction(IWorkbenchWindow window) {
		this.window = window;
		this.setText("User Guide...");
		this.setImageDescriptor(AutoPilotPlatFormImages
				.getImageDescriptor("vivadohlsuserguide_image"));
	}

	@Override
	public void run() {
		if(AutoPilotUtil.getDocStyle()==true){
			if(AutoPilotUtil.openDocNav("userguide") == false){
				AutoPilotUtil.showDocNavDialog(window.getShell(),"userguide");
			}
		}else
		ObdaNixCustomerSupportUtil.openSpecifiedURL(ObdaNixCustomerSupportUtil.getUserguideurl());
	}
}
