/*
 * Passes the superclass a document path that the platform utility resolves from a PDF file name.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

public class OpenTutorialAction extends OpenDocumentAction {
	public OpenTutorialAction() {
		super(AutoPilotPlatformUtil.getDocPath("ug871-vivado-hls-intro.pdf"));
	}
}
