package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.model.DirectiveName;

import org.eclipse.swt.widgets.Composite;

/**
 * Class for resource directive item.
 * @see DirectiveItem
 */
public class ItemResource extends DirectiveItem {

	/**
	 * The name of port map option
	 */
	final protected static String portMapDisplayName = "port map";

	/**
	 * The name of core option
	 */
	final protected static String optionNameCore = "core";

	/**
	 * Construction
	 */
	public ItemResource() {
		super(DirectiveName.RESOURCE);
	}

	/**
	 * @see DirectiveItem#drawOn(Composite)
	 */
	@Override
	public Composite drawOn(Composite parent) {
		// The options are swapped in before super.drawOn so that the replacements, not the default
		// options, are the ones drawn.
		replaceOption(optionNameCore, new OptionCore(), 1);
		IOption core = findOptionByName(optionNameCore);
		// Core is marked required again on every draw.
		core.setRequired(true);

		replaceOption(portMapDisplayName, new OptionPortmap(), 2);

		return super.drawOn(parent);
	}
}
