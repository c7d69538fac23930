/*
 * Checks one text field after every edit and reports valid or invalid to a DataVerifier. A field
 * is valid when it holds any non-whitespace text.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class TextListener implements ModifyListener {
	private DataVerifier verifier;
	private Text textObject;

	public TextListener(DataVerifier autoPilotDialog, Text textObject) {
		this.verifier = autoPilotDialog;
		this.textObject = textObject;
		// Registering here marks the field invalid from the start, so OK stays disabled until the
		// user enters text.
		autoPilotDialog.registerListener(this);
	}

	public void modifyText(ModifyEvent e) {
		String value = this.textObject.getText();
		if (invalidValue(value)) {
			this.verifier.setDataInvaliad(this);
		} else {
			this.verifier.setDataValiad(this);
		}
	}

	/**
	 * Overridable check: null, "" and "   " are invalid, while " a " is valid.
	 */
	protected boolean invalidValue(String value) {
		if ((value == null) || value.trim().equals("")) {
			return true;
		}
		return false;
	}
}
