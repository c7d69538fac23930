package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.TextOption;

/**
 * Class for port map option of  resource directive item.
 * @see TextOption
 */
class OptionPortmap extends TextOption {


	@Override
	public PragmaOption getPragmaOption() {
		String oldValue = getValue();
		setValue(getPortMapNewValue(oldValue));
		PragmaOption pragmaOption = super.getPragmaOption();
		setValue(oldValue);
		return pragmaOption;
	}


	private String getPortMapNewValue(String oldValue) {
		if (oldValue == null || oldValue.length() == 0){
			return oldValue;
		}

		// For example, a b becomes {a b}, {a b} is left as it is, and an empty or null value
		// passes through unchanged.
		if (oldValue.startsWith("{") && oldValue.endsWith("}")) {
			return oldValue;
		} else {
			return "{" +oldValue + "}";
		}
	}


	@Override
	public String getPragmaOptionString() {
		String oldValue = getValue();
		setValue(getPortMapNewValue(oldValue));
		String pragmaOptionString = super.getPragmaOptionString();
		setValue(oldValue);
		return pragmaOptionString;
	}
}
