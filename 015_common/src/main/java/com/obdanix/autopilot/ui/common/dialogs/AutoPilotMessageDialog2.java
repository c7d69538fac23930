/*
 * Adds no behaviour to its parent; the separate type names the overwrite question.
 */
package com.obdanix.autopilot.ui.common.dialogs;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * The overwrite confirmation: Yes overwrites, No skips, Cancel stops.
 */
public class AutoPilotMessageDialog2 extends AutoPilotMessageDialog {

	public AutoPilotMessageDialog2(Shell parentShell, String title, Image image, String message, int kind,
			String[] labels, int defaultIndex) {
		// Null labels give the Yes, No and Cancel answers described above.
		super(parentShell, title, image, message, kind, labels, defaultIndex);
	}
}
