/*
 * Menu action with a label and icon that opens the release notes the same way as the start-up page
 * action. It differs in one point: the window given at construction parents the fallback dialog.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.ObdaNixCustomerSupportUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class OpenReleaseNotesLinkAction extends Action {
	/**
	 * Must be non-null whenever the navigator fails to open, because its shell parents the
	 * fallback dialog.
	 */
	private IWorkbenchWindow window;

	public OpenReleaseNotesLinkAction(IWorkbenchWindow window) {
		this.window = window;
		this.setText("Release Notes Guide...");

		setImageDescriptor(AutoPilotPlatFormImages
				.getImageDescriptor("vivadohlsreleasenote_image"));
	}

	/**
	 * Opens the release notes
	 */
	public void run() {

		// True selects the documentation navigator; false opens the release-note URL returned by
		// the support utility.
		if (AutoPilotUtil.getDocStyle()) {
			boolean ok = AutoPilotUtil.openDocNav("releasenotes");
			if (!ok) {
				AutoPilotUtil.showDocNavDialog(this.window.getShell(),
						"releasenotes");
			}
		} else {
			ObdaNixCustomerSupportUtil.openSpecifiedURL(ObdaNixCustomerSupportUtil.getReleasenoteurl());
		}
	}
}
