/*
 * Holds a free-text option value in a text field and emits it trimmed as name=value. An option
 * saved as "metadata" has its value wrapped in double quotes.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.option;

import PelneRex.PelneRexFactory;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class TextOption extends Option {

	protected Text text;

	@Override
	public void drawValue(Composite parent) {
		this.text = new Text(parent, SWT.NONE);
		GridData gd = new GridData(768);
		this.text.setLayoutData(gd);
		if (getDefaultValue() != null && !getDefaultValue().equals("")) {
			this.text.setText(getDefaultValue());
		}
		this.text.setVisible(isVisible());
	}

	@Override
	public PragmaOption getPragmaOption() {
		// This also works before drawing: getValue returns "" when there is no text field, so no
		// option is made.
		if (getValue().length() == 0) {
			return null;
		}

		PelneRexFactory factory = PelneRexFactory.eINSTANCE;
		PragmaOption pragmaOption = factory.createPragmaOption();
		pragmaOption.setName(getSaveName());
		String textValue = addQuotationToMetadata();
		pragmaOption.setValue(textValue);
		// With no explicit positional boolean, a required option gets the required-text constant
		// and an optional one gets null.
		if (getPositionalBoolean() == null) {
			if (isRequired()) {
				pragmaOption
						.setPositionalBoolean(AutoPilotDirectiveViewUtil.positionBooleanTextRequired);
			} else {
				pragmaOption.setPositionalBoolean(getPositionalBoolean());
			}
		} else {
			pragmaOption.setPositionalBoolean(getPositionalBoolean());
		}

		return pragmaOption;
	}

	@Override
	public String getPragmaOptionString() {
		if (getValue().length() == 0) {
			return "";
		} else {
			String textValue = addQuotationToMetadata();
			return getSaveName() + "=" + textValue + " ";
		}
	}

	/**
	 * Example: save name "metadata" with text " abc " gives "abc" in double quotes; other save
	 * names get the trimmed text unchanged.
	 */
	private String addQuotationToMetadata() {
		String textValue = getValue();
		if (getSaveName().equals("metadata")) {
			textValue = "\"" + textValue + "\"";
		}
		return textValue;
	}

	@Override
	protected void updateValueWidgetValue(String name) {
		// The call is ignored until drawValue has created the text field.
		if (this.text == null) {
			return;
		}
		this.text.setText(name);
	}

	@Override
	protected void updateValueWidgetVisible(boolean value) {
		if (this.text == null) {
			return;
		}
		this.text.setVisible(value);
	}

	@Override
	public String getValue() {
		if (this.text == null) {
			return "";
		}
		return this.text.getText().trim();
	}

}
