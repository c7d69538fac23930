/*
 * Shows a fixed beta notice that includes the product name, inside a white bordered panel with
 * only an OK button and a fixed opening size. The text is built once per instance when the field
 * initializer runs, and createDialogArea puts it into a single label.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * AutoPilotProductInfoDialog.
 * 
 */
public class AutoPilotProductInfoDialog extends Dialog {
	/**
	 * The line breaks are written into the string because the label is created without wrapping;
	 * each \n\n\n leaves two blank lines between paragraphs.
	 */
	private String productInfo = "This release of the " + ObdaNixVersionControlUtil.productName
			+ " Windows GUI is a beta version \n" + "and should not be used for production designs. " + "\n\n\n"
			+ "Feedback on the GUI can be provided to " + ObdaNixVersionControlUtil.productName
			+ " by clicking \"Help->GUI Feedback\"" + "\n\n\n" + "Click \"OK\" to continue.";

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Shell.
	 */
	public AutoPilotProductInfoDialog(Shell parent) {
		super(parent);
	}

	/**
	 * CreateDialogArea.
	 * 
	 * @param parent
	 *            Composite.
	 * @return Control.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(composite, SWT.BORDER);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));
		container.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

		Composite eslCompo = new Composite(container, SWT.NONE);
		eslCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		eslCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		Label eslLabel = new Label(eslCompo, SWT.NONE);
		eslLabel.setText(productInfo);

		// The label and the inner composite are each set to white so that no part of the panel
		// shows a different background from the container.
		eslLabel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

		eslCompo.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		return composite;
	}

	@Override
	protected Point getInitialSize() {
		// The size is fixed at 515 by 300 pixels whatever the text's preferred size.
		return new Point(515, 300);
	}

	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText(ObdaNixVersionControlUtil.productName + " Product Information.");
		super.configureShell(newShell);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Only OK is created, and it is the default button.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
}
