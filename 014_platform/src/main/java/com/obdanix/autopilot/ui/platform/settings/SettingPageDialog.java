/*
 * Shows one settings page in a title-area dialog: the page builds the dialog area, and OK
 * validates it, applies it through performOk, then closes.
 */
package com.obdanix.autopilot.ui.platform.settings;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class SettingPageDialog extends TitleAreaDialog {
	protected AutoPilotSettingDialogPage page;

	public SettingPageDialog(AutoPilotSettingDialogPage page, Shell parentShell) {
		super(parentShell);
		if (page == null) {
			throw new IllegalArgumentException("setting page is null");
		}
		this.page = page;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		return page.createContents(parent);
	}

	@Override
	protected void okPressed() {
		// A failed validation returns before super.okPressed, leaving the dialog open with nothing
		// applied.
		if (!page.validate()) {
			return;
		}
		page.performOk();
		super.okPressed();
	}
}
