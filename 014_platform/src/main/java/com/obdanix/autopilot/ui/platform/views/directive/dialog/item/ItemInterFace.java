/*
 * Rebuilds the interface directive's options before each draw. The "mode" combo becomes a mode
 * option bound to the applied node and this item, and an "offset" combo is added after "port" when
 * it is missing. After drawing, "port" is shown only for non-function nodes, "offset" is hidden
 * and "register" is shown. The output methods make "port" visible while building so that it is
 * emitted, then hide it again.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.Pragma;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.ComboBox;
import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import org.eclipse.swt.widgets.Composite;

/**
 * class of INTERFACE directive item in the dialog
 * 
 *
 */
public class ItemInterFace extends DirectiveItem {

	public ItemInterFace() {
		super(DirectiveName.INTERFACE);
	}

	public Composite drawOn(Composite parent) {
		createNewModeOption();

		addOffsetOption();

		Composite group = super.drawOn(parent);

		showPortOnlyForParameterNode();

		// These visibility flags are set after the options are drawn; "offset" and "register" must
		// both exist at this point.
		findOptionByName("offset").setVisible(false);
		findOptionByName("register").setVisible(true);

		return group;
	}

	private void addOffsetOption() {

		if (findOptionByName("offset") != null) {
			return;
		}

		ComboBox offset = new OptionOffset();
		offset.setName("offset");
		offset.setRequired(false);

		// Offset goes right after port, or at the end of the list when there is no port option.
		int indexOfPort = findOptionIndex("port");
		if (indexOfPort == -1) {
			options.add(options.size(), offset);
		} else {
			options.add((indexOfPort + 1), offset);
		}
	}

	private void showPortOnlyForParameterNode() {

		IOption port = findOptionByName("port");

		// For a function node, the port is hidden and set to the return value
		if (appltNode instanceof AutoPilotFunctionNode) {
			port.setVisible(false);
			port.setValue("return");
		} else {
			port.setVisible(true);
		}

	}

	private void createNewModeOption() {
		// The template's "mode" option must be a ComboBox. Its items seed the new mode option,
		// which goes first in the list.
		ComboBox oldModeOption = (ComboBox) findOptionByName("mode");

		IOption newModeOption = new OptionMode(oldModeOption.getComboOptions(), appltNode, this);

		replaceOption("mode", newModeOption, 0);
	}

	@Override
	public Pragma getPragma() throws InvalidOptionValueException {
		// Made visible so that the base skip of hidden, empty options never drops the port.
		// Afterwards the port is left hidden, whatever its state was before.
		findOptionByName("port").setVisible(true);
		Pragma pragma = super.getPragma();
		findOptionByName("port").setVisible(false);
		return pragma;
	}

	@Override
	public String getPragmaString() throws InvalidOptionValueException {
		findOptionByName("port").setVisible(true);
		String pragmaString = super.getPragmaString();
		findOptionByName("port").setVisible(false);
		return pragmaString;
	}
}
