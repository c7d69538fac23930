/*
 * Modal JFace dialog that shows a result message with a single centred OK button and a "do not
 * show again" check box. The check box state is written to the current solution's repository only
 * when OK is pressed. Closing the dialog any other way leaves the stored flag unchanged.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

class ErrorDialog extends Dialog {
	
	/**
	 * Created in createDialogArea, so it is null until the dialog contents have been built.
	 */
	private Button doNotShowAgain;
	private final String message;	

	@Override
	protected Control createButtonBar(Composite parent) {
		// The JFace button bar is right-aligned by default; replacing its layout data centres the
		// OK button.
		Control bar = super.createButtonBar(parent);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_CENTER); 
    	bar.setLayoutData(data);
    	return bar;
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only OK is offered, and it is the default button, so Enter triggers okPressed.
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
	}
	
	protected ErrorDialog(Shell parentShell,String message) {
		super(parentShell);
		this.message = message;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// The layout has a 10-pixel margin on every side, and the label takes the spare space so a
		// multi-line message stays at the top left.
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite = new GridLayout(1, false);
		gl_composite.marginBottom = 10;
		gl_composite.marginTop = 10;
		gl_composite.marginRight = 10;
		gl_composite.marginLeft = 10;
		composite.setLayout(gl_composite);
		
		CLabel messageLabel = new CLabel(composite, SWT.NONE);
		messageLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, true, 1, 1));
		messageLabel.setText(message);
		
		Composite composite_checkBox = new Composite(composite, SWT.NONE);
		composite_checkBox.setLayout(new FillLayout(SWT.HORIZONTAL));
		
		doNotShowAgain = new Button(composite_checkBox, SWT.CHECK);
		doNotShowAgain.setText("Do not show this dialog box again.");
		return composite;
	}
	
	@Override
	protected void okPressed() {
		// The flag is saved before super.okPressed closes the dialog and disposes the check box,
		// because its selection cannot be read after that.
		saveDoNotShowAgain();
		super.okPressed();
	}
	
	private void saveDoNotShowAgain() {
		AutoPilotApsRepository apsRepo = CommonUIUtil.getApsRepository();
		// The check box selection overwrites the stored flag, so an unticked box writes false.
		apsRepo.getAutoSynConf().setStopAskAgain(doNotShowAgain.getSelection());
		apsRepo.save();
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Message Dialog");
		newShell.setImage(AutoPilotPlatFormImages.getImage("obdanix_synthesis_perspective_image"));
	}
}
