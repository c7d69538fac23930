/*
 * Builds a settings page that edits per-solution implementation options and writes them back
 * through the solution's AutoPilotApsRepository. createContents reads the platform type from the
 * repository, builds the widgets with createContainer, then loads stored values with
 * updateItemValues. Which widgets exist depends on platformType, so the load and save methods only
 * touch the controls built for that type. The tool combo and the Verilog/VHDL checkboxes go into
 * an AutoImplOperationV2, which loads and saves their values. performOk calls saveItemValues,
 * which writes every value, saves the repository and then fires a solution-changed notification.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.platform.common.AutoImplOperationV2;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModelV2;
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

public class AutoPilotMGSolutionSettingPageV2 extends AutoPilotSettingDialogPage {

	/**
	 * Taken from getResource() in createContents, and only when that resource is an IFile; every
	 * repository lookup on this page uses it.
	 */
	private IFile solutionFile;
	private Button exportButton;
	private Button donotAskAgainButton;

	/**
	 * The page icon is looked up by key, and the shell and container dialog go to the base class.
	 */
	public AutoPilotMGSolutionSettingPageV2(Shell shell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("auto_mg_action_image"), shell,
				containerDialog);
	}

		/**
		 * Set from the repository in createContents before any widget is built. It picks the tool
		 * list and which extra controls get created: value 0 adds "Setup Only", value 1 adds the
		 * "Altera Tool Settings" group.
		 */
		private int platformType = 0;
		private Button vhdlSettingsButton;
		private Button verilogSettingsButton;
		private Button toolSettingsButton;
		private Button xilButton;
		/**
		 * Null unless platformType is 0, which is why the load and save methods check it before
		 * use.
		 */
		private Button setupOnlyButton;
		/**
		 * This field and the four below are only created when platformType is 1, and are only read
		 * under that same check.
		 */
		private Button virtual_pinsButton;
		private Button syn_combo_logicButton;
		private Button reg_retimingButton;
		private Button altera_reg_duplicationButton;
		private Combo syn_effortCombo;
		private Combo vhdlCombo;
		private Combo verilogCombo;
		private Combo toolCombo;
		/**
		 * Created in createRTLSelectionCompo2, so it is null until createContainer has run.
		 */
		private AutoImplOperationV2 autoImplOperation;
		private String cmd;

	@Override
	protected Composite createContents(Composite parent) {
		// If the resource is not an IFile, solutionFile keeps its current value.
		IResource resources = getResource();
		if (resources instanceof IFile) {
			solutionFile = (IFile) resources;
		}

		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		platformType = apsRepo.getPlatformType();

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(1);
		layout.marginHeight = 0;
		composite.setLayout(layout);

		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));
		// Must run before updateItemValues, because that method reads widgets and
		// autoImplOperation that this call creates.
		createContainer(container);

		Label seperateLabel = new Label(composite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData gd = new GridData(776);
		seperateLabel.setLayoutData(gd);

		donotAskAgainButton = new Button(composite, SWT.CHECK);
		donotAskAgainButton.setText("Do not show this dialog box again.");
		GridData gridData = new GridData(128);
		donotAskAgainButton.setLayoutData(gridData);

		updateItemValues();
		return composite;
	}

	/**
	 * Copies stored values into the widgets. Each on/off option is checked only when the stored
	 * string equals "on"; any other value leaves it unchecked.
	 */
	private void updateItemValues() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		// The repository keeps an "ask again" flag, so the checkbox shows its inverse: stored true
		// means unchecked.
		donotAskAgainButton.setSelection(!apsRepo.isAutoMGAskAgain());
		// the "Setup Only" option exists only on the Xilinx platform
		if (setupOnlyButton != null) {
			setupOnlyButton.setSelection(apsRepo.getSetupOnlyForImpl());
		}
        // Fills the tool combo and the Verilog/VHDL checkboxes through the RTL selection model.
        autoImplOperation.updateUIValue(apsRepo);
        if (platformType == 1) {
        	String virtual_pins = apsRepo.getUIAutoMGImplVirtualPins();

    		if (virtual_pins.equals("on")) {
    			virtual_pinsButton.setSelection(true);
    		} else {
    			virtual_pinsButton.setSelection(false);
    		}

    		String syn_combo_logic = apsRepo.getUIAutoMGImplSynthesisComboLogic();

    		if (syn_combo_logic.equals("on")) {
    			syn_combo_logicButton.setSelection(true);
    		} else {
    			syn_combo_logicButton.setSelection(false);
    		}

    		String reg_retiming = apsRepo.getUIAutoMGImplRegisterRetiming();

    		if (reg_retiming.equals("on")) {
    			reg_retimingButton.setSelection(true);
    		} else {
    			reg_retimingButton.setSelection(false);
    		}

    		String reg_duplication = apsRepo.getUIAutoMGImplAlteraRegisterDuplication();

    		if (reg_duplication.equals("on")) {
    			altera_reg_duplicationButton.setSelection(true);
    		} else {
    			altera_reg_duplicationButton.setSelection(false);
    		}

    		// Maps the stored text to a combo index: "normal" gives 0, "fast" gives 1, and
    		// anything else, including "extra", gives 2.
    		String syn_effort = apsRepo.getUIAutoMGImplSynthesisEffort();

    		if (syn_effort.equals("normal")) {
    			syn_effortCombo.select(0);
    		} else if (syn_effort.equals("fast")) {
    			syn_effortCombo.select(1);
    		} else {
    			syn_effortCombo.select(2);
    		}
        }
	}

	private void createContainer(Composite container) {
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
		layout.verticalSpacing = 2;
		container.setLayout(layout);

		// Refreshes the solution file's parent folder and everything below it. A CoreException is
		// only printed, and the page is still built.
		try {
			solutionFile.getParent().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}

		// Adds both the "Tool Selection" and "RTL Selection" groups to the container, so they
		// appear above the "Options" group created next.
		createRTLSelectionCompo2(container);

		Group parameterGroup = new Group(container, SWT.NONE);
		parameterGroup.setText("Options");
		parameterGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		creatParameterGroup(parameterGroup);

		if (platformType == 0) {
			setupOnlyButton = new Button(parameterGroup, SWT.CHECK);
			setupOnlyButton.setText("Setup Only");
			GridData gridData = new GridData();
			// The span of 2 is larger than the one-column layout that creatParameterGroup gives
			// this group.
			gridData.horizontalSpan = 2;
			setupOnlyButton.setLayoutData(gridData);
		}

		if (platformType == 1) {
			Group implGroup = new Group(container, SWT.NONE);
			implGroup.setText("Altera Tool Settings");
			implGroup.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(1));
			// Four columns. Row 1 holds the effort label, the effort combo and register
			// duplication (span 2). Row 2 holds logic optimization and retiming, each spanning 2.
			// In row 3 the empty filler label takes the left half, so "Use real pins" sits in the
			// right half.
			implGroup
					.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));

			Label syn_effortLabel = new Label(implGroup, SWT.CHECK);
			syn_effortLabel.setText(" Synthesis effort");

			syn_effortCombo = new Combo(implGroup, SWT.READ_ONLY);
			syn_effortCombo.setItems(new String[] { "normal", "fast", "extra" });
			syn_effortCombo.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(1));

			altera_reg_duplicationButton = new Button(implGroup, SWT.CHECK);
			altera_reg_duplicationButton.setText("Register duplication");
			altera_reg_duplicationButton
					.setLayoutData(AutoPilotGridLayoutFactory
							.createFillHorizontalGridData(2));

			syn_combo_logicButton = new Button(implGroup, SWT.CHECK);
			syn_combo_logicButton.setText("Physical logic optimization");
			syn_combo_logicButton.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(2));

			reg_retimingButton = new Button(implGroup, SWT.CHECK);
			reg_retimingButton.setText("Register retiming");
			reg_retimingButton.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(2));
			
            Label dumbLabel = new Label(implGroup,SWT.NONE);
			dumbLabel.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(2));
			
			virtual_pinsButton = new Button(implGroup, SWT.CHECK);
			virtual_pinsButton.setText("Use real pins");
			virtual_pinsButton.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(2));
			
		}
	}

	/**
	 * Builds a three-column tool row (blank label, tool combo, Settings button) followed by the
	 * Verilog/VHDL group, then wraps the combo and both checkboxes into the RTL selection model
	 * used for loading and saving.
	 */
	private void createRTLSelectionCompo2(Composite container) {

		Group rtlSelectionComposite = new Group(container, SWT.NONE);
		rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		rtlSelectionComposite.setText("Tool Selection");
		rtlSelectionComposite.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(3));

		// This composite spans all three columns and gets no children, so it acts as an empty
		// first row.
		Composite toolCompo = new Composite(rtlSelectionComposite, SWT.NONE);
		toolCompo.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(3));
		toolCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(3));

		new Label(rtlSelectionComposite, SWT.NONE);

		toolCombo = new Combo(rtlSelectionComposite, SWT.READ_ONLY);
		GridData toolGD = new GridData();
		toolGD.widthHint = 100;
		toolCombo.setLayoutData(toolGD);
		// The tool list depends on platformType, and the first entry is preselected. For type 0
		// the list depends on the license checks: all three tools, only Vivado, or an empty list
		// when neither check passes.
		if(platformType == 1){
			String[] toolItems = new String[] { "Skip", "Quartus", "Synplify" };
			toolCombo.setItems(toolItems);			
			toolCombo.select(0);
		} else if (platformType == 0) {
			String[] toolItems = new String[]{};
			if(AutoPilotLicenseManager.isVivado_hls_exist()){
				toolItems = new String[] { "ISE", "Synplify", "Vivado" };
			} else if (AutoPilotLicenseManager.isHls_exist()){
				toolItems = new String[] { "Vivado" };
			}			
			toolCombo.setItems(toolItems);
			toolCombo.select(0);
		} else if (platformType == 2) {
			String[] toolItems = new String[] { "Skip", "Talus", "DC" };
			toolCombo.setItems(toolItems);		
			toolCombo.select(0);
		}


		toolSettingsButton = new Button(rtlSelectionComposite, SWT.NONE);
		toolSettingsButton.setText("Settings...");
		toolSettingsButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				String vhdlToolName = toolCombo.getText();
				AutoPilotApsRepository apsRepository = AutoPilotApsRepository.getInstance(solutionFile);
				// Only the text "ISE" opens the ISE dialog. Every other selection, including
				// "Synplify" or "Skip", opens the Synplify dialog. Both dialogs get the repository
				// for this solution.
				if (vhdlToolName.equals("ISE")) {
					AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(getShell(), apsRepository, true);
					iseSettingsDialog.open();
				} else {
					AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(getShell(),apsRepository, true);
					synplifyDialog.open();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

		});

		Group optionsGroup = new Group(container, SWT.NONE);
		optionsGroup.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));
		optionsGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		optionsGroup.setText("RTL Selection");

		Composite verilogComp = new Composite(optionsGroup, SWT.NONE);
		verilogComp.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));
		verilogComp.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		Button verilogButton = new Button(verilogComp, SWT.CHECK);
		// Both checkboxes start unchecked. Their stored state is applied later by updateUIValue.
		verilogButton.setSelection(false);
		verilogButton.setText("Verilog");

		Composite vhdlComp = new Composite(optionsGroup, SWT.NONE);
		vhdlComp.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));
		vhdlComp.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		Button vhdlButton = new Button(vhdlComp, SWT.CHECK);
		vhdlButton.setSelection(false);
		vhdlButton.setText("VHDL");

		AutoImplRTLSelectionModelV2 rtlSelectionModel = new AutoImplRTLSelectionModelV2(
				toolCombo, verilogButton, vhdlButton
				);
		autoImplOperation = new AutoImplOperationV2(rtlSelectionModel);
		
		// The listener is added after select(0) has already run, so that first selection does not
		// trigger it.
		if (platformType == 0) {
			toolCombo.addModifyListener(new ModifyListener() {
	
				@Override
				public void modifyText(ModifyEvent event) {
					updateXilinxAndSynplifySettingsButton();
				}
	
			});
		}
	}

	/**
	 * Hides the Settings button when "Skip" or "Vivado" is selected and shows it for any other
	 * tool.
	 */
	private void updateXilinxAndSynplifySettingsButton() {
		String toolSelection = toolCombo.getText();
		if (toolSelection.equals("Skip") || toolSelection.equals("Vivado")) {
			toolSettingsButton.setVisible(false);
		} else {
			toolSettingsButton.setVisible(true);
		}
	}
	
	private void creatParameterGroup(Group parameterGroup) {
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(1);
		layout.verticalSpacing = 1;
		layout.marginHeight = 1;
		parameterGroup.setLayout(layout);
	}

	@Override
	public void performOk() {
		saveItemValues();
	}

	/**
	 * Mirrors updateItemValues: each checkbox is written as "on" or "off", and the effort combo's
	 * text is stored as it is.
	 */
	public void saveItemValues() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// Inverted back to the repository's "ask again" meaning.
		apsRepo.setAutoMGAskAgain(!donotAskAgainButton.getSelection());
		if (setupOnlyButton != null) {
			apsRepo.setSetupOnlyForImpl(setupOnlyButton.getSelection());
		}
        autoImplOperation.saveUIValue(apsRepo);
        if (platformType == 1) {
        	boolean virtual_pins = virtual_pinsButton.getSelection();
        	if (virtual_pins) {
        		apsRepo.setUIAutoMGImplVirtualPins("on");
        	} else {
        		apsRepo.setUIAutoMGImplVirtualPins("off");
        	}

        	boolean syn_combo_logic = syn_combo_logicButton.getSelection();
        	if (syn_combo_logic) {
        		apsRepo.setUIAutoMGImplSynthesisComboLogic("on");
        	} else {
        		apsRepo.setUIAutoMGImplSynthesisComboLogic("off");
        	}

        	boolean reg_retiming = reg_retimingButton.getSelection();
        	if (reg_retiming) {
        		apsRepo.setUIAutoMGImplRegisterRetiming("on");
        	} else {
        		apsRepo.setUIAutoMGImplRegisterRetiming("off");
        	}

        	boolean altera_reg_duplication = altera_reg_duplicationButton.getSelection();
        	if (altera_reg_duplication) {
        		apsRepo.setUIAutoMGImplAlteraRegisterDuplication("on");
        	} else {
        		apsRepo.setUIAutoMGImplAlteraRegisterDuplication("off");
        	}

        	apsRepo.setUIAutoMGImplSynthesisEffort(syn_effortCombo.getText());
        }
		// Persists every value set above in a single save before listeners are notified.
		apsRepo.save();

		AutoPilotPlatformUtil.fireSolutionChanged();
	}
	
}
