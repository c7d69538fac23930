/*
 * Settings page that chooses, for VHDL and for Verilog, which downstream tool flow to use. It also
 * holds a setup-only flag, a do-not-ask-again flag and, for platform type 1, a group of extra tool
 * options. createContents resolves the solution file from the page resource, reads the platform
 * type from its repository, builds the widgets through createContainer and
 * createRTLSelectionCompo2, and then loads the stored values with updateItemValues. performOk
 * writes the values back through saveItemValues, saves the repository and announces that the
 * solution changed. platformType is shared state: it decides the combo items, which extra widgets
 * exist, and which values are loaded and saved, so it must be set before any widget is built.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.common.AutoImplOperation;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

@SuppressWarnings("restriction")
public class RTLPackageSettings extends AutoPilotSettingDialogPage {

	public RTLPackageSettings(Shell shell,AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("auto_ippackage_action_image"),shell,containerDialog);
	}

		private Combo vhdlCombo;
		private Combo verilogCombo;
		private String cmd;
		private Button verilogSettingsButton;
		private Button vhdlSettingsButton;
		private Button setupOnlyButton;
		private IFile solutionFile;
		private Button donotAskAgainButton;

	@Override
	protected Composite createContents(Composite parent) {

		// Only an IFile resource sets solutionFile; any other resource leaves it null for every
		// repository lookup on this page.
		IResource resources = this.getResource();
		if (resources instanceof IFile) {
			solutionFile = (IFile) resources;
		}
		
		AutoPilotApsRepository apsRepo= AutoPilotApsRepository.getInstance(solutionFile);
		// Must be read before createContainer runs, because that method and
		// createRTLSelectionCompo2 branch on it.
		platformType = apsRepo.getPlatformType();
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
		composite.setLayout(layout);

		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		createContainer(container);

		Label seperateLabel = new Label(composite,SWT.SEPARATOR | SWT.HORIZONTAL);
		// VERTICAL_ALIGN_END keeps the separator and the check box under it at the bottom of the
		// page.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_END | GridData.FILL_HORIZONTAL);
		seperateLabel.setLayoutData(gd);
		
		donotAskAgainButton = new Button(composite, SWT.CHECK);
		donotAskAgainButton.setText("Do not show this dialog box again.");
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		donotAskAgainButton.setLayoutData(gridData);
		
		// Loading runs last because it writes into widgets created above.
		updateItemValues();
		
		return composite;
	
	}

	/**
	 * Copies repository values into the widgets. The check box shows the inverse of the stored
	 * ask-again flag. autoImplOperation sets the combos, replacing the defaults chosen when they
	 * were filled.
	 */
	private void updateItemValues() {
		AutoPilotApsRepository apsRepo= AutoPilotApsRepository.getInstance(solutionFile);
		donotAskAgainButton.setSelection(!apsRepo.isAutoMGAskAgain());
		setupOnlyButton.setSelection(apsRepo.getSetupOnlyForImpl());
		autoImplOperation.updateUIValue(apsRepo);
	
	// The extra tool widgets exist only when platformType is 1, so this block must keep the same
	// guard that created them.
	if (platformType == 1) {
	
	
		// Values are stored as strings; only exactly "on" checks the box, and anything else, such
		// as "off", clears it.
		String virtual_pins = apsRepo.getUIAutoMGImplVirtualPins();
		if( virtual_pins.equals("on")){
			virtual_pinsButton.setSelection(true);
		}else{
			virtual_pinsButton.setSelection(false);
		}
		
		String syn_combo_logic = apsRepo.getUIAutoMGImplSynthesisComboLogic();
		if( syn_combo_logic.equals("on")){
			syn_combo_logicButton.setSelection(true);
		}else{
			syn_combo_logicButton.setSelection(false);
		}
		
		String reg_retiming = apsRepo.getUIAutoMGImplRegisterRetiming();
		if( reg_retiming.equals("on")){
			reg_retimingButton.setSelection(true);
		}else{
			reg_retimingButton.setSelection(false);
		}
	
		String reg_duplication = apsRepo.getUIAutoMGImplAlteraRegisterDuplication();
		if( reg_duplication.equals("on")){
			altera_reg_duplicationButton.setSelection(true);
		}else{
			altera_reg_duplicationButton.setSelection(false);
		}
		
		// Maps the stored text onto the item order normal, fast, extra: "normal" selects 0, "fast"
		// selects 1, and any other value, including "extra", selects 2.
		String syn_effort = apsRepo.getUIAutoMGImplSynthesisEffort();
		if( syn_effort.equals("normal")){
			syn_effortCombo.select(0);
		}else if( syn_effort.equals("fast")){
			syn_effortCombo.select(1);
		}else{
			syn_effortCombo.select(2);
		}
	}
	
	}

	private AutoImplOperation autoImplOperation;
	/**
	 * Types 0, 1 and 2 each get a distinct set of combo items; the value stays 0 until
	 * createContents reads it from the repository.
	 */
	private int platformType = 0;
	
	private void createContainer(Composite container) {

		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
		layout.verticalSpacing = 2;
		container.setLayout(layout);
		
		try {
			// Refreshes the solution file's folder and everything below it so the workspace
			// matches the file system. It needs solutionFile set by createContents. A
			// CoreException is only printed and the page is still built.
			solutionFile.getParent().refreshLocal(IResource.DEPTH_INFINITE,new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		setupOnlyButton = new Button(container, SWT.CHECK);
		setupOnlyButton.setText("Setup only");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		setupOnlyButton.setLayoutData(gridData);
		
		// RTL/Method Selection
		Group rtlSelectionComposite = new Group(container, SWT.NONE);
		rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		rtlSelectionComposite.setText("RTL/Method Selection");
		createRTLSelectionCompo2(rtlSelectionComposite);
		
		/* Altera tools for C implemenation */
		if(platformType == 1) {
		Group implGroup = new Group(container, SWT.NONE);
		implGroup.setText("Altera Tool Settings");
		implGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// Four columns; each row below fills exactly four cells, for example a label (1), a combo
		// (1) and a check box spanning 2.
		implGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		
			// first line
			Label syn_effortLabel = new Label(implGroup, SWT.CHECK);
			syn_effortLabel.setText(" Synthesis effort");
	
			syn_effortCombo = new Combo(implGroup, SWT.READ_ONLY);
			String syn_effortItems[] = { "normal", "fast", "extra" };
			syn_effortCombo.setItems(syn_effortItems);
			syn_effortCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
	
			altera_reg_duplicationButton = new Button(implGroup, SWT.CHECK);
			altera_reg_duplicationButton.setText("Register duplication");
			altera_reg_duplicationButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
	
			// second line
			syn_combo_logicButton = new Button(implGroup, SWT.CHECK);
			syn_combo_logicButton.setText("Physical logic optimization");
			syn_combo_logicButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			
			reg_retimingButton = new Button(implGroup, SWT.CHECK);
			reg_retimingButton.setText("Register retiming");
			reg_retimingButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			
			// third line
			Label dumbLabel = new Label(implGroup, SWT.NONE);
			dumbLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			virtual_pinsButton = new Button(implGroup, SWT.CHECK);
			virtual_pinsButton.setText("Use real pins");
			virtual_pinsButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		}
		
	}
	
	// Altera Quartus tool settings UI
	private Button altera_reg_duplicationButton;
	private Button syn_combo_logicButton;
	private Button reg_retimingButton;
	private Combo syn_effortCombo;
	/**
	 * These widgets are created only when platformType is 1 and stay null otherwise, so any code
	 * that touches them must check the platform type first.
	 */
	private Button virtual_pinsButton;
	
	/**
	 * Builds a four-column grid: a header row, then, for each language, a label, a spacer, a tool
	 * combo and a Settings button. It fills the combos for the platform type and creates the
	 * AutoImplOperation that links both combos to the repository.
	 */
	private void createRTLSelectionCompo2(Group rtlSelectionComposite) {
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(4);
		layout.verticalSpacing = 1;
		rtlSelectionComposite.setLayout(layout);

		Label label1 = new Label(rtlSelectionComposite, SWT.NONE);
		label1.setText("RTL");

		// Empty labels are spacer cells that keep the four-column alignment.
		new Label(rtlSelectionComposite, SWT.NONE);

		Label label2 = new Label(rtlSelectionComposite, SWT.NONE);
		label2.setText("Method");

		new Label(rtlSelectionComposite, SWT.NONE);
		
		// VHDL
		Label vhdlButton = new Label(rtlSelectionComposite, SWT.CHECK);
		vhdlButton.setText("VHDL");

		new Label(rtlSelectionComposite, SWT.NONE);

		vhdlCombo = new Combo(rtlSelectionComposite, SWT.READ_ONLY);
		GridData gd = new GridData();
		gd.widthHint = 200;
		vhdlCombo.setLayoutData(gd);

		vhdlSettingsButton = new Button(rtlSelectionComposite, SWT.NONE);
		vhdlSettingsButton.setText("Settings...");

		Label verilogButton = new Label(rtlSelectionComposite, SWT.CHECK);
		verilogButton.setText("Verilog");

		new Label(rtlSelectionComposite, SWT.NONE);

		verilogCombo = new Combo(rtlSelectionComposite, SWT.READ_ONLY);
		gd = new GridData();
		gd.widthHint = 200;
		verilogCombo.setLayoutData(gd);

		verilogSettingsButton = new Button(rtlSelectionComposite, SWT.NONE);
		verilogSettingsButton.setText("Settings...");

		// For each known type, VHDL starts at index 0 ("Skip") and Verilog at index 1, the first
		// tool; updateItemValues may later replace both. Any other type leaves both combos empty.
		if(platformType == 1){
			String vhdlItems[] = { "Skip", "Quartus" , "Synplify"};
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			String verilogItems[] = { "Skip", "Quartus" , "Synplify" };
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
		}else if (platformType == 0){
			String vhdlItems[] = { "Skip", "System Generator for DSP","IP Catalog" };
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			String verilogItems[] = { "Skip", "System Generator for DSP","IP Catalog" };
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
		}else if (platformType == 2){
			String vhdlItems[] = { "Skip", "Talus","DC" };
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			String verilogItems[] = { "Skip", "Talus","DC" };
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
		}
		
		AutoImplRTLSelectionModel rtlSelectionModel = new AutoImplRTLSelectionModel(
				vhdlCombo, verilogCombo);
		// Created only here, so updateItemValues and saveItemValues depend on this method having
		// run.
		autoImplOperation = new AutoImplOperation(rtlSelectionModel);

		// Listeners are attached only for platform type 0.
		if ( platformType == 0) {
			vhdlCombo.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent arg0) {
					updateXilinxAndSynplifySettingsButton();
				}
			});

			verilogCombo.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent arg0) {
					updateXilinxAndSynplifySettingsButton();
				}
			});

			vhdlSettingsButton.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}

				@Override
				public void widgetSelected(SelectionEvent arg0) {
				}
			});

			verilogSettingsButton.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}

				@Override
				public void widgetSelected(SelectionEvent arg0) {
					// The dialog is chosen by the combo's current text: exactly "ISE" opens one
					// dialog, and any other text opens the other. Both dialogs get the repository
					// of the same solution file.
					String verilogToolName = verilogCombo.getText();
					AutoPilotApsRepository apsRepository = AutoPilotApsRepository.getInstance(solutionFile);
					if (verilogToolName.equals("ISE")) {
						AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(getShell(), apsRepository, false);
						iseSettingsDialog.open();
					} else {
						AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(getShell(), apsRepository, false);
						synplifyDialog.open();
					}
				}
			});
		}
	}
	
	
	private void updateXilinxAndSynplifySettingsButton() {
		String vhdlTool = vhdlCombo.getText();
		String verilogTool = verilogCombo.getText();
		if (vhdlTool.equals("Skip")) {
			vhdlSettingsButton.setVisible(false);
		} else {
			vhdlSettingsButton.setVisible(false);
		}
		
		if(verilogTool.equals("Skip")) {
			verilogSettingsButton.setVisible(false);
		} else {
			verilogSettingsButton.setVisible(false);
		}
		
	}

	private Button exportButton;
	
	private void creatParameterGroup(Group parameterGroup) {
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(1);
		layout.verticalSpacing = 1;
		layout.marginHeight = 1;
		parameterGroup.setLayout(layout);
		
	
		exportButton = new Button(parameterGroup, SWT.CHECK);
		// Platform type 0 gets one caption and every other type gets the other.
		if (platformType == 0) {
			exportButton.setText("Generate pcore");
		} else {
			exportButton.setText("Generate external adapters (bus adapters, etc.)");
		}
		
		exportButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
			}
			
		});

	}
	
	@Override
	public void performOk() {
		// Saving is the only action taken on OK.
		saveItemValues();
	}

	/**
	 * Reverses updateItemValues: the check box is inverted again, booleans become "on" or "off",
	 * and the effort combo's visible text, such as "fast", is stored as is. It then persists the
	 * repository and fires the change notification.
	 */
	public void saveItemValues() {
		AutoPilotApsRepository apsRepo= AutoPilotApsRepository.getInstance(solutionFile);
		
			apsRepo.setAutoMGAskAgain(!donotAskAgainButton.getSelection());	
			apsRepo.setSetupOnlyForImpl(setupOnlyButton.getSelection());
			int vhdlId = vhdlCombo.indexOf(vhdlCombo.getText());
			int verilogID = verilogCombo.indexOf(verilogCombo.getText());
			// Writes both combo selections through the same operation that loaded them.
			autoImplOperation.saveUIValue(apsRepo);
			
	// The same guard as updateItemValues, since these widgets exist only for platform type 1.
	if (platformType == 1) {
		boolean virtual_pins = virtual_pinsButton.getSelection();
		if( virtual_pins ){
			apsRepo.setUIAutoMGImplVirtualPins("on");
		}else{
			apsRepo.setUIAutoMGImplVirtualPins("off");
		}
		
		boolean syn_combo_logic = syn_combo_logicButton.getSelection();
		if( syn_combo_logic ){
			apsRepo.setUIAutoMGImplSynthesisComboLogic("on");
		}else{
			apsRepo.setUIAutoMGImplSynthesisComboLogic("off");
		}
		
		boolean reg_retiming = reg_retimingButton.getSelection();
		if( reg_retiming ){
			apsRepo.setUIAutoMGImplRegisterRetiming("on");
		}else{
			apsRepo.setUIAutoMGImplRegisterRetiming("off");
		}
	
		boolean altera_reg_duplication = altera_reg_duplicationButton.getSelection();
		if( altera_reg_duplication ){
			apsRepo.setUIAutoMGImplAlteraRegisterDuplication("on");
		}else{
			apsRepo.setUIAutoMGImplAlteraRegisterDuplication("off");
		}
		
		// Stores the text rather than the index, which matches the text comparison in
		// updateItemValues.
		apsRepo.setUIAutoMGImplSynthesisEffort(syn_effortCombo.getText());
		
	}
		
		// Saving and notifying run once after all setters, for every platform type.
		apsRepo.save();
		AutoPilotPlatformUtil.fireSolutionChanged();
		
	}

	
}
