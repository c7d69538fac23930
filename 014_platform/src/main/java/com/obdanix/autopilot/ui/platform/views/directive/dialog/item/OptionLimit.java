/*
 * Adds a check to the limit text field that runs when the field loses focus. A non-empty entry
 * that is not a positive int brings up a warning and clears the field.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.TextOption;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Class for limit option of interface directive item.
 * @see TextOption
 */
class OptionLimit extends TextOption {

	/**
	 * @see TextOption#drawValue(Composite)
	 */
	@Override
	public void drawValue(Composite parent) {
		super.drawValue(parent);

		text.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				String input = text.getText();
				if (input == null || input.equals("")){
					return;
				}
				try {
					// Integer.valueOf does not trim, so " 5" fails just like "abc" or a value past
					// the int range. "0" and "-2" parse but fail the sign test, and all of these
					// end in the same warning.
					int number = Integer.valueOf(input);
					if (number <= 0) {
						AutoPilotDirectiveViewUtil
								.messageBox("Warning", "Option value of \"limit\" must be a positive number.");
						text.setText("");
					}
				} catch (NumberFormatException e1) {
					AutoPilotDirectiveViewUtil
					.messageBox("Warning", "Option value of \"limit\" must be a positive number.");
					text.setText("");
				}
			}
		});
	}
}
