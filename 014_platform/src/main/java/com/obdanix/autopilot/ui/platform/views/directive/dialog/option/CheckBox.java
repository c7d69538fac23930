/*
 * Represents a flag option. The word given to the constructor is emitted on its own, with no
 * value, when the box is ticked. Nothing is emitted when the box is unticked or the word is blank.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.option;

import PelneRex.PelneRexFactory;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.OptionType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class CheckBox extends Option {

	private Button checkBox;
	private String value;

	public CheckBox(String value) {
		this.value = value;
		setType(OptionType.BOX);
	}

	@Override
	public void drawValue(Composite parent) {
		this.checkBox = new Button(parent, SWT.CHECK);

		// A required flag is ticked and disabled so the user cannot leave it out.
		if (isRequired()) {
			this.checkBox.setSelection(true);
			this.checkBox.setEnabled(false);
		}
		this.checkBox.setVisible(isVisible());
	}

	@Override
	public PragmaOption getPragmaOption() {
		if (this.checkBox == null) {
			return null;
		}
		if (!this.checkBox.getSelection()
				|| getValue().length() <= 0) {
			return null;
		}

		PelneRexFactory factory = PelneRexFactory.eINSTANCE;
		PragmaOption pragmaOption = factory.createPragmaOption();
		// The flag word becomes the option name, and the value is a single space.
		pragmaOption.setName(getValue());
		pragmaOption.setValue(" ");

		// With no explicit positional boolean, an optional flag gets positionBooleanValue1 and a
		// required one keeps null.
		if (getPositionalBoolean() == null) {
			if (isRequired()) {
				pragmaOption.setPositionalBoolean(getPositionalBoolean());
			}else{
				pragmaOption
				.setPositionalBoolean(AutoPilotDirectiveViewUtil.positionBooleanValue1);
			}
		} else {
			pragmaOption.setPositionalBoolean(getPositionalBoolean());
		}

		return pragmaOption;
	}

	@Override
	public String getPragmaOptionString() {
		if (this.checkBox == null) {
			return "";
		}
		if (!this.checkBox.getSelection()
				|| getValue().length() <= 0) {
			return "";
		}
		return getValue() + " ";
	}

	@Override
	protected void updateValueWidgetValue(String value) {
		// This only ever ticks the box. setValue("off") on CheckBox("off") ticks it, and any other
		// string leaves the current state as it is.
		if (value != null && getValue() != null
				&& value.equals(getValue())) {
			this.checkBox.setSelection(true);
		}
	}

	@Override
	protected void updateValueWidgetVisible(boolean value) {
		if (this.checkBox != null) {
			this.checkBox.setVisible(value);
		}
	}

	@Override
	public String getValue() {
		if (this.value != null) {
			return this.value.trim();
		}
		return "";
	}
}
