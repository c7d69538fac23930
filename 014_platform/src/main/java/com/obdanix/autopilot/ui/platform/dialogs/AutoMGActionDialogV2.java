/*
 * Shows an RTL implementation dialog whose widgets are loaded from, and saved back to, the
 * solution's AutoPilotApsRepository. The constructor reads the platform type, and that value
 * decides which tool names, labels and option groups the dialog builds. createDialogArea builds
 * the widgets in a fixed order: setup-only, tool and RTL selection, IP generation, then
 * platform-specific options. writeConfigFile copies the widget state into the repository when OK
 * is pressed. Window position and size are stored under one dialog-settings key when the dialog
 * closes, and they are read back the next time it opens.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoImplOperationV2;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModelV2;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotISESettingsDialog;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSynplifySettingsDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * dialog to control RTL Implementation settings
 * 
 */
public class AutoMGActionDialogV2  extends TitleAreaDialog{

	private IProject project;
	private Button exportButton;
	private Button donotAskAgainButton;
	/**
	 * The repository is looked up from this file in the constructor, while building widgets, in
	 * the settings listener and when saving.
	 */
	private IFile solutionFile;
	
	// 0 for Xilinx, 1 for Altera
	private int platformType = 0;
	
	/**
	 * Created only when platformType is 0, so it stays null on other platforms; writeConfigFile
	 * checks for that.
	 */
	private Button xilButton;
	
	/**
	 * Holds four strings in the order x, y, width, height, written by close() and read by
	 * getInitialSize and getInitialLocation.
	 */
	private final static String AUTOMG_DIALOG_BOUND = "automg_dialog_bound";

	private Button setupOnlyButton;
	/**
	 * This button, syn_combo_logicButton, reg_retimingButton, altera_reg_duplicationButton and
	 * syn_effortCombo are created only when platformType is 1, and writeConfigFile reads them only
	 * in that case.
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
	 * Pairs the tool combo with the Verilog and VHDL checkboxes: it fills them from the repository
	 * while the dialog is built and writes them back on OK.
	 */
	private AutoImplOperationV2 implOperation;
	private Button vhdlSettingsButton;
	private Button verilogSettingsButton;
	private Button toolSettingsButton;
	
	public AutoMGActionDialogV2(Shell parentShell, IProject project,IFile file){
		super(parentShell);
		this.project = project;
		this.solutionFile = file;
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(file);
		// Read here, before any widget exists, because createContainer and its helpers branch on
		// it.
		platformType = apsRepo.getPlatformType();
	}
	
	@Override
	protected Point getInitialSize() {
		// The size defaults to 500 x 480 and is replaced by the saved width and height (indexes 2
		// and 3) when exactly four values are stored. For example, {"100","50","620","500"} gives
		// 620 x 500.
		Point result = super.getInitialSize();
		result.x = 500;
		result.y = 480;	
		String[] values = Activator.getDefault().getDialogSettings()
				.getArray(AUTOMG_DIALOG_BOUND);
		if (values != null && values.length == 4) {
			result.x = Integer.parseInt(values[2]);
			result.y = Integer.parseInt(values[3]);
		}
		return result;
	}


	@Override
	protected Control createDialogArea(Composite parent) {
		setTitleImage(AutoPilotPlatFormImages
				.getImage("autosim_dialog_image"));
		if(ObdaNixVersionControlUtil.isVivado()){
			setTitle("RTL Implementation");
		}else{
			setTitle("RTL Implementation");
		}

		setHelpAvailable(false);

		// The inherited dialog area uses a GridLayout, so the cast below holds; spacing is
		// tightened so the option groups stack closely.
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout = (GridLayout) composite.getLayout();
		layout.verticalSpacing = 5;
		layout.marginTop = 0;

		Composite container = new Composite(composite, SWT.NONE);
		createContainer(container);
		container.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		
		// VERTICAL_ALIGN_END keeps the separator and checkbox at the bottom while the container
		// above fills the extra space.
		Label seperateLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END);
		seperateLabel.setLayoutData(gd);

