package com.obdanix.autopilot.ui.platform.views.directive.dialog.option;

import PelneRex.PelneRexFactory;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ButtonOption extends Option {

	private Button button;

	@Override
	public void drawValue(Composite parent) {
		this.button = new Button(parent, SWT.NONE);
		GridData gridData = getButtonGridData();
		this.button.setLayoutData(gridData);
		// An empty default leaves the label blank, which getPragmaOption treats as no option.
		if (getDefaultValue() != null && !getDefaultValue().equals("")) {
			this.button.setText(getDefaultValue());
		}
		this.button.setVisible(isVisible());
	}

	private GridData getButtonGridData() {
		GridData gdBoth;
		if (AutoPilotUtil.isMinGW()) {
			gdBoth = new GridData();
			gdBoth.widthHint = 120;
			gdBoth.heightHint = 30;
		} else {
			gdBoth = new GridData(GridData.FILL_BOTH);
		}
		return gdBoth;
	}

	@Override
	public PragmaOption getPragmaOption() {
		if (this.button == null) {
			return null;
		}
		// The check uses the trimmed text, but the untrimmed label is stored as the value.
		if (getValue().length() == 0) {
			return null;
		}

		PelneRexFactory factory = PelneRexFactory.eINSTANCE;
		PragmaOption pragmaOption = factory.createPragmaOption();
		pragmaOption.setName(getSaveName());
		pragmaOption.setValue(this.button.getText());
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
		// No emptiness check here: a drawn button with a blank label gives "name= ".
		if (this.button == null) {
			return "";
		} else {
			return getSaveName() + "=" + this.button.getText() + " ";
		}
	}

	@Override
	protected void updateValueWidgetValue(String name) {
		if (this.button != null) {
			this.button.setText(name);
		}
	}

	@Override
	protected void updateValueWidgetVisible(boolean value) {
		if (this.button != null) {
			this.button.setVisible(value);
		}
	}

	@Override
	public String getValue() {
		if (this.button == null) {
			return "";
		}
		// The text is trimmed, so a label of only spaces reads as empty.
		return this.button.getText().trim();
	}

}
