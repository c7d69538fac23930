/*
 * Shows a resizable JFace dialog that edits six ISE implementation options held in a shared
 * repository. Three are read-only combos (optimization goal, optimization effort and
 * place-and-route effort) and three are check boxes (register duplication, register balancing and
 * IO buffer insertion). createDialogArea builds the widgets, then fills them from the repository's
 * VHDL or Verilog values, depending on the flag given to the constructor. okPressed writes the
 * widget states back to the same set of keys, saves the repository and closes the dialog, so edits
 * made with Restore Defaults reach the repository only when OK is pressed.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AutoPilotISESettingsDialog extends Dialog {

	/**
	 * Read in createDialogArea and written in okPressed; the dialog never creates it, so the
	 * caller's instance receives the saved values.
	 */
	private AutoPilotApsRepository apsRepo;

	private Combo optimization_goalCombo;
	private Combo optimization_effortCombo;
	private Combo par_effortCombo;
	private Button register_duplicationButton;
	private Button register_balancingButton;
	private Button add_io_buffersButton;
	/**
	 * Fixed at construction; chooses between the VHDL and Verilog getters and setters in both
	 * loading and saving, so one dialog edits exactly one language's settings.
	 */
	private boolean isVHDL;

	public AutoPilotISESettingsDialog(Shell parentShell,
			AutoPilotApsRepository apsRepo, boolean isVHDL) {
		super(parentShell);
		this.apsRepo = apsRepo;
		this.isVHDL = isVHDL;
	}

	protected boolean isResizable() {
		return true;
	}

	protected Point getInitialSize() {
		// 350 by 400 pixels is only the starting size, since isResizable lets the user change it.
		return new Point(350, 400);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		Group implGroup = new Group(composite, SWT.NONE);
		implGroup.setText("ISE Tool Settings");
		implGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		// Two columns, so each label below and the control created right after it share one row.
		implGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(
				2));

		Label optimization_goalLabel = new Label(implGroup, SWT.NONE);
		optimization_goalLabel.setText("Optimization goal");
		optimization_goalCombo = new Combo(implGroup, SWT.READ_ONLY);
		optimization_goalCombo.setItems(new String[] { "speed",
				"area" });
		optimization_goalCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		// Index 0 is "speed"; this default holds only until the repository value is loaded further
		// down.
		optimization_goalCombo.select(0);
		
		Label optimization_effortLabel = new Label(implGroup, SWT.NONE);
		optimization_effortLabel.setText("Optimization effort");
		optimization_effortCombo = new Combo(implGroup, SWT.READ_ONLY);
		optimization_effortCombo.setItems(new String[] { "normal",
				"high" });
		optimization_effortCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		optimization_effortCombo.select(1);
		
		
		Label par_effortLabel = new Label(implGroup, SWT.NONE);
		// The doubled ampersand makes SWT show one literal "&" instead of treating it as a
		// mnemonic marker.
		par_effortLabel.setText("Place&&Route effort");
		par_effortCombo = new Combo(implGroup, SWT.READ_ONLY);
		par_effortCombo.setItems(new String[] { "std",
				"high", "extra" });
		par_effortCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		par_effortCombo.select(1);
		
		Label register_duplicationLabel = new Label(implGroup, SWT.NONE);
		
		register_duplicationLabel.setText("Register duplication");
		register_duplicationButton = new Button(implGroup, SWT.CHECK);
		
		Label register_balancingLabel = new Label(implGroup, SWT.NONE);
		register_balancingLabel.setText("Register balancing");
		register_balancingButton = new Button(implGroup, SWT.CHECK);
		
		Label add_io_buffersLabel = new Label(implGroup, SWT.NONE);
		add_io_buffersLabel.setText("Add IO buffer");
		add_io_buffersButton = new Button(implGroup, SWT.CHECK);
		

		
		if(isVHDL) {
			// The stored text is turned into an item index through computeIndexForCombo, so what
			// the repository holds should be one of the item strings such as "speed" or "area".
			optimization_goalCombo.select(CommonUIUtil.computeIndexForCombo(
					optimization_goalCombo, apsRepo.getUIAutoMGImplISEVHDLOpGoal()));
			optimization_effortCombo.select(CommonUIUtil.computeIndexForCombo(
					optimization_effortCombo, apsRepo.getUIAutoMGImplISEVHDLOpEffort()));
			
			// Only the exact, case-sensitive string "true" checks the box; any other value,
			// including "TRUE", leaves it unchecked. The getter must not return null, because
			// equals is called on its result.
			String re_du = apsRepo.getUIAutoMGImplISEVHDLRegisterDupli();
			if(re_du.equals("true")) {
				register_duplicationButton.setSelection(true);
			}else {
				register_duplicationButton.setSelection(false);
			}

			String re_ba = apsRepo.getUIAutoMGImplISEVHDLRegisterBalance();
			// Register balancing is stored as "yes"/"no", unlike the other two check boxes, which
			// use "true"/"false"; okPressed writes the same pair back.
			if(re_ba.equals("yes")) {
				register_balancingButton.setSelection(true);
			}else {
				register_balancingButton.setSelection(false);
			}
			
			par_effortCombo.select(CommonUIUtil.computeIndexForCombo(
					par_effortCombo, apsRepo.getUIAutoMGImplISEVHDLParEffort()));
			
			String add_io = apsRepo.getUIAutoMGImplISEVHDLAddIoBuffer();
			if(add_io.equals("true")) {
				add_io_buffersButton.setSelection(true);
			}else {
				add_io_buffersButton.setSelection(false);
			}
			
		}else {
			// The Verilog branch mirrors the VHDL branch key for key, with the same string
			// encodings.
			optimization_goalCombo.select(CommonUIUtil.computeIndexForCombo(
					optimization_goalCombo, apsRepo.getUIAutoMGImplISEVerilogOpGoal()));
			optimization_effortCombo.select(CommonUIUtil.computeIndexForCombo(
					optimization_effortCombo, apsRepo.getUIAutoMGImplISEVerilogOpEffort()));
			
			String re_du = apsRepo.getUIAutoMGImplISEVerilogRegisterDupli();
			if(re_du.equals("true")) {
				register_duplicationButton.setSelection(true);
			}else {
				register_duplicationButton.setSelection(false);
			}

			String re_ba = apsRepo.getUIAutoMGImplISEVerilogRegisterBalance();
			if(re_ba.equals("yes")) {
				register_balancingButton.setSelection(true);
			}else {
				register_balancingButton.setSelection(false);
			}
			
			par_effortCombo.select(CommonUIUtil.computeIndexForCombo(
					par_effortCombo, apsRepo.getUIAutoMGImplISEVerilogParEffort()));
			
			String add_io = apsRepo.getUIAutoMGImplISEVerilogAddIoBuffer();
			if(add_io.equals("true")) {
				add_io_buffersButton.setSelection(true);
			}else {
				add_io_buffersButton.setSelection(false);
			}
		}
		
		
		
		// button that resets all settings to their defaults
		Button defaultValueButton = new Button(composite, SWT.NONE);
		defaultValueButton.setText("Restore Defaults");
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		defaultValueButton.setLayoutData(gd);
		
		defaultValueButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				
				// These indices repeat the initial selections above: "speed", "high" optimization
				// effort and "high" place-and-route effort, with all three boxes cleared.
				optimization_goalCombo.select(0);
				optimization_effortCombo.select(1);
				register_duplicationButton.setSelection(false);
				register_balancingButton.setSelection(false);
				par_effortCombo.select(1);
				add_io_buffersButton.setSelection(false);
				
				
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				
			}});


		return composite;
	}

	protected void okPressed() {
		if (isVHDL) {
			// getText on a read-only combo returns the selected item, so the exact item string,
			// for example "area", is stored, which is what the loading code matches against.
			apsRepo.setUIAutoMGImplISEVHDLOpGoal(optimization_goalCombo.getText());
			apsRepo.setUIAutoMGImplISEVHDLOpEffort(optimization_effortCombo.getText());
			
			boolean re_du = register_duplicationButton.getSelection();
			if(re_du) {
				apsRepo.setUIAutoMGImplISEVHDLRegisterDupli("true");
			}else {
				apsRepo.setUIAutoMGImplISEVHDLRegisterDupli("false");
			}
			
			boolean re_ba = register_balancingButton.getSelection();
			if(re_ba) {
				// Written as "yes"/"no" so the loading check for "yes" reads it back correctly.
				apsRepo.setUIAutoMGImplISEVHDLRegisterBalance("yes");
			}else {
				apsRepo.setUIAutoMGImplISEVHDLRegisterBalance("no");
			}
			
			apsRepo.setUIAutoMGImplISEVHDLParEffort(par_effortCombo.getText());
			
			boolean add_io = add_io_buffersButton.getSelection();
			if(add_io) {
				apsRepo.setUIAutoMGImplISEVHDLAddIoBuffer("true");
			}else {
				apsRepo.setUIAutoMGImplISEVHDLAddIoBuffer("false");
			}


		} else {
			apsRepo.setUIAutoMGImplISEVerilogOpGoal(optimization_goalCombo.getText());
			apsRepo.setUIAutoMGImplISEVerilogOpEffort(optimization_effortCombo.getText());
			
			boolean re_du = register_duplicationButton.getSelection();
			if(re_du) {
				apsRepo.setUIAutoMGImplISEVerilogRegisterDupli("true");
			}else {
				apsRepo.setUIAutoMGImplISEVerilogRegisterDupli("false");
			}
			
			boolean re_ba = register_balancingButton.getSelection();
			if(re_ba) {
				apsRepo.setUIAutoMGImplISEVerilogRegisterBalance("yes");
			}else {
				apsRepo.setUIAutoMGImplISEVerilogRegisterBalance("no");
			}
			
			apsRepo.setUIAutoMGImplISEVerilogParEffort(par_effortCombo.getText());
			
			boolean add_io = add_io_buffersButton.getSelection();
			if(add_io) {
				apsRepo.setUIAutoMGImplISEVerilogAddIoBuffer("true");
			}else {
				apsRepo.setUIAutoMGImplISEVerilogAddIoBuffer("false");
			}
		}
		
		// Saving happens before super.okPressed, which sets the OK return code and closes the
		// dialog; Cancel never reaches this method, so its edits are dropped.
		apsRepo.save();

		super.okPressed();

	}

}
