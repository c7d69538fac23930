/*
 * Exposes WizardDialog's protected Next button so a wizard can change it.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

/**
 * A wizard dialog whose Next button the wizard can reach, to hide it on the last page.
 */
public class AutoPilotWizardDialog extends WizardDialog {

	public AutoPilotWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

	public Button getNextButton() {
		// Null until the button bar exists, so call this only once the dialog is open.
		return getButton(IDialogConstants.NEXT_ID);
	}
}
