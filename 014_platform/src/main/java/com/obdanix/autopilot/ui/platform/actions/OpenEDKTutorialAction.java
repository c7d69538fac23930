/*
 * Opens a tutorial PDF located through AutoPilotPlatformUtil.getDocPath; construction fails if
 * that file does not exist.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

/**
 * Open EDK Tutorial Action
 *
 */
public class OpenEDKTutorialAction extends OpenDocumentAction {

	/** Constructor */
	public OpenEDKTutorialAction() {
		super(AutoPilotPlatformUtil.getDocPath("ug889-vivado-hls-edk.pdf"));
	}
}
