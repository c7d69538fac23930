/*
 * Opens the tutorials from a menu or toolbar. With the doc style flag set, it tries the
 * documentation navigator and shows the navigator dialog if that fails; otherwise it opens the
 * tutorial URL. Label and image are set once in the constructor. The window passed there becomes
 * the dialog's parent, so it must not be null when the navigator fails.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Open tutorials link action
 */
public class OpenTutorialsLinkAction extends Action {
	
	/**
	 * Main window
	 */
	private IWorkbenchWindow window;

	/**
	 * New link action
	 * @param window main window
	 */
	public OpenTutorialsLinkAction(IWorkbenchWindow window) {
		this.window = window;
		this.setText("Tutorials...");
		this.setImageDescriptor(AutoPilotPlatFormImages
				.getImageDescriptor("vivadohlstutorial_image"));
	}
	
	@Override
	public void run() {
		if(AutoPilotUtil.getDocStyle()==true){
			if(AutoPilotUtil.openDocNav("tutorials") == false){
				AutoPilotUtil.showDocNavDialog(window.getShell(),"tutorials");
			}
		}else
			ObdaNixCustomerSupportUtil.openSpecifiedURL(ObdaNixCustomerSupportUtil.getTutorialurl());
	} 
}
