package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.Pragma;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

/**
 * Class for stream directive item.
 * @see DirectiveItem
 */
public class ItemStream extends DirectiveItem {

	/**
	 * The name of depth option
	 */
	private static final String DEPTH = "depth";

	/**
	 * Construction
	 */
	public ItemStream() {
		super(DirectiveName.STREAM);

	}

	@Override
	public Pragma getPragma() throws InvalidOptionValueException {
		testOptionDepth();

		return super.getPragma();
	}

	@Override
	public String getPragmaString() throws InvalidOptionValueException {
		testOptionDepth();

		return super.getPragmaString();
	}

	private void testOptionDepth() throws InvalidOptionValueException {
		IOption depth = findOptionByName(DEPTH);
		String depthValue = depth.getValue().trim();
		if (depthValue.length() == 0) {
			return;
		}
		// For example, "16" and " 8 " pass because the value was trimmed above. "0", "-4", "1.5"
		// and a number past the long range all fail, since any parse failure counts as invalid.
		if (isCorrectDepth(depthValue) == false) {
			throw new InvalidOptionValueException("Option value of \""
					+ depth.getName() + "\" " + "must be a positive long number.");
		}
	}

	private boolean isCorrectDepth(String value) {
		long depth = 0;
		try {
			depth = Long.parseLong(value);
		} catch (Exception e) {
			return false;
		}

		if (depth < 1) {
			return false;
		}
		return true;
	}
}
