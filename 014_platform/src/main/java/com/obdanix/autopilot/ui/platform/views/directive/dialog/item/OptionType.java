/*
 * Once drawValue has created the allocation type combo, attaches a listener to it. Each newly
 * chosen type then switches the given instance option to the matching input widget.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.AllocationInstanceOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.ComboBox;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * Class for type option of  allocation directive item.
 * @see ComboBox
 */
class OptionType extends ComboBox {

	private final AllocationInstanceOption newInstanceOption;

	public OptionType(List<String> list, AllocationInstanceOption newInstanceOption) {
		super(list);
		this.newInstanceOption = newInstanceOption;
	}


	@Override
	public void drawValue(Composite parent) {
		super.drawValue(parent);
		combo.addModifyListener(new TypeSelectionListener(newInstanceOption));
	}

}
