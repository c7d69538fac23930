/*
 * Adds one rule to the array partition directive: when the "type" option is "block" or "cyclic",
 * the "factor" option must not be empty. Both output paths check this before the base class builds
 * anything and throw InvalidOptionValueException when the rule is broken.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.Pragma;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

public class ItemArrayPartition extends DirectiveItem {

	public ItemArrayPartition() {
		super(DirectiveName.ARRAY_PARTITION);
	}

	@Override
	public Pragma getPragma() throws InvalidOptionValueException {
		testOptionFactor();
		Pragma pragma = super.getPragma();

		return pragma;
	}

	@Override
	public String getPragmaString() throws InvalidOptionValueException {

		testOptionFactor();

		String pragmaString = super.getPragmaString();

		return pragmaString;
	}

	private void testOptionFactor() throws InvalidOptionValueException {
		if (invalidOptionFactor()) {
			throw new InvalidOptionValueException("Option value of \"factor\" must not be empty.");
		}
	}

	private boolean invalidOptionFactor() {

		IOption factor = findOptionByName("factor");
		IOption type = findOptionByName("type");

		// Both the "type" and "factor" options must exist. A null type value means there is
		// nothing to check.
		String typeValue = type.getValue();
		if (typeValue == null) {
			return false;
		}
		// For example, type "cyclic" with a factor of "  " fails after trimming, while type
		// "complete" with an empty factor passes.
		if ((typeValue.equals("block") || typeValue.equals("cyclic"))
				&& (factor.getValue() == null || factor.getValue().trim().length() == 0)) {
			return true;
		}
		return false;
	}

}
