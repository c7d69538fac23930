package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.PelneRexFactory;
import PelneRex.Pragma;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.IDirectiveItem;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.exception.InvalidOptionValueException;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This class represents a directive item used in the dialog.
 * 
 */
public class DirectiveItem implements IDirectiveItem {

	/**
	 * A list of options of the directive.
	 * 
	 */
	protected List<IOption> options = new ArrayList<IOption>();

	private DirectiveName name;

	/**
	 * The applied node associated with the directive item. A pragma node is
	 * replaced by the node it is applied to.
	 */
	protected AutoPilotNode appltNode;

	public DirectiveItem(DirectiveName name) {
		this.name = name;
	}

	public Pragma getPragma() throws InvalidOptionValueException {

		Pragma pragma = PelneRexFactory.eINSTANCE.createPragma();
		pragma.setName(name.toString());

		for (IOption option : options) {

			// A hidden option whose value is null or empty is left out entirely.
			if (isHiddenNullOption(option)) {
				continue;
			}
			PragmaOption pragmaOption = option.getPragmaOption();
			// An option may yield no model option, in which case nothing is added for it.
			if (pragmaOption == null) {
				continue;
			}
			// The range check comes after getPragmaOption, so an option that returns null is never
			// checked.
			testIntOptionRange(option);
			pragma.getOption().add(pragmaOption);
		}
		return pragma;
	}

	private boolean isHiddenNullOption(IOption option) {
		if (!option.isVisible() && (option.getValue() == null || option.getValue().length() == 0)) {
			return true;
		}
		return false;
	}

	@Override
	public DirectiveName getName() {
		return name;
	}

	/**
	 * Applies the same filtering as getPragma and appends each option string directly, so each
	 * option string must supply its own separator.
	 */
	public String getPragmaString() throws InvalidOptionValueException {
		StringBuilder pragmaString = getPragmaStringHeader();

		for (IOption option : options) {

			if (isHiddenNullOption(option)) {
				continue;
			}

			testIntOptionRange(option);

			pragmaString.append(option.getPragmaOptionString());
		}
		return pragmaString.toString();
	}

	protected StringBuilder getPragmaStringHeader() {
		StringBuilder pragmaString = new StringBuilder();
		// The header ends with a space, so the first option string follows the directive name
		// without a separator of its own.
		pragmaString.append(new StringBuilder("#pragma HLS ").append(name.toString()).append(" "));
		return pragmaString;
	}

	/**
	 * Only INT options are checked. The value must be one or more ASCII digits or empty: "16" and
	 * "" pass, while "-2" or "4.0" throw with the option's name in the message.
	 */
	private void testIntOptionRange(IOption option) throws InvalidOptionValueException {
		if (option.getType() != com.obdanix.autopilot.ui.platform.views.directive.dialog.OptionType.INT) {
			return;
		}
		String value = option.getValue();

		if (!value.matches("[0-9]+") && !"".equals(value)) {
			throw new InvalidOptionValueException(
					new StringBuilder("Option value of \"").append(option.getName()).append("\" ")
							.append("must be int.").toString());
		}
	}

	@Override
	public Composite drawOn(Composite parent) {

		// Each option draws itself into the same group, in list order.
		Composite group = drawGroup(parent);
		for (IOption option : getOptions()) {
			option.drawOn(group);
		}
		return group;
	}

