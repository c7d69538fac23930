package com.obdanix.autopilot.ui.platform.views.directive.dialog.item;

import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.CoreList.Core;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotCoreSelectionDialog1;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.option.TextOption;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Class for showing all cores of an opened project,
 * and allows user to select one in a dialog.
 */
class OptionCore extends TextOption {

	private Button coreButton;

	/**
	 * @see TextOption#drawValue(Composite)
	 */
	@Override
	public void drawValue(Composite parent) {
		coreButton = new Button(parent, SWT.NONE);
		coreButton.setToolTipText("Click here to select the core.");

		// On MinGW the button gets a fixed 120 by 30 size hint; elsewhere it fills its cell both
		// ways.
		GridData gdBoth = getButtonGridData();
		if (gdBoth != null){
			coreButton.setLayoutData(gdBoth);
		}

		addClickListener();
	}

	private GridData getButtonGridData() {
		GridData gdBoth = null;
		if (AutoPilotUtil.isMinGW()) {
			gdBoth = new GridData();
			gdBoth.widthHint = 120;
			gdBoth.heightHint = 30;
		} else {
			gdBoth = new GridData(GridData.FILL_BOTH);
		}
		return gdBoth;
	}

	private void addClickListener() {
		coreButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {

			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				String selectedCoreName = coreButton.getText();
				// A cancelled dialog, or one closed with no core chosen, yields null and leaves
				// the label unchanged.
				String newCoreName = openCoreSelectionDialog(selectedCoreName);
				if (newCoreName != null) {
					coreButton.setText(newCoreName);
				}
			}
		});
	}

	private String openCoreSelectionDialog(String selectedCoreName) {
		AutoPilotCoreSelectionDialog1 coreDialog = new AutoPilotCoreSelectionDialog1(
				Display.getCurrent().getActiveShell());
		coreDialog.setSelectedItemName(selectedCoreName);
		int result = coreDialog.open();
		if (result == Dialog.OK) {
			Core selectedCore = coreDialog.getSelectedItem();
			if (selectedCore != null) {
				return selectedCore.getName();
			}
		}

		return null;
	}

	@Override
	protected void updateValueWidgetValue(String value) {
		if (coreButton != null) {
			coreButton.setText(value);
		}
	}

	@Override
	protected void updateValueWidgetVisible(boolean value) {
		if (coreButton != null) {
			coreButton.setVisible(value);
		}
	}

	@Override
	public String getValue() {
		if (coreButton == null) {
			return "";
		}

		return coreButton.getText();
	}

	@Override
	public PragmaOption getPragmaOption() {
		// The flag is set back to true, not to its earlier value, so the option reports as
		// required after this call even if it was not before.
		setRequired(false);
		PragmaOption pragmaOption = super.getPragmaOption();
		setRequired(true);
		return pragmaOption;
	}
}