		donotAskAgainButton = new Button(composite, SWT.CHECK);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		donotAskAgainButton.setText("Do not show this dialog box again."); 
		donotAskAgainButton.setLayoutData(gridData);
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The repository stores "ask again", so the checkbox shows its inverse; writeConfigFile
		// inverts it back.
		donotAskAgainButton.setSelection(!apsRepo.isAutoMGAskAgain());
		return composite;
	}

	private void createContainer(Composite container) {

		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
		layout.verticalSpacing = 1;
		container.setLayout(layout);

		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		
		Composite toolComposite = new Composite(container, SWT.NONE);
		toolComposite
				.setLayoutData(AutoPilotGridLayoutFactory
						.createFillHorizontalGridData(1));
		toolComposite
				.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));

		setupOnlyButton = new Button(toolComposite, SWT.CHECK);
		setupOnlyButton
				.setText("Setup only"); //$NON-NLS-1$
		GridData gridData= new GridData();
		gridData.horizontalSpan=2;
		setupOnlyButton.setLayoutData(gridData);
		// Restores the saved setup-only flag; writeConfigFile saves the checkbox state under the
		// same setting.
		boolean setupOnly = apsRepo.getSetupOnlyForImpl();
		setupOnlyButton.setSelection(setupOnly);
		
		// Must run before the platform 0 block below, because that block reads toolCombo and
		// toolSettingsButton, which this call creates.
		createRTLSelectionCompo2(container, apsRepo);
		
		Group parameterGroup = new Group(container, SWT.NONE);
		parameterGroup.setText("IP Generation Settings");
		GridData gd = AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1);
		parameterGroup.setLayoutData(gd);
		creatParameterGroup(parameterGroup);
		

		
		// Xilinx only: adds the CORE Generator checkbox to the IP generation group and sets the
		// settings button's first visibility. The combo listener only reacts to later changes.
		if(platformType==0){
			xilButton = new Button(parameterGroup, SWT.CHECK);
			xilButton
					.setText("Invoke Xilinx CORE Generator (Memories, FIFOs, etc.)");
			xilButton.setSelection(apsRepo.isAutoMGXilCoregen());
			xilButton.setSelection(apsRepo.isAutoMGXilCoregen());
			updateSynplifyComboVisible();
			updateXilinxAndSynplifySettingsButton();
		}
	
		// Altera only: builds a four-column group. Label and combo fill row one's first two cells
		// and register duplication spans the other two; combo logic and retiming span two each on
		// row two; the spacer label spans two before the real-pins box on row three.
		if(platformType==1){
			Group implGroup = new Group(container, SWT.NONE);
			implGroup.setText("Altera Tool Settings");
			implGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			implGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));

			Label syn_effortLabel = new Label(implGroup, SWT.CHECK);
			syn_effortLabel.setText(" Synthesis effort");
			syn_effortCombo = new Combo(implGroup, SWT.READ_ONLY);
			syn_effortCombo.setItems(new String[] { "normal", "fast", "extra" });
			syn_effortCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			String syn_effort = apsRepo.getUIAutoMGImplSynthesisEffort();
			// Maps the stored effort to a combo index: "normal" gives 0, "fast" gives 1, and any
			// other value selects 2 ("extra").
			if (syn_effort.equals("normal")) {
				syn_effortCombo.select(0);
			} else if (syn_effort.equals("fast")) {
				syn_effortCombo.select(1);
			} else {
				syn_effortCombo.select(2);
			}

			altera_reg_duplicationButton = new Button(implGroup, SWT.CHECK);
			altera_reg_duplicationButton.setText("Register duplication");
			altera_reg_duplicationButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String reg_duplication = apsRepo.getUIAutoMGImplAlteraRegisterDuplication();
			// The repository keeps these flags as "on"/"off" strings; any value other than "on"
			// leaves the box unchecked.
			if (reg_duplication.equals("on")) {
				altera_reg_duplicationButton.setSelection(true);
			} else {
				altera_reg_duplicationButton.setSelection(false);
			}

			syn_combo_logicButton = new Button(implGroup, SWT.CHECK);
			syn_combo_logicButton.setText("Physical logic optimization");
			syn_combo_logicButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String syn_combo_logic = apsRepo.getUIAutoMGImplSynthesisComboLogic();
			if (syn_combo_logic.equals("on")) {
				syn_combo_logicButton.setSelection(true);
			} else {
				syn_combo_logicButton.setSelection(false);
			}
			
			reg_retimingButton = new Button(implGroup, SWT.CHECK);
			reg_retimingButton.setText("Register retiming");
			reg_retimingButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String reg_retiming = apsRepo.getUIAutoMGImplRegisterRetiming();
			if (reg_retiming.equals("on")) {
				reg_retimingButton.setSelection(true);
			} else {
				reg_retimingButton.setSelection(false);
			}

			Label dumbLabel = new Label(implGroup,0);
			dumbLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			
			virtual_pinsButton = new Button(implGroup, SWT.CHECK);
			virtual_pinsButton.setText("Use real pins");
			String virtual_pins = apsRepo.getUIAutoMGImplVirtualPins();
			if (virtual_pins.equals("on")) {
				virtual_pinsButton.setSelection(true);
			} else {
				virtual_pinsButton.setSelection(false);
			}
		}

	}
	
	private void createRTLSelectionCompo2(Composite container, AutoPilotApsRepository apsRepo) {
		Group rtlSelectionComposite = new Group(container, SWT.NONE);
		rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		rtlSelectionComposite.setText("Tool Selection");
		// A three-column grid: toolCompo spans a full row, then the spacer, tool combo and
		// settings button fill the next row.
		rtlSelectionComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(3));
		
		Composite toolCompo = new Composite(rtlSelectionComposite, SWT.NONE);
		toolCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(3));
		toolCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(3));

		// spacer in front of the tool combo
		new Label(rtlSelectionComposite, SWT.NONE);
		toolCombo = new Combo(rtlSelectionComposite, SWT.READ_ONLY);
		GridData toolGD = new GridData();
		toolGD.widthHint = 100;
		toolCombo.setLayoutData(toolGD);
		// Each platform type gets its own three tool names. Index 0 is selected before
		// implOperation applies stored values; for any other type the combo stays empty.
		if(platformType==1){
			String[] toolItems = {"Skip","Quartus","Synplify"};
			toolCombo.setItems(toolItems);
			toolCombo.select(0);
		}else if(platformType==0){
			String[] toolItems = {"ISE","Synplify","Vivado"};
			toolCombo.setItems(toolItems);
			toolCombo.select(0);
		}else if(platformType==2){
			String[] toolItems = {"Skip","Talus", "DC"};
			toolCombo.setItems(toolItems);
			toolCombo.select(0);
		}
		
		toolSettingsButton = new Button(rtlSelectionComposite, SWT.NULL);
		toolSettingsButton.setText("Settings...");
		toolSettingsButton.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Only the exact text "ISE" opens the ISE settings dialog. Every other choice, for
				// example "Synplify" or "Quartus", opens the Synplify settings dialog, and both
				// dialogs are given the same repository.
				String vhdlToolName = toolCombo.getText();
				AutoPilotApsRepository apsRepository = AutoPilotApsRepository.getInstance(solutionFile);
				if(vhdlToolName.equals("ISE")) {
					AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(getShell(), apsRepository, true);
					iseSettingsDialog.open();
				} else {
					AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(getShell(), apsRepository, true);
					synplifyDialog.open();
				}
			}
		});
		
		
		//verilog / vhdl compo
		
		Group optionsGroup = new Group(container,SWT.NONE);
		optionsGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		optionsGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		optionsGroup.setText("RTL Selection");
		
		Composite verilogComp = new Composite(optionsGroup, SWT.NONE);
		verilogComp.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		verilogComp.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Button verilogButton = new Button(verilogComp, SWT.CHECK);
		verilogButton.setSelection(false);
		verilogButton.setText("Verilog");
		
		Composite vhdlComp = new Composite(optionsGroup, SWT.NONE);
		vhdlComp.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));
		vhdlComp.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Button vhdlButton = new Button(vhdlComp, SWT.CHECK);
		vhdlButton.setSelection(false);
		vhdlButton.setText("VHDL");
		
		// Wraps the combo and both RTL checkboxes so AutoImplOperationV2 can load and save them as
		// one unit.
		AutoImplRTLSelectionModelV2 rtlSelectionModel = new AutoImplRTLSelectionModelV2(toolCombo, verilogButton, vhdlButton);
		implOperation = new AutoImplOperationV2(rtlSelectionModel);
		implOperation.updateUIValue(apsRepo);
		// The listener is added only for platform 0, and only after updateUIValue, so loading
		// stored values does not fire it; on other platforms the settings button stays visible.
		if(platformType==0){
		toolCombo.addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(ModifyEvent event) {
				updateXilinxAndSynplifySettingsButton();
			}
		});
		}
		
	}
	
	/**
	 * Hides the settings button for "Skip" or "Vivado" and shows it for any other text. On
	 * platform 0, "ISE" and "Synplify" keep it visible.
	 */
	private void updateXilinxAndSynplifySettingsButton() {
		String toolSelection = toolCombo.getText();
		if(toolSelection.equals("Skip") || toolSelection.equals("Vivado")) {
			toolSettingsButton.setVisible(false);
		} else {
			toolSettingsButton.setVisible(true);
		}
		
	}

	private void updateSynplifyComboVisible() {
		
		
	}

	/**
	 * Builds the single export checkbox in the IP generation group, one column wide, with tight
	 * vertical spacing.
	 */
	private void creatParameterGroup(Group parameterGroup) {

		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(1);
		layout.verticalSpacing = 1;
		parameterGroup.setLayout(layout);

		//add the export button
		exportButton = new Button(parameterGroup, SWT.CHECK);
		// Platform 0 labels the export option as pcore generation; every other type uses the
		// external adapter wording. Both store the same isAutoMGExport flag.
		if(platformType==0){
			exportButton
				.setText("Generate pcore"); //$NON-NLS-1$
		}else{
			exportButton
			.setText("Generate external adapters (bus adapters, etc.)"); //$NON-NLS-1$	
		}
		exportButton.setSelection(apsRepo.isAutoMGExport());
	}
	
	/**
	 * Uses the saved x and y (indexes 0 and 1) when exactly four values exist; otherwise it keeps
	 * the position the parent class computed.
	 */
	protected Point getInitialLocation(Point initialSize) {
		Point result = super.getInitialLocation(initialSize);
		String[] values = Activator.getDefault().getDialogSettings()
				.getArray(AUTOMG_DIALOG_BOUND);
		if (values != null && values.length == 4) {
			result.x = Integer.parseInt(values[0]);
			result.y = Integer.parseInt(values[1]);
		}
		return result;
	}
	
	
	@Override
	public boolean close() {
		// The bounds are read before super.close(), which disposes the shell. getShell() returns
		// null if the dialog never opened, and then nothing is stored.
		Shell shell = getShell();
		if (shell != null) {
			Rectangle rec = shell.getBounds();
			if (rec != null) {
				// The order x, y, width, height must match the indexes read in getInitialLocation
				// and getInitialSize.
				String[] value = { new Integer(rec.x).toString(),
						new Integer(rec.y).toString(),
						new Integer(rec.width).toString(),
						new Integer(rec.height).toString() };
				Activator.getDefault().getDialogSettings()
						.put(AUTOMG_DIALOG_BOUND, value);
			}
		}
		return super.close();
	}

	@Override
	protected void configureShell(Shell newShell) {
		if(ObdaNixVersionControlUtil.isVivado()){
			newShell.setText("RTL Implementation Dialog");
		}else{
			newShell.setText("RTL Implementation Dialog");
		}
		super.configureShell(newShell);
	}

	@Override
	protected int getShellStyle() {
		// Adding RESIZE lets the user change the size that close() later stores.
		return super.getShellStyle() | SWT.RESIZE;
	}

	@Override
	protected void okPressed() {
		// The widgets are read before super.okPressed() closes the dialog, because their values
		// cannot be read once the dialog is disposed. Cancel skips this, so nothing is saved.
		writeConfigFile();
		super.okPressed();
	}

	private void writeConfigFile() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// Inverts the checkbox back into the repository's "ask again" sense.
		apsRepo.setAutoMGAskAgain(!donotAskAgainButton.getSelection());
		apsRepo.setAutoMGExport(exportButton.getSelection());
		apsRepo.setSetupOnlyForImpl(setupOnlyButton.getSelection());
		implOperation.saveUIValue(apsRepo);
		// The null check covers the case where the Xilinx checkbox was never built.
		if(platformType==0 && xilButton!=null){
			apsRepo.setAutoMGXilCoregen(xilButton.getSelection());		
		}
		// Each Altera checkbox is stored as "on" or "off", the same strings createContainer
		// compares against.
		if(platformType==1){
			boolean virtual_pins = virtual_pinsButton.getSelection();
			if(virtual_pins){
				apsRepo.setUIAutoMGImplVirtualPins("on");
			}else{
				apsRepo.setUIAutoMGImplVirtualPins("off");
			}
			boolean syn_combo_logic = syn_combo_logicButton.getSelection();
			if(syn_combo_logic){
				apsRepo.setUIAutoMGImplSynthesisComboLogic("on");
			}else{
				apsRepo.setUIAutoMGImplSynthesisComboLogic("off");
			}
			boolean reg_retiming = reg_retimingButton.getSelection();
			if(reg_retiming){
				apsRepo.setUIAutoMGImplRegisterRetiming("on");
			}else{
				apsRepo.setUIAutoMGImplRegisterRetiming("off");
			}
			boolean altera_reg_duplication = altera_reg_duplicationButton.getSelection();
			if(altera_reg_duplication){
				apsRepo.setUIAutoMGImplAlteraRegisterDuplication("on");
			}else{
				apsRepo.setUIAutoMGImplAlteraRegisterDuplication("off");
			}
			// Stores the combo's visible text, which is one of "normal", "fast" or "extra", so the
			// mapping in createContainer reads it back.
			apsRepo.setUIAutoMGImplSynthesisEffort(syn_effortCombo.getText());
		}
		// Called last so that all the setters above are persisted together.
		apsRepo.save();
		
	}

}
