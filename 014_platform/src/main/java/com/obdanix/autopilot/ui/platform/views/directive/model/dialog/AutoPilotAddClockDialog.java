/*
 * Modal dialog that collects a clock name and a period from two text fields. OK starts disabled,
 * and a shared DataVerifier enables it once both field listeners report valid input. Each time
 * both are valid, updateValue copies the texts into the stored name and period. The OK listener
 * then reads those stored values through the getters, so they hold the last pair that was valid
 * together, not necessarily what is on screen.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.dialog;

import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AutoPilotAddClockDialog extends MessageDialog {

	private Text textPeriod;
	private Text textName;

	private String name;
	private String period;

	@Override
	public void create() {
		super.create();
		// Buttons exist only after super.create(), so the OK lookup and listener wiring must come
		// after it; the text fields were built during that call by createCustomArea.
		Button okButton = this.getButton(IDialogConstants.OK_ID);
		// Stays disabled until every listener registered with the verifier reports valid input.
		okButton.setEnabled(false);
		OKSelectionListener okButtonListener = new OKSelectionListener(this);
		okButton.addSelectionListener(okButtonListener);
		DataVerifier dataVerifier = new DataVerifier(okButton, this);
		textName.addModifyListener(new TextListener(dataVerifier, textName));
		textPeriod.addModifyListener(new TextListener4Period(dataVerifier,
				textPeriod));
	}

	protected int getMinimumMessageWidth() {
		return 600;
	}

	@Override
	protected Control createCustomArea(Composite parent) {
		final Composite group = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		if (AutoPilotUtil.isMinGW()) {
			layout.verticalSpacing = 12;
		}
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayout(layout);
		group.setLayoutData(layoutData);

		Label labelClockName = new Label(group, SWT.NONE);
		labelClockName.setText("Name:");

		this.textName = new Text(group, SWT.NONE);
		this.textName.setLayoutData(layoutData);

		Label labelClockPeriod = new Label(group, SWT.NONE);
		labelClockPeriod.setText("Period:");

		this.textPeriod = new Text(group, SWT.NONE);
		this.textPeriod.setLayoutData(layoutData);

		return super.createCustomArea(parent);
	}

	protected AutoPilotAddClockDialog(Shell parentShell) {
		// Title only, no image or message; index 0 (OK) is the default button.
		super(parentShell, "Add Clock", null, null, NONE, new String[] {
				IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
	}

	public String getClockName() {
		return name;
	}

	public String getPeriod() {
		return period;
	}

	/**
	 * Called by DataVerifier only when all fields are valid, so name and period change only as a
	 * pair.
	 */
	protected void updateValue() {
		name = textName.getText();
		period = textPeriod.getText();
	}
}
