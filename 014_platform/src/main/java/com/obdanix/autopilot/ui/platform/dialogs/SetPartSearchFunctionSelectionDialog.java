/*
 * A small popup for choosing search options: case sensitivity, plus one of three match modes (from
 * the start, exactly, or anywhere). The two choices live in fields. createDialogArea uses them to
 * preselect the radio buttons, and close reads the buttons back into them, so callers read
 * isCaseSensitive and getMatch_code after the dialog has closed. Because the same instance keeps
 * its fields, reopening it shows the last choice. The shell has no trim and no bar buttons. It
 * closes itself when it loses activation, and it places itself just below and right of a given
 * label.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.utils.AutopilotColors;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SetPartSearchFunctionSelectionDialog extends Dialog {
	private Label imageLabel;

	public static final int SEARCH_MATCH_START = 0;

	public static final int SEARCH_MATCH_EXACTLY = 1;

	public static final int SEARCH_MATCH_ANYWHERE = 2;

	private boolean isCaseSensitive;

	/**
	 * Defaults to SEARCH_MATCH_ANYWHERE, so a dialog that has never been closed reports "match
	 * anywhere" and case-insensitive, since the boolean defaults to false.
	 */
	private int match_code = SEARCH_MATCH_ANYWHERE;

	private Button caseInSensitiveButton;

	private Button matchStartButton;

	private Button matchExactlyButton;

	public SetPartSearchFunctionSelectionDialog(Shell parentShell,
			Label image_label) {
		super(parentShell);
		this.imageLabel = image_label;
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		parent
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));
		Composite composite = (Composite) super.createDialogArea(parent);
		composite
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));
		Composite caseCompo = new Composite(composite, SWT.NONE);
		caseCompo
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));
		caseCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		caseCompo.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));

		Button caseSensitiveButton = new Button(caseCompo, SWT.RADIO);
		caseSensitiveButton.setText("Case sensitive");
		// The two case buttons share caseCompo, so SWT radio grouping keeps exactly one of them
		// selected; the stored flag picks which.
		caseSensitiveButton.setSelection(isCaseSensitive);
		caseSensitiveButton
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));

		caseInSensitiveButton = new Button(caseCompo, SWT.RADIO);
		caseInSensitiveButton.setText("Case insensitive");
		caseInSensitiveButton.setSelection(!isCaseSensitive);
		caseInSensitiveButton
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));

		// The separator sits in the outer composite, so it divides the case group from the match
		// group without joining their radio groups.
		Label seperateLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		seperateLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Composite matchCompo = new Composite(composite, SWT.NONE);
		matchCompo
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));
		matchCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		matchCompo
				.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		matchStartButton = new Button(matchCompo, SWT.RADIO);
		matchStartButton.setText("Match from start");
		matchStartButton
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));

		matchExactlyButton = new Button(matchCompo, SWT.RADIO);
		matchExactlyButton.setText("Match exactly");
		matchExactlyButton
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));

		Button matchAnywhereButton = new Button(matchCompo, SWT.RADIO);
		matchAnywhereButton.setText("Match anywhere");
		matchAnywhereButton
				.setBackground(AutopilotColors
						.getColor("set_part_search_option_dialog_background_color"));

		// At most one of these tests is true. A match_code outside 0 to 2 would leave all three
		// buttons unselected, and close would then store SEARCH_MATCH_ANYWHERE.
		if (match_code == SEARCH_MATCH_START)
			matchStartButton.setSelection(true);
		if (match_code == SEARCH_MATCH_EXACTLY)
			matchExactlyButton.setSelection(true);
		if (match_code == SEARCH_MATCH_ANYWHERE)
			matchAnywhereButton.setSelection(true);
		return composite;
	}

	@Override
	public boolean close() {
		// The buttons must be read before super.close disposes them. Reading a disposed SWT widget
		// throws an SWTException, so this order is required.
		isCaseSensitive = !caseInSensitiveButton.getSelection();
		if (matchStartButton.getSelection()) {
			match_code = SEARCH_MATCH_START;
		} else if (matchExactlyButton.getSelection()) {
			match_code = SEARCH_MATCH_EXACTLY;
		} else {
			match_code = SEARCH_MATCH_ANYWHERE;
		}
		return super.close();
	}

	@Override
	protected int getShellStyle() {
		// SWT.NONE gives a shell with no title bar or close box, so the only way out is losing
		// activation.
		return SWT.NONE;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// No OK or Cancel buttons are created. Instead, clicking anywhere outside deactivates the
		// shell, which calls close and commits whatever is currently selected.
		getShell().addShellListener(new ShellListener() {
			public void shellActivated(ShellEvent e) {
			}

			public void shellClosed(ShellEvent e) {
			}

			public void shellDeactivated(ShellEvent e) {
				SetPartSearchFunctionSelectionDialog.this.close();
			}

			public void shellDeiconified(ShellEvent e) {
			}

			public void shellIconified(ShellEvent e) {
			}
		});
		parent.setBackground(AutopilotColors
				.getColor("set_part_search_option_dialog_background_color"));
	}

	@Override
	protected Point getInitialSize() {
		// Fixed size of 200 by 210 pixels, independent of the content.
		return new Point(200, 210);
	}

	@Override
	protected Point getInitialLocation(Point initialSize) {
		// Converts the label's position to display coordinates. It adds each ancestor's location
		// up to and including the dialog's parent shell, and stops early at any other Shell.
		// Example: label at (5,3) in a composite at (20,30) in the parent shell at (100,200) gives
		// (125,233).
		Control curCon = imageLabel.getParent();
		Point p = imageLabel.getLocation();
		while (curCon != null) {
			if (curCon instanceof Shell) {
				Shell s = (Shell) curCon;
				if (s != this.getShell().getParent())
					break;
			}
			p = new Point(p.x + curCon.getLocation().x, p.y
					+ curCon.getLocation().y);
			curCon = curCon.getParent();
		}
		// A fixed offset applied afterwards, so the example above yields (135,277).
		p = new Point(p.x + 10, p.y + 44);
		return p;
	}

	public boolean isCaseSensitive() {
		return isCaseSensitive;
	}

	/**
	 * Returns one of the three SEARCH_MATCH constants once close has run.
	 */
	public int getMatch_code() {
		return match_code;
	}
}