	/**
	 * draw a new group on the given parent.
	 * 
	 * @param parent
	 * @return
	 */
	protected Composite drawGroup(Composite parent) {
		Composite group = new Composite(parent, SWT.NONE);
		// Two columns that need not be of equal width; on MinGW the rows get 12 pixels of vertical
		// spacing.
		GridLayout layout = new GridLayout(2, false);

		if (AutoPilotUtil.isMinGW()) {
			layout.verticalSpacing = 12;
		}
		group.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gridData);
		return group;
	}

	private List<IOption> getOptions() {
		return options;
	}

	@Override
	public List<IOption> getOption() {
		return options;
	}

	@Override
	public String toString() {
		return new StringBuilder(name.toString()).append(options.toString()).toString();
	}

	@Override
	public boolean equals(Object y) {
		// Equal items have the same class, the same directive name text and equal option lists in
		// the same order.
		if (y == this)
			return true;
		if (y == null)
			return false;
		if (y.getClass() != this.getClass()) {
			return false;
		}

		DirectiveItem that = (DirectiveItem) y;
		if (!this.name.toString().equals(that.name.toString())) {
			return false;
		}

		if (!this.options.equals(that.options)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int hash = 17;
		hash = 31 * hash + name.hashCode();
		hash = 31 * hash + options.hashCode();

		return hash;
	}

	/**
	 * replace the option whose name is optionName with newInstanceOption, and
	 * put the newInstanceOption into position posIdx, and then keep non-changed
	 * option properties to newInstanceOption.
	 * 
	 * @param optionName
	 * @param newInstanceOption
	 * @param posIdx
	 */
	protected void replaceOption(String optionName, IOption newInstanceOption, int posIdx) {
		// Does nothing when no option matches the name, compared case-insensitively and ignoring
		// surrounding spaces.
		IOption oldOption = findOptionByName(optionName);

		if (oldOption == null) {
			return;
		}
		options.remove(oldOption);

		// Only the name, visibility, required flag and save name carry over; the value, default
		// and type come from the new instance.
		newInstanceOption.setName(oldOption.getName());
		newInstanceOption.setVisible(oldOption.isVisible());
		newInstanceOption.setRequired(oldOption.isRequired());
		newInstanceOption.setSaveName(oldOption.getSaveName());

		// posIdx indexes the list after the removal, so it must lie between 0 and the remaining
		// size or ArrayList throws IndexOutOfBoundsException.
		options.add(posIdx, newInstanceOption);
	}

	protected IOption findOptionByName(String optionName) {

		for (IOption option : options) {

			if (option.getName().trim().toLowerCase().equals(optionName.trim().toLowerCase())) {
				return option;
			}
		}
		return null;
	}

	/**
	 * Unlike findOptionByName, this needs an exact name match and returns -1 when there is none.
	 */
	protected int findOptionIndex(String name) {
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void setApplyNode(AutoPilotNode node) {
		appltNode = node;
		if (appltNode.isPragmaNode()) {
			appltNode = ((AutoPilotPragmaNode) appltNode).getAppliedNode();
		}
	}

	@Override
	public AutoPilotNode getApplyNode() {
		return appltNode;
	}

	@Override
	public void readValueFrom(List<String> comboValues, Map<String, String> name2Value,
			Map<String, String> name2PrositionBoolean) {
		// The first pass fills this with BOX options that found no named value, and the second
		// pass consumes it.
		List<IOption> comboOptions = new ArrayList<IOption>();
		setValueToNonComboOptions(name2Value, comboOptions, name2PrositionBoolean);
		setValueToComboOptions(comboValues, comboOptions, name2PrositionBoolean);
	}

	/**
	 * Each option gets the positional style stored under its save name, or null when the map has
	 * none.
	 */
	protected void setPositionalBooleanValueIfIsFromDirective(Map<String, String> name2PrositionBoolean) {
		for (IOption option : options) {
			String optionName = option.getSaveName();
			option.setPositionalBoolean(name2PrositionBoolean.get(optionName));

		}
	}

	private void setValueToComboOptions(List<String> comboValues, List<IOption> comboOptions,
			Map<String, String> name2PrositionBoolean) {
		// Each loose combo value is offered to every remaining BOX option in turn; which value an
		// option keeps depends on its own setValue.
		for (String value : comboValues) {
			for (IOption option : comboOptions) {
				if (option.getType() == com.obdanix.autopilot.ui.platform.views.directive.dialog.OptionType.BOX) {
					option.setValue(value);
				}
			}
		}
		for (IOption option : comboOptions) {
			// The positional style of a combo option is looked up by its resulting value, not by
			// its name.
			option.setPositionalBoolean(name2PrositionBoolean.get(option.getValue()));
		}
	}

	private void setValueToNonComboOptions(Map<String, String> name2Value, List<IOption> comboOptions,
			Map<String, String> name2PrositionBoolean) {
		HashMap<String, String> name2ValueMap = new HashMap<>(name2Value);
		List<IOption> treatedOption = new LinkedList<>();
		for (IOption option : options) {
			String optionName = option.getSaveName();
			// Lookups use the lower-cased save name, so keys in name2Value must be lower case to
			// match.
			String oldValue = name2ValueMap.get(optionName.toLowerCase());
			if (oldValue != null) {
				option.setValue(oldValue);
				treatedOption.add(option);
				option.setPositionalBoolean(name2PrositionBoolean.get(optionName));

			} else {
				// Unmatched BOX options are left for the combo pass; unmatched text options keep
				// their current value.
				if (option.getType() == com.obdanix.autopilot.ui.platform.views.directive.dialog.OptionType.BOX) {
					comboOptions.add(option);
				}
			}
		}

		for (IOption key : treatedOption) {
			comboOptions.remove(key);
		}
	}

}
