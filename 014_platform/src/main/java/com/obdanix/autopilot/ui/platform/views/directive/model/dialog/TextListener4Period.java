/*
 * Adds clock-period checks after the base listener's own validation.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.dialog;

import org.eclipse.swt.widgets.Text;

/**
 * A clock period is valid when it is a positive number of ns, or of MHz with that suffix.
 */
class TextListener4Period extends TextListener {

	public TextListener4Period(DataVerifier verifier, Text textObject) {
		super(verifier, textObject);
	}

	@Override
	protected boolean invalidValue(String value) {
		if (super.invalidValue(value)) {
			return true;
		}
		String number = value.trim();
		if (number.toUpperCase().endsWith("MHZ")) {
			// Drops the suffix in any case, so "100 MHz" tests 100, while "10ns" fails to parse.
			number = number.substring(0, number.length() - 3).trim();
		}
		try {
			// Zero, negative values and NaN all fail the > 0 test.
			return !(Double.parseDouble(number) > 0);
		} catch (NumberFormatException e) {
			return true;
		}
	}
}
