/*
 * Asks how to remove a solution, using two mutually exclusive radio buttons. When OK is pressed,
 * okPressed maps the selected radio to one of the public code constants and stores it. Callers
 * read the result through getReturnDeleteCode after open returns.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DeleteSolutionAskDialog extends Dialog {
	public static final int REMOVE_FROM_VIEW = 0;
	public static final int DELETE_SOLUTION_FILES = 1;
	public static final int DELETE_ALL_FILES = 2;
	/**
	 * The value stays -1 when the dialog is cancelled or closed, because only okPressed assigns
	 * it.
	 */
	private int returnDeleteCode;
	private Button removeFromViewButton;
	private Button deleteAllButton;
	
	public DeleteSolutionAskDialog(Shell parentShell) {
		super(parentShell);
		returnDeleteCode = -1;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
		Composite container = new Composite(composite, SWT.NONE);
        container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
        container.setLayout(layout);
        
		removeFromViewButton = new Button(container, SWT.RADIO);
		removeFromViewButton.setText("Remove solution from view (close solution : don't delete any file)");
		// Preselecting the non-destructive choice ensures one radio is always selected when OK is
		// pressed.
		removeFromViewButton
				.setSelection(true);
		
		deleteAllButton = new Button(container, SWT.RADIO);
		deleteAllButton.setText("Delete all related files (Not Recommend!)");
		
		return composite;
	}
	
	@Override
	protected Point getInitialSize() {
		return new Point(500, 200);
	}
	
	@Override
	protected void okPressed() {
		// Selections must be read before super.okPressed closes the dialog and disposes the
		// buttons.
		if (removeFromViewButton.getSelection()) {
			returnDeleteCode = REMOVE_FROM_VIEW;
		}
		if (deleteAllButton.getSelection()) {
			returnDeleteCode = DELETE_ALL_FILES;
		}
		super.okPressed();
	}
	
	public int getReturnDeleteCode() {
		return returnDeleteCode;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText("Delete Solution Dialog");
		super.configureShell(newShell);
	}

}
