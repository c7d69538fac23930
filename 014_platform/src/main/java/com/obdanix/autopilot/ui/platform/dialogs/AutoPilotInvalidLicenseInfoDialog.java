/*
 * Shows a given license message in a read-only, scrollable text area inside a resizable dialog
 * that has only an OK button. The constructor stores the text, and createDialogArea places it
 * inside a white bordered container. getInitialSize and configureShell set the opening size and
 * the title.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * AutoPilotInvalidLicenseInfoDialog.
 * 
 */
public class AutoPilotInvalidLicenseInfoDialog extends Dialog {
	private String invalidLicenseInfo = "";

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Shell.
	 * @param info
	 *            the invalid license information.
	 */
	public AutoPilotInvalidLicenseInfoDialog(Shell parent, String info) {
		super(parent);
		invalidLicenseInfo = info;
	}

	/**
	 * Create the dialog area.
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

		Composite eslCompo = new Composite(container, SWT.BORDER);
		eslCompo.setLayout(new GridLayout());
		eslCompo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		GridData gdSpan2 = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
		// Both scroll bars let text that is longer or wider than the 515 by 350 window be read
		// without resizing, and setEditable(false) keeps the user from changing it.
		StyledText textArea = new StyledText(eslCompo, SWT.V_SCROLL | SWT.H_SCROLL);
		textArea.setText(invalidLicenseInfo);
		textArea.setEditable(false);
		textArea.setLayoutData(gdSpan2);

		return composite;
	}

	/**
	 * Get Initial Size.
	 * 
	 * @return the size.
	 */
	@Override
	protected Point getInitialSize() {
		// The fixed size ignores the content's preferred size; the SWT.RESIZE style added in
		// getShellStyle lets the user enlarge the window.
		return new Point(515, 350);
	}

	/**
	 * configure Shell.
	 * 
	 * @param newShell
	 *            Shell.
	 */
	@Override
	protected void configureShell(Shell newShell) {
		// The title is the product name followed by a fixed suffix; for example, a product name
		// "X" gives "X License Information.".
		newShell.setText(ObdaNixVersionControlUtil.productName + " License Information.");
		super.configureShell(newShell);
	}

	@Override
	protected int getShellStyle() {
		return super.getShellStyle() | SWT.RESIZE;
	}

	/**
	 * Create buttons for button bar.
	 * 
	 * @param parent
	 *            Composite.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Only an OK button is created, as the default button, so the button bar offers no Cancel.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
}
