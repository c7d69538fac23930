/*
 * Opens the release notes either through the documentation navigator or as a web page, depending
 * on AutoPilotUtil.getDocStyle. clicked lets the start-up page trigger the same run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.intro.IClickAble;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;

public class OpenReleaseNotesAction extends Action implements IClickAble {
	public OpenReleaseNotesAction() {

	}

	/**
	 * Opens the release notes
	 */
	public void run() {
		// If the navigator cannot open the release notes, a dialog is shown on the active window's
		// shell instead.
		if (AutoPilotUtil.getDocStyle()) {
			boolean ok = AutoPilotUtil.openDocNav("releasenotes");
			if (!ok) {
				AutoPilotUtil.showDocNavDialog(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(), "releasenotes");
			}
		} else {
			ObdaNixCustomerSupportUtil.openSpecifiedURL(ObdaNixCustomerSupportUtil.getReleasenoteurl());
		}
	}

	@Override
	public void clicked() {
		run();
	}

}
