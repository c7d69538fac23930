/*
 * Reacts to text changes of a combo by activating one input of the allocation instance option. It
 * picks the core button for core, the operation button for operation, and the text input for
 * anything else.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.AllocationInstanceOption;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

/**
 * Listener for the type combo box, activating the matching instance widget.
 */
class TypeSelectionListener implements ModifyListener {

	private AllocationInstanceOption newInstanceOption;

	public TypeSelectionListener(AllocationInstanceOption newInstanceOption) {
		this.newInstanceOption = newInstanceOption;
	}

	private boolean isCombo(Object widgetControl) {
		if (widgetControl instanceof Combo) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void modifyText(ModifyEvent e) {
		Object widgetControl = e.getSource();

		// Events from any source other than a Combo are ignored.
		if (!isCombo(widgetControl)) {
			return;
		}

		Combo combo = (Combo) widgetControl;

		String selectedText = combo.getText();
		// Text is trimmed before comparing, so " core " still selects the core button, but the
		// match is case-sensitive.
		if (selectedText.trim().equals("core")) {
			newInstanceOption.ativeCoreButton();
		} else if (selectedText.trim().equals("operation")) {
			newInstanceOption.ativeOperationButton();
		} else {
			newInstanceOption.ativeText();
		}
	}
}
