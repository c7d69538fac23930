package com.obdanix.autopilot.ui.platform.views.directive.dialog.option;

import PelneRex.PelneRexFactory;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.OptionType;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ComboBox extends Option {

	protected Combo combo;
	private final List<String> comboOptions;

	public ComboBox(List<String> list) {
		this.comboOptions = list;
		setType(OptionType.BOX);
	}

	@Override
	public void drawValue(Composite parent) {
		this.combo = new Combo(parent, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.combo.setLayoutData(gridData);
		// An optional combo gets a leading blank item, so select(0) starts it on nothing chosen.
		// Example: options [a, b] give items ["", a, b], while a required combo starts on a.
		if (!isRequired()) {
			this.combo.add("");
		}

		for (String option : this.comboOptions) {
			this.combo.add(option);
		}
		this.combo.setVisible(isVisible());
		this.combo.select(0);
	}

	@Override
	public PragmaOption getPragmaOption() {
		if (this.combo == null) {
			return null;
		}
		// getValue trims the item, so the blank entry has length 0 and produces no option.
		if (getValue().length() == 0) {
			return null;
		}

		PelneRexFactory factory = PelneRexFactory.eINSTANCE;
		PragmaOption pragmaOption = factory.createPragmaOption();
		// The untrimmed item text is used as the name.
		pragmaOption.setName(this.combo.getItem(this.combo.getSelectionIndex()));
		pragmaOption.setValue(" ");

		if (getPositionalBoolean() == null) {
			pragmaOption.setPositionalBoolean(getSaveName());
		} else {
			pragmaOption.setPositionalBoolean(getPositionalBoolean());
		}
		return pragmaOption;
	}

	@Override
	public String getPragmaOptionString() {
		if (this.combo == null) {
			return "";
		}
		String comboItem = this.combo.getItem(this.combo.getSelectionIndex());
		if (comboItem.trim().length() == 0) {
			return "";
		}
		return comboItem + " ";
	}

	@Override
	protected void updateValueWidgetValue(String name) {
		if (this.combo == null) {
			return;
		}
		// Selects the first item exactly equal to name; if nothing matches, the current selection
		// is kept.
		for (int i = 0; i < this.combo.getItemCount(); i++) {
			String item = this.combo.getItem(i);
			if (item.equals(name)) {
				this.combo.select(i);
				break;
			}
		}
	}

	@Override
	protected void updateValueWidgetVisible(boolean value) {
		if (this.combo == null) {
			return;
		}
		this.combo.setVisible(value);
	}

	@Override
	public String getValue() {
		if (this.combo == null) {
			return "";
		}
		int selectionIndex = this.combo.getSelectionIndex();
		// An index of -1 means nothing is selected.
		if (selectionIndex < 0) {
			return "";
		}
		return this.combo.getItem(selectionIndex).trim();
	}

	public List<String> getComboOptions() {
		return this.comboOptions;
	}

}
