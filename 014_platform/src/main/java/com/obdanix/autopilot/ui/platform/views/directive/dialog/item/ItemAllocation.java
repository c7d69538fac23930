/*
 * Adapts the allocation directive just before drawing. The "instances" option is replaced by a
 * dedicated instance option at the top, the "type" combo is rebuilt at index 2 as a type option
 * linked to that instance option, and "limit" is replaced at index 1. Values restored by the base
 * class are then applied again by exact option name.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.AllocationInstanceOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.ComboBox;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;

/**
 * ALLOCATION directive item in the dialog
 * 
 *
 */
public class ItemAllocation extends DirectiveItem {

	public ItemAllocation() {
		super(DirectiveName.ALLOCATION);
	}

	/**
	 * 1) draw or create default instance option on the given parent; 2) draw or
	 * create default limit option on the given parent; 3) call drawOn() method
	 * of base class.
	 */
	public Composite drawOn(Composite parent) {
		// Instances must be replaced first, because the new type option is built around the new
		// instance option.
		createNewInstanceOption();

		createNewLimitOption();

		return super.drawOn(parent);
	}

	private void createNewLimitOption() {
		OptionLimit limit = new OptionLimit();
		replaceOption("limit", limit, 1);
	}

	private void createNewInstanceOption() {

		AllocationInstanceOption instance = new AllocationInstanceOption();

		replaceOption("instances", instance, 0);

		createNewTypeOption(instance);

	}

	private void createNewTypeOption(AllocationInstanceOption newInstanceOption) {

		IOption oldTypeOption = findOptionByName("type");

		if (oldTypeOption == null) {
			return;
		}

		// The existing "type" option must be a ComboBox; its items carry over to the new type
		// option.
		List<String> comboList = ((ComboBox) oldTypeOption).getComboOptions();

		// This OptionType is a class in this package with a constructor, not the dialog enum of
		// the same name.
		OptionType optionType = new OptionType(comboList, newInstanceOption);

		replaceOption("type", optionType, 2);
	}

	public void readValueFrom(List<String> comboValues, Map<String, String> name2Value,
			Map<String, String> name2PrositionBoolean) {

		super.readValueFrom(comboValues, name2Value, name2PrositionBoolean);

		// The second pass matches name2Value keys against the exact option name, not the
		// lower-cased save name, and overrides base values wherever a key matches.
		for (IOption option : options) {
			String optionName = option.getName();

			String oldValue = name2Value.get(optionName);
			if (oldValue != null) {
				option.setValue(oldValue);
			}

		}

	}
}
