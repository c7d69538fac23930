/*
 * Shows one value slot that can be a free text field, a core-picker button or an instance-picker
 * button. All three sit stacked in one composite, so only the top control is visible and read.
 * drawValue builds all three and starts with the text field on top, and the ative methods swap
 * which one is on top and clear it. Each button opens a selection dialog when clicked and stores
 * the chosen name as its own label. getValue reads the top control's text, and getPragmaOption and
 * getPragmaOptionString turn that text into the saved option.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.option;

import PelneRex.PelneRexFactory;
import PelneRex.PragmaOption;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.CoreList.Core;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotCoreSelectionDialog1;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotDirectiveViewInstanceSelectionDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class AllocationInstanceOption extends Option {

	/**
	 * Its topControl decides which of the three widgets is shown, and the only one getValue and
	 * updateValueWidgetValue read or write.
	 */
	private StackLayout allocationLayout;
	private Composite allocationInstanceGroup;
	private Text allocationText;
	private Button allocationCoreButton;
	private Button allocationOperationButton;

	@Override
	protected void drawValue(Composite parent) {
		// The group holds all three widgets; the stack layout gives them the same area and shows
		// only topControl.
		this.allocationInstanceGroup = new Composite(parent, SWT.NONE);
		this.allocationInstanceGroup.setData("optionName", "type");
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		this.allocationLayout = new StackLayout();
		this.allocationInstanceGroup.setLayout(this.allocationLayout);
		this.allocationInstanceGroup.setLayoutData(gridData);
		// Creation order does not decide what is visible; the explicit topControl assignment after
		// these calls does.
		createAllocationTextInput(this.allocationInstanceGroup, gridData);
		createAllocationCoreButton(this.allocationInstanceGroup);
		createAllocationInstanceButton(this.allocationInstanceGroup);
		this.allocationLayout.topControl = this.allocationText;
	}

	/**
	 * Both a click and a default selection open the instance dialog; a cancelled dialog returns
	 * null and the label is left as it was.
	 */
	private void createAllocationInstanceButton(
			Composite allocationInstanceGroup) {
		this.allocationOperationButton = new Button(allocationInstanceGroup,
				SWT.NONE);
		this.allocationOperationButton.setLayoutData(getButtonGridData());
		this.allocationOperationButton.setData("optionName", "instances");
		this.allocationOperationButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				setText();
			}

			private void setText() {
				String text = AllocationInstanceOption.this.openOperationDialog();
				if (text != null)
					AllocationInstanceOption.this.allocationOperationButton.setText(text);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				setText();
			}
		});
	}

	/**
	 * On MinGW the buttons get a fixed hint of 120 by 30 pixels, and elsewhere they fill their
	 * cell in both directions. A new GridData is built on each call, so each button has its own
	 * layout data.
	 */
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

	/**
	 * Returns the dialog's selected item name on OK, or null when the dialog closes any other way.
	 */
	private String openOperationDialog() {
		AutoPilotDirectiveViewInstanceSelectionDialog dialog = new AutoPilotDirectiveViewInstanceSelectionDialog(
				Display.getCurrent().getActiveShell());
		if (dialog.open() == Dialog.OK)
			return dialog.getSelectedItemName();
		return null;
	}

	private void createAllocationCoreButton(Composite allocationInstanceGroup) {
		this.allocationCoreButton = new Button(allocationInstanceGroup, SWT.NONE);
		this.allocationCoreButton.setLayoutData(getButtonGridData());
		// The core button also carries a "required" tag set to "true", next to the same
		// "instances" option name as the other two widgets.
		this.allocationCoreButton.setData("required", "true");
		this.allocationCoreButton.setData("optionName", "instances");
		dealWithCoreSelection(this.allocationCoreButton);

	}

	private void createAllocationTextInput(Composite allocationInstanceGroup,
			GridData gridData) {
		this.allocationText = new Text(allocationInstanceGroup, SWT.NONE);
		this.allocationText.setData("optionName", "instances");
		this.allocationText.setLayoutData(gridData);
	}

	/**
	 * Only a normal selection opens the core dialog, and default selection is ignored. The current
	 * label is passed in so the dialog can preselect it, and a null result leaves the label
	 * unchanged.
	 */
	private void dealWithCoreSelection(final Button button) {
		button.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {

			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				String selectedCoreName = button.getText();
				String newCoreName = openCoreSelectionDialog(selectedCoreName);
				if (newCoreName != null)
					button.setText(newCoreName);
			}
		});
	}

	/**
	 * Returns null on cancel, or when OK is pressed with no core selected; otherwise returns the
	 * core's name.
	 */
	private String openCoreSelectionDialog(String selectedCoreName) {
		AutoPilotCoreSelectionDialog1 coreDialog = new AutoPilotCoreSelectionDialog1(
				Display.getCurrent().getActiveShell());
		coreDialog.setSelectedItemName(selectedCoreName);
		int ret = coreDialog.open();
		if (ret == Dialog.OK) {
			Core selectedCore = coreDialog.getSelectedItem();
			if (selectedCore != null) {
				return selectedCore.getName();
			}
		}
		return null;
	}

	@Override
	public String getValue() {
		// allocationLayout is read without a null check, so drawValue must have run first. The
		// value stays null only when topControl is none of the three widgets.
		Control topControl = this.allocationLayout.topControl;
		String value = null;
		if (topControl == this.allocationOperationButton) {
			value = this.allocationOperationButton.getText();
		}
		if (topControl == this.allocationCoreButton) {
			value = this.allocationCoreButton.getText();
		}
		if (topControl == this.allocationText) {
			value = this.allocationText.getText();
		}

		return value;
	}

	@Override
	public PragmaOption getPragmaOption() {
		String value = getValue();
		if (getValue() == null) {
			return null;
		}

		PelneRexFactory factory = PelneRexFactory.eINSTANCE;
		PragmaOption pragmaOption = factory.createPragmaOption();
		pragmaOption.setName(getSaveName());
		pragmaOption.setValue(value);
		// There is no isRequired check here, so without an explicit positional boolean the
		// required-text constant is always used.
		if (getPositionalBoolean() == null) {
			pragmaOption
					.setPositionalBoolean(AutoPilotDirectiveViewUtil.positionBooleanTextRequired);
		} else {
			pragmaOption.setPositionalBoolean(getPositionalBoolean());
		}
		return pragmaOption;
	}

	@Override
	public String getPragmaOptionString() {
		// Only null counts as absent, so an empty text still yields "name= ". Example: save name
		// "core" and value "c0" give "core=c0 ", and the trailing space separates it from the next
		// option.
		if (getValue() == null) {
			return "";
		} else {
			return getSaveName() + "=" + getValue() + " ";
		}
	}

	@Override
	protected void updateValueWidgetValue(String value) {
		// These guards let setValue run before drawValue without any effect.
		if (this.allocationLayout == null) {
			return;
		}
		Control topControl = this.allocationLayout.topControl;
		if (topControl == null) {
			return;
		}
		if (topControl == this.allocationOperationButton) {
			this.allocationOperationButton.setText(value);
		}
		if (topControl == this.allocationCoreButton) {
			this.allocationCoreButton.setText(value);
		}
		if (topControl == this.allocationText) {
			this.allocationText.setText(value);
		}
	}

	@Override
	protected void updateValueWidgetVisible(boolean value) {
		if (this.allocationInstanceGroup == null) {
			return;
		}
		this.allocationInstanceGroup.setVisible(value);
	}

	public void ativeCoreButton() {
		// Clearing the label keeps a value from the previously shown widget from carrying over.
		// layout() makes the stack redraw with the new top control.
		this.allocationLayout.topControl = this.allocationCoreButton;
		this.allocationCoreButton.setText("");
		this.allocationInstanceGroup.layout();
	}

	public void ativeOperationButton() {
		this.allocationLayout.topControl = this.allocationOperationButton;
		// Same switch as ativeCoreButton, but for the instance button.
		this.allocationOperationButton.setText("");
		this.allocationInstanceGroup.layout();
	}

	public void ativeText() {
		// Returns to the text field, the control drawValue starts with.
		this.allocationLayout.topControl = this.allocationText;
		this.allocationText.setText("");
		this.allocationInstanceGroup.layout();
	}
}
