/*
 * A JFace dialog that edits the Synplify synthesis settings stored in a shared repository, for
 * either the VHDL or the Verilog flow chosen at construction. createDialogArea builds the widgets
 * and fills them from the repository getters that match isVHDL. okPressed reads every widget back
 * and writes it through the matching setters, then saves the repository before closing. The
 * place-and-route checkbox controls whether the effort group is enabled, both when the dialog
 * opens and on each click, through setCompositeEnable. Restore Defaults changes only the widgets,
 * so nothing reaches the repository unless OK is pressed.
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
import org.eclipse.swt.widgets.Text;

public class AutoPilotSynplifySettingsDialog extends Dialog {

	/**
	 * Source and sink of every setting; values are read and written as strings, and booleans are
	 * stored as "true" or "false".
	 */
	private AutoPilotApsRepository apsRepo;
	private Combo synplify_par_effortCombo;
	private Button synplify_resource_sharingButton;
	private Button synplify_pipeliningButton;
	private Button synplify_retimingButton;
	private Button synplify_io_insertionButton;
	private Button synplify_parButton;
	/**
	 * Fixed for the dialog's lifetime; it selects the VHDL or Verilog getter and setter in every
	 * branch below, so both load and store always use the same flow.
	 */
	private boolean isVHDL;
	private Text invocationCommandText;

	public AutoPilotSynplifySettingsDialog(Shell parentShell, AutoPilotApsRepository apsRepo, boolean isVHDL) {
		super(parentShell);
		this.apsRepo = apsRepo;
		this.isVHDL = isVHDL;
	}

	protected boolean isResizable() {
		return true;
	}

	protected Point getInitialSize() {
		return new Point(480, 450);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Group synplifyGroup = new Group(composite, SWT.NULL);
		synplifyGroup.setText("Synplify Tool Settings");
		synplifyGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		synplifyGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));

		final Composite comp = new Composite(synplifyGroup, SWT.NULL);
		// Three columns: each checkbox row is a label, a checkbox and a one-column filler label,
		// so the next label starts again in the first column. The invocation row is instead a
		// label plus a text spanning two columns.
		comp.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(3));
		comp.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		Label invocationCommandLabel = new Label(comp, SWT.NULL);
		invocationCommandLabel.setText("Invocation command");
		invocationCommandText = new Text(comp, SWT.BORDER);
		invocationCommandText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		Label synplify_pipeliningLabel = new Label(comp, SWT.NULL);
		synplify_pipeliningLabel.setText("Pipelining");
		synplify_pipeliningButton = new Button(comp, SWT.CHECK);
		new Label(comp, SWT.NULL).setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label synplify_retimingLabel = new Label(comp, SWT.NULL);
		synplify_retimingLabel.setText("Retiming");
		synplify_retimingButton = new Button(comp, SWT.CHECK);
		new Label(comp, SWT.NULL).setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label synplifyParLabel = new Label(comp, SWT.NULL);
		// In SWT label text a doubled ampersand shows one literal "&"; a single one would be taken
		// as a mnemonic marker.
		synplifyParLabel.setText("Place&&Route ");
		synplify_parButton = new Button(comp, SWT.CHECK);

		// The effort group takes the third column of the place-and-route row in place of the
		// filler label that the other rows use.
		final Group parSettingsCompo = new Group(comp, SWT.NULL);
		parSettingsCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		parSettingsCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label synplify_par_effortLabel = new Label(parSettingsCompo, SWT.NULL);
		synplify_par_effortLabel.setText("Effort");
		synplify_par_effortCombo = new Combo(parSettingsCompo, SWT.READ_ONLY);
		synplify_par_effortCombo.setItems(new String[] { "std", "high", "extra" });
		GridData gd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(1);
		// Lets the combo take the spare width inside the effort group.
		gd.grabExcessHorizontalSpace = true;
		synplify_par_effortCombo.setLayoutData(gd);
		// Gives "high" (index 1) until the stored value is applied through computeIndexForCombo
		// below.
		synplify_par_effortCombo.select(1);

		Label synplify_resource_sharingLabel = new Label(comp, SWT.NULL);
		synplify_resource_sharingLabel.setText("Resource sharing");
		synplify_resource_sharingButton = new Button(comp, SWT.CHECK);
		new Label(comp, SWT.NULL).setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label synplify_io_insertionLabel = new Label(comp, SWT.NULL);
		synplify_io_insertionLabel.setText("Add IO buffer");
		synplify_io_insertionButton = new Button(comp, SWT.CHECK);
		new Label(comp, SWT.NULL).setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		// Boolean.parseBoolean returns true only for "true" in any case, so a null or malformed
		// stored value shows as an unchecked box.
		if (isVHDL) {
			synplify_parButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplNewVHDLSynplifyPar()));

			synplify_par_effortCombo.select(CommonUIUtil.computeIndexForCombo(synplify_par_effortCombo, apsRepo.getUIAutoMGImplSynplifyVHDLOpEffort()));
			synplify_resource_sharingButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVHDLResourceSharing()));
			synplify_pipeliningButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVHDLPipelining()));
			synplify_retimingButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVHDLRetiming()));
			synplify_io_insertionButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVHDLIOInsertion()));
			// Setting the text here, after all widgets exist, keeps the repository load in one
			// place for each flow.
			invocationCommandText.setText(apsRepo.getUIAutoMGImplSynplifyVHDLInvocationCommand());
		} else {
			synplify_parButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplNewVerilogSynplifyPar()));

			synplify_par_effortCombo.select(CommonUIUtil.computeIndexForCombo(synplify_par_effortCombo, apsRepo.getUIAutoMGImplSynplifyVerilogOpEffort()));
			synplify_resource_sharingButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVerilogResourceSharing()));
			synplify_pipeliningButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVerilogPipelining()));
			synplify_retimingButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVerilogRetiming()));
			synplify_io_insertionButton.setSelection(Boolean.parseBoolean(apsRepo.getUIAutoMGImplSynplifyVerilogIOInsertion()));
			invocationCommandText.setText(apsRepo.getUIAutoMGImplSynplifyVerilogInvocationCommand());

		}

		// The listener fires only on user clicks, not on the programmatic setSelection calls
		// above.
		synplify_parButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				boolean par = synplify_parButton.getSelection();
				setCompositeEnable(parSettingsCompo, par);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		// Applies the loaded place-and-route state once. Without this call the effort group would
		// stay enabled when the stored value is false.
		setCompositeEnable(parSettingsCompo, synplify_parButton.getSelection());

		Button defaultValueButton = new Button(composite, SWT.NONE);
		defaultValueButton.setText("Restore Defaults");
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		defaultValueButton.setLayoutData(gd);
		defaultValueButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {

				// Resets the widgets only. Index 1 of the effort combo is "high", the same start
				// value as at creation. The repository keeps its old values until OK stores these.
				invocationCommandText.setText("synplify_pro -licensetype synplifypro_xilinx");
				synplify_parButton.setSelection(false);
				synplify_par_effortCombo.select(1);
				synplify_resource_sharingButton.setSelection(true);
				synplify_pipeliningButton.setSelection(false);
				synplify_retimingButton.setSelection(false);
				synplify_io_insertionButton.setSelection(true);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

		});
		return composite;

	}

	/**
	 * Disables or enables the composite and then walks its children depth first. Nested composites
	 * recurse, and other controls are set directly, so for the effort group both its label and
	 * combo change along with the group itself.
	 */
	private void setCompositeEnable(Composite composite, boolean value) {
		composite.setEnabled(value);
		for (Control control : composite.getChildren()) {
			if (control instanceof Composite) {
				setCompositeEnable((Composite) control, value);
			} else {
				control.setEnabled(value);
			}
		}
	}

	/**
	 * Reads each widget and stores it for the flow chosen by isVHDL. Checkbox states become "true"
	 * or "false" through Boolean.toString, which parseBoolean reads back on the next open.
	 */
	protected void okPressed() {

		boolean synplifyPar = synplify_parButton.getSelection();
		if (isVHDL) {
			apsRepo.setUIAutoMGImplNewVHDLSynplifyPar(Boolean.toString(synplifyPar));
		} else {
			apsRepo.setUIAutoMGImplNewVerilogSynplifyPar(Boolean.toString(synplifyPar));
		}

		if (isVHDL) {
			// Stores the combo's visible text, not its index. Because the combo is read-only, the
			// text comes from its item list.
			apsRepo.setUIAutoMGImplSynplifyVHDLOpEffort(synplify_par_effortCombo.getText());
		} else {
			apsRepo.setUIAutoMGImplSynplifyVerilogOpEffort(synplify_par_effortCombo.getText());
		}

		boolean synplify_resource_sharing = synplify_resource_sharingButton.getSelection();
		if (isVHDL) {
			apsRepo.setUIAutoMGImplSynplifyVHDLResourceSharing(Boolean.toString(synplify_resource_sharing));
		} else {
			apsRepo.setUIAutoMGImplSynplifyVerilogResourceSharing(Boolean.toString(synplify_resource_sharing));
		}

		boolean synplify_pipelining = synplify_pipeliningButton.getSelection();
		if (isVHDL) {
			apsRepo.setUIAutoMGImplSynplifyVHDLPipelining(Boolean.toString(synplify_pipelining));
		} else {
			apsRepo.setUIAutoMGImplSynplifyVerilogPipelining(Boolean.toString(synplify_pipelining));
		}

		boolean synplify_retiming = synplify_retimingButton.getSelection();
		if (isVHDL) {
			apsRepo.setUIAutoMGImplSynplifyVHDLRetiming(Boolean.toString(synplify_retiming));
		} else {
			apsRepo.setUIAutoMGImplSynplifyVerilogRetiming(Boolean.toString(synplify_retiming));
		}

		boolean synplify_io_insertion = synplify_io_insertionButton.getSelection();
		if (isVHDL) {
			apsRepo.setUIAutoMGImplSynplifyVHDLIOInsertion(Boolean.toString(synplify_io_insertion));
		} else {
			apsRepo.setUIAutoMGImplSynplifyVerilogIOInsertion(Boolean.toString(synplify_io_insertion));
		}

		// The command is stored exactly as typed, including an empty string.
		String invocation_command = invocationCommandText.getText();
		if (isVHDL) {
			apsRepo.setUIAutoMGImplSynplifyVHDLInvocationCommand(invocation_command);
		} else {
			apsRepo.setUIAutoMGImplSynplifyVerilogInvocationCommand(invocation_command);
		}
		// Persists all the values set above in one call. It runs before super.okPressed, which
		// closes the dialog; the widgets are read before that point because they are no longer
		// usable once the dialog closes.
		apsRepo.save();
		super.okPressed();
	}
}
