/*
 * Lets callers read which button closed the dialog by its index.
 */
package com.obdanix.autopilot.ui.common.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * A Yes/No/Cancel question (or the given labels) that tells afterwards which button closed it.
 */
public class AutoPilotMessageDialog extends MessageDialog {

	public AutoPilotMessageDialog(Shell parentShell, String title, Image image, String message, int kind,
			String[] labels, int defaultIndex) {
		// Null labels fall back to Yes, No, Cancel; defaultIndex indexes whichever labels are
		// used.
		super(parentShell, title, image, message, kind, labels != null ? labels : new String[] {
				IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, defaultIndex);
	}

	/** The first button (Yes) closed the dialog. */
	public boolean isOkPressed() {
		// The return code is the pressed button's index; closing the window without a button gives
		// -1, so both checks are false then.
		return getReturnCode() == 0;
	}

	/** The second button (No) closed the dialog. */
	public boolean isNoPressed() {
		return getReturnCode() == 1;
	}
}
