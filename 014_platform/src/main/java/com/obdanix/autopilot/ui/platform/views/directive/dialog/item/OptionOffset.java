package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.PelneRexFactory;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.ComboBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for offset option of interface directive item.
 * @see ComboBox
 */
class OptionOffset extends ComboBox {
	/**
	 * The items of the offset combo box
	 */
	static List<String> comboItems;

	static{
		comboItems = new ArrayList<String>();
		comboItems.add("");
		comboItems.add("off");
		comboItems.add("direct");
		comboItems.add("slave");
	}

	public OptionOffset() {
		super(comboItems);
	}

	@Override
	public PragmaOption getPragmaOption() {
		if (combo == null){
			return null;
		}
		if (getValue().length() == 0){
			return null;
		}

		PragmaOption pragmaOption = PelneRexFactory.eINSTANCE.createPragmaOption();
		pragmaOption.setName(getName());
		pragmaOption.setValue(getValue());
		if (isRequired() == true){
			pragmaOption.setPositionalBoolean(AutoPilotDirectiveViewUtil.positionBooleanTextRequired);
		}
		return pragmaOption;
	}

	@Override
	public String getPragmaOptionString() {
		if (combo == null){
			return "";
		}
		if (getValue().length() == 0){
			return "";
		}
		// A chosen value such as direct yields the name, "=direct" and one trailing space, e.g.
		// "offset=direct " when the option's name is offset.
		return getName() + "=" + getValue() + " ";
	}
}
