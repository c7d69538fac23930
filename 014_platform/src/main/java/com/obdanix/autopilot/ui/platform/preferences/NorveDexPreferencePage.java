/*
 * Preference page with two checkboxes: one for using a file selection dialog when opening a
 * project, and one for opening documentation in the documentation navigator. createContents builds
 * the checkboxes, and then initialize loads their state from GUIInstanceConfigurationRepository
 * and AutoPilotUtil.getDocStyle(). Apply and OK write the same two values back and save the
 * repository. Restore Defaults only changes the checkboxes, so nothing is stored until Apply or
 * OK. The page is given the plugin's JFace preference store, but this class does not read the
 * checkbox values from that store or write them to it.
 */
package com.obdanix.autopilot.ui.platform.preferences;

import com.obdanix.autopilot.ui.common.repositories.GUIInstanceConfigurationRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.Activator;

import org.eclipse.cdt.utils.ui.controls.ControlFactory;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * ObdaNix Preference Page
 *
 */
public class NorveDexPreferencePage extends PreferencePage 
	implements IWorkbenchPreferencePage {
	
	/**
	 * Both buttons exist only after createContents has run, and every other method here relies on
	 * that.
	 */
	private Button useFileSelectionDialogButton;
	private Button docNavSelectionDialogButton;
	
	public NorveDexPreferencePage() {
		super();
		// The page uses the plugin Activator's store, and the description is built from the
		// product name.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(ObdaNixVersionControlUtil.productName + " preference page");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	@Override
	public void init(IWorkbench workbench) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		// A single-column composite that fills and grabs the available space, so the two
		// checkboxes stack vertically.
		Composite contents = ControlFactory.createComposite(parent, 1);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH 
				| GridData.GRAB_HORIZONTAL 
				| GridData.GRAB_VERTICAL));
		useFileSelectionDialogButton = new Button(contents, SWT.CHECK);
		useFileSelectionDialogButton.setText(
				"Use file selection dialog when opening project.");
		docNavSelectionDialogButton = new Button(contents, SWT.CHECK);
		docNavSelectionDialogButton.setText(
				"Open with Xilinx Documentation Navigator");
		
		// This must follow the creation of both buttons, because initialize calls setSelection on
		// them.
		initialize();
		
		return contents;
	}
	
	private void initialize() {
		GUIInstanceConfigurationRepository guiConfig = 
			GUIInstanceConfigurationRepository.getInstance();
		useFileSelectionDialogButton.setSelection(guiConfig.isUseFileSelectionDialog());
		docNavSelectionDialogButton.setSelection(AutoPilotUtil.getDocStyle());
	}
	
	
	@Override
	protected void performApply() {
		GUIInstanceConfigurationRepository guiConfig = 
			GUIInstanceConfigurationRepository.getInstance();
		guiConfig.setUseFileSelectionDialog(useFileSelectionDialogButton.getSelection());
		// The navigator choice is passed under the key "OPENDOC_NAV" as the text "true" or
		// "false", produced by String.valueOf.
		AutoPilotUtil.changeDocStyle("OPENDOC_NAV",
									 String.valueOf(docNavSelectionDialogButton.getSelection()));
		// save runs after the setter, so the new dialog choice is written out together with the
		// doc style change.
		guiConfig.save();
		super.performApply();
	}
	
	
	@Override
	protected void performDefaults() {
		// The defaults are file dialog off and navigator on. They are shown in the checkboxes only
		// and are persisted only if the user then applies or presses OK.
		useFileSelectionDialogButton.setSelection(false);
		docNavSelectionDialogButton.setSelection(true);
		super.performDefaults();
	}
	
	
	@Override
	public boolean performOk() {
		GUIInstanceConfigurationRepository guiConfig = 
			GUIInstanceConfigurationRepository.getInstance();
		// This repeats the writes of performApply, so pressing OK stores the current checkbox
		// states even when Apply was never pressed.
		guiConfig.setUseFileSelectionDialog(useFileSelectionDialogButton.getSelection());
		AutoPilotUtil.changeDocStyle("OPENDOC_NAV",
									 String.valueOf(docNavSelectionDialogButton.getSelection()));
		guiConfig.save();
		return super.performOk();
	}
	
}
