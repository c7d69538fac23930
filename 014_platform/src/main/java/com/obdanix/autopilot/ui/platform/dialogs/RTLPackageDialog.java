/*
 * Shows a modal dialog that loads one solution's implementation settings from
 * AutoPilotApsRepository into checkboxes and combos, and writes them back when OK is pressed. The
 * constructor reads platformType once, and that value decides which combo items are offered,
 * whether the Altera tool group is built and which values writeConfigFile saves. The widget fields
 * are created during createDialogArea and read again in writeConfigFile, so saving depends on the
 * dialog area having been built. The VHDL and Verilog combos are wrapped by an AutoImplOperation
 * that loads their selection from the repository and later saves it. The window bounds are stored
 * in the plugin's dialog settings on close and restored when the dialog opens again.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.AutoImplOperation;
import com.obdanix.autopilot.ui.platform.models.AutoImplRTLSelectionModel;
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

public class RTLPackageDialog extends TitleAreaDialog {

	private IProject project;


	private Button exportButton;

	private Button donotAskAgainButton;

	private IFile solutionFile;
	
	/**
	 * Fixed by the constructor and compared with 0, 1 and 2 throughout. Any other value leaves
	 * both RTL combos without items and builds no Altera group.
	 */
	private int platformType = 0;

	private Button xilButton;

	/**
	 * Settings key for four strings: x, y, width, height. RTLPackageDialogV2 uses the same literal
	 * with the same Activator settings, so both dialogs share one saved position and size.
	 */
	private static final String AUTOMG_DIALOG_BOUND = "automg_dialog_bound";


	private Button setupOnlyButton;

	private Button virtual_pinsButton;

	private Button syn_combo_logicButton;

	private Button reg_retimingButton;

	private Button altera_reg_duplicationButton;

	private Combo syn_effortCombo;
	
	private Combo vhdlCombo;
	
	private Combo verilogCombo;

	private AutoImplOperation implOperation;

	private Button vhdlSettingsButton;

	private Button verilogSettingsButton;

	
	/**
	 * The platform type is read here, before any widget exists, because createDialogArea branches
	 * on it.
	 */
	public RTLPackageDialog(Shell parentShell, IProject project, IFile solutionFile) {
		super(parentShell);
		this.project = project;
		this.solutionFile = solutionFile;
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		platformType = apsRepo.getPlatformType();
	}


	@Override
	protected Point getInitialSize() {
		// The default is 500x480. When a saved bounds array has exactly four entries, its width
		// and height (indices 2 and 3) replace the default. For example, {"120","80","640","520"}
		// gives 640x520.
		Point result = super.getInitialSize();
		result.x = 500;
		result.y = 480;
		String[] values = Activator.getDefault().getDialogSettings().getArray(
				AUTOMG_DIALOG_BOUND);
		if (null != values && values.length == 4) {
			result.x = Integer.parseInt(values[2]);
			result.y = Integer.parseInt(values[3]);
		}
		return result;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitleImage(AutoPilotPlatFormImages
				.getImage("autosim_dialog_image"));
		setTitle(ObdaNixVersionControlUtil.rtlPackager);
		setHelpAvailable(false);
		// The cast relies on the base dialog area using a GridLayout; the spacing is then
		// tightened for the widgets added below.
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.verticalSpacing = 5;
		layout.marginTop = 0;
		

		Composite container = new Composite(composite, SWT.NONE);
		createContainer(container);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));

		Label seperateLabel = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_END);
		seperateLabel.setLayoutData(gd);

		// Created after the container, so it sits below the separator at the bottom of the dialog
		// area.
		donotAskAgainButton = new Button(composite, SWT.CHECK);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		donotAskAgainButton.setText("Do not show this dialog box again.");
		donotAskAgainButton.setLayoutData(gridData);
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The checkbox shows the inverse of the repository's ask-again flag; writeConfigFile
		// inverts it back when saving.
		donotAskAgainButton.setSelection(!apsRepo.isAutoMGAskAgain());

		return composite;
	}

	/**
	 * Builds, from top to bottom: the setup-only checkbox, the RTL/method group and, only for
	 * platformType 1, the Altera group. The Altera widget fields stay null on other platforms,
	 * which is why writeConfigFile reads them under the same condition.
	 */
	private void createContainer(Composite container) {
		
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
		layout.verticalSpacing = 1;
		container.setLayout(layout);
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		
		Composite toolComposite = new Composite(container, SWT.NONE);
		toolComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		toolComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		setupOnlyButton = new Button(toolComposite, SWT.CHECK);
		setupOnlyButton.setText("Setup only");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		setupOnlyButton.setLayoutData(gridData);
		boolean setupOnly = apsRepo.getSetupOnlyForImpl();
		setupOnlyButton.setSelection(setupOnly);

		
		Group rtlSelectionComposite = new Group(container, SWT.NONE);
		rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		rtlSelectionComposite.setText("RTL/Method Selection");
		createRTLSelectionCompo2(rtlSelectionComposite, apsRepo);
		// The combo modify listeners fire only on later changes, so the settings buttons get their
		// first state here, after the repository values have been loaded into the combos.
		if(platformType==0){
			updateSynplifyComboVisible();
			updateXilinxAndSynplifySettingsButton();
		}
		if(platformType==1){
			Group implGroup = new Group(container, SWT.NONE);
			implGroup.setText("Altera Tool Settings");
			implGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			implGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
			
			Label syn_effortLabel = new Label(implGroup, SWT.CHECK);
			syn_effortLabel.setText(" Synthesis effort");
			syn_effortCombo = new Combo(implGroup, SWT.READ_ONLY);
			syn_effortCombo.setItems(new String[] { "normal", "fast", "extra"});
			syn_effortCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			// Maps the stored text to an index: "normal" gives 0, "fast" gives 1, and any other
			// string selects 2 ("extra").
			String syn_effort = apsRepo.getUIAutoMGImplSynthesisEffort();
			if(syn_effort.equals("normal"))
				syn_effortCombo.select(0);
			else if(syn_effort.equals("fast"))
				syn_effortCombo.select(1);
			else
				syn_effortCombo.select(2);
			
			altera_reg_duplicationButton = new Button(implGroup, SWT.CHECK);
			altera_reg_duplicationButton.setText("Register duplication");
			altera_reg_duplicationButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			// Each on/off option is stored as text. Only "on" checks the box, and any other string
			// leaves it unchecked; writeConfigFile writes back "on" or "off".
			String reg_duplication = apsRepo.getUIAutoMGImplAlteraRegisterDuplication();
			if(reg_duplication.equals("on")){
				altera_reg_duplicationButton.setSelection(true);
			}else{
				altera_reg_duplicationButton.setSelection(false);
			}
			
			syn_combo_logicButton = new Button(implGroup, SWT.CHECK);
			syn_combo_logicButton.setText("Physical logic optimization");
			syn_combo_logicButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String syn_combo_logic = apsRepo.getUIAutoMGImplSynthesisComboLogic();
			if(syn_combo_logic.equals("on")){
				syn_combo_logicButton.setSelection(true);
			}else{
				syn_combo_logicButton.setSelection(false);
			}
			
			reg_retimingButton = new Button(implGroup, SWT.CHECK);
			reg_retimingButton.setText("Register retiming");
			reg_retimingButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String reg_retiming = apsRepo.getUIAutoMGImplRegisterRetiming();
			if(reg_retiming.equals("on")){
				reg_retimingButton.setSelection(true);
			}else{
				reg_retimingButton.setSelection(false);
			}
			
			// In the four-column grid, the effort label and combo plus duplication (span 2) fill
			// row one, and logic optimization plus retiming fill row two. This spacer takes two
			// columns, so the real-pins checkbox starts in column three of the last row.
			Label dumbLabel = new Label(implGroup, SWT.NONE);
			dumbLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			
			
			virtual_pinsButton = new Button(implGroup, SWT.CHECK);
			virtual_pinsButton.setText("Use real pins");
			String virtual_pins = apsRepo.getUIAutoMGImplVirtualPins();
			if(virtual_pins.equals("on")){
				virtual_pinsButton.setSelection(true);
			}else{
				virtual_pinsButton.setSelection(false);
			}
		}
	}
	
	/**
	 * Lays out a four-column grid: name label, spacer, combo of width 200 and a Settings button.
	 * The header row uses the same columns, which is why empty labels fill the second and fourth
	 * cells.
	 */
	private void createRTLSelectionCompo2(Group rtlSelectionComposite,
			AutoPilotApsRepository apsRepo) {
		rtlSelectionComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		Label rtlLabel = new Label(rtlSelectionComposite, SWT.NONE);
		rtlLabel.setText("RTL");
		new Label(rtlSelectionComposite, SWT.NONE);
		Label toolLabel = new Label(rtlSelectionComposite, SWT.NONE);
		toolLabel.setText("Method");
		new Label(rtlSelectionComposite, SWT.NONE);
		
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
		
		// Each platform offers the same three entries for both languages. VHDL defaults to "Skip"
		// (index 0) and Verilog to index 1, until updateUIValue applies the stored choice.
		if (platformType == 1) {
			String[] vhdlItems = { "Skip", "Quartus", "Synplify" };
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			String[] verilogItems = { "Skip", "Quartus", "Synplify" };
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
		} else if(platformType == 0){
			String[] vhdlItems = { "Skip", "System Generator for DSP", "IP Catalog"};
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			String[] verilogItems = {  "Skip", "System Generator for DSP", "IP Catalog" };
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
		}else if(platformType == 2){
			String[] vhdlItems = { "Skip", "Talus", "DC"};
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			String[] verilogItems = {  "Skip", "Talus", "DC" };
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
		}
		
		// Created only after the item lists are set, so updateUIValue works on combos that already
		// hold their entries.
		AutoImplRTLSelectionModel rtlSelectionModel = new AutoImplRTLSelectionModel(
				vhdlCombo, verilogCombo);
		implOperation = new AutoImplOperation(rtlSelectionModel);
		implOperation.updateUIValue(apsRepo);
		// Listeners are attached only for platformType 0. They are added after updateUIValue, so
		// loading the stored values does not trigger them.
		if(platformType == 0){
			vhdlCombo.addModifyListener(new ModifyListener() {
				
				@Override
				public void modifyText(ModifyEvent event) {
					updateXilinxAndSynplifySettingsButton();
				}
			});
			
			verilogCombo.addModifyListener(new ModifyListener() {
				
				@Override
				public void modifyText(ModifyEvent event) {
					updateXilinxAndSynplifySettingsButton();
				}
			});
			
			vhdlSettingsButton.addSelectionListener(new SelectionListener() {
				
				@Override
				public void widgetSelected(SelectionEvent arg0) {
				}
				
				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
			});
			
			verilogSettingsButton.addSelectionListener(new SelectionListener() {
				
				@Override
				public void widgetSelected(SelectionEvent arg0) {
					// The dialog to open is chosen by the Verilog combo's current text: exactly
					// "ISE" opens the ISE settings dialog and any other text opens the Synplify
					// one. Both get this solution's repository and false.
					String verilogToolName = verilogCombo.getText();
					AutoPilotApsRepository apsRepository = AutoPilotApsRepository
							.getInstance(solutionFile);
					if(verilogToolName.equals("ISE")){
						AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(
								getShell(), apsRepository, false);
						iseSettingsDialog.open();
					}else{
						AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(
								getShell(), apsRepository, false);
						synplifyDialog.open();
					}
				}
				
				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
			});
		}
	}
	
	/**
	 * Runs once from createContainer and again on every text change of either combo, on
	 * platformType 0 only.
	 */
	private void updateXilinxAndSynplifySettingsButton() {
		String vhdlTool = vhdlCombo.getText();
		String verilogTool = verilogCombo.getText();
		if (vhdlTool.equals("Skip")) {
			vhdlSettingsButton.setVisible(false);
		} else {
			vhdlSettingsButton.setVisible(false);
		}
		if (verilogTool.equals("Skip")) {
			verilogSettingsButton.setVisible(false);
		} else {
			verilogSettingsButton.setVisible(false);
		}
	}
	
	private void updateSynplifyComboVisible() {
	}
	
	/**
	 * The checkbox label depends on the platform: "Generate pcore" for type 0, the adapter text
	 * otherwise. Its initial state comes from isAutoMGExport.
	 */
	private void creatParameterGroup(Group parameterGroup) {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.verticalSpacing = 1;
		parameterGroup.setLayout(layout);

		exportButton = new Button(parameterGroup, SWT.CHECK);
		if(platformType==0)
			exportButton.setText("Generate pcore");
		else
			exportButton.setText("Generate external adapters (bus adapters, etc.)");
		exportButton.setSelection(apsRepo.isAutoMGExport());
		
	}
	
	
	@Override
	protected Point getInitialLocation(Point initialSize) {
		// Uses the saved x and y (indices 0 and 1) from the same four-entry array as
		// getInitialSize. Otherwise it keeps the base class position.
		Point result = super.getInitialLocation(initialSize);
		String[] values = Activator.getDefault().getDialogSettings().getArray(
				AUTOMG_DIALOG_BOUND);
		if (null != values && values.length == 4) {
			result.x = Integer.parseInt(values[0]);
			result.y = Integer.parseInt(values[1]);
		}
		return result;
	}

	@Override
	public boolean close() {
		// The bounds are read before super.close(), because after that the shell is disposed. A
		// shell at (120,80) sized 640x520 is stored as {"120","80","640","520"}.
		Shell shell = getShell();
		if (null != shell) {
			Rectangle rec = shell.getBounds();
			if (null != rec) {
				// stored as x, y, width, height
				String[] value = { new Integer(rec.x).toString(),
						new Integer(rec.y).toString(),
						new Integer(rec.width).toString(),
						new Integer(rec.height).toString() };
				Activator.getDefault().getDialogSettings().put(
						AUTOMG_DIALOG_BOUND, value);
			}
		}
		return super.close();
	}



	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText(ObdaNixVersionControlUtil.rtlPackager + " Dialog");
		super.configureShell(newShell);
	}

	@Override
	protected int getShellStyle() {
		// Adds SWT.RESIZE so the user can change the size that close() later stores.
		int shellStyle = super.getShellStyle();
		return shellStyle | SWT.RESIZE;
	}

	
	@Override
	protected void okPressed() {
		// Saving must happen before super.okPressed() closes the dialog, because SWT widgets
		// cannot be read once they are disposed.
		writeConfigFile();
		super.okPressed();
	}

	private void writeConfigFile() {
		
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(solutionFile);
		// A checked "do not show" box stores ask-again as false.
		apsRepo.setAutoMGAskAgain(!donotAskAgainButton.getSelection());
		apsRepo.setSetupOnlyForImpl(setupOnlyButton.getSelection());

		// Writes the VHDL and Verilog choices through the same operation that loaded them in
		// createRTLSelectionCompo2.
		implOperation.saveUIValue(apsRepo);
		// These widgets exist only on platformType 1, matching the branch in createContainer.
		if(platformType == 1){
			boolean virtual_pins = virtual_pinsButton.getSelection();
			if(virtual_pins)
				apsRepo.setUIAutoMGImplVirtualPins("on");
			else
				apsRepo.setUIAutoMGImplVirtualPins("off");
			
			boolean syn_combo_logic = syn_combo_logicButton.getSelection();
			if(syn_combo_logic)
				apsRepo.setUIAutoMGImplSynthesisComboLogic("on");
			else
				apsRepo.setUIAutoMGImplSynthesisComboLogic("off");
			
			boolean reg_retiming = reg_retimingButton.getSelection();
			if(reg_retiming)
				apsRepo.setUIAutoMGImplRegisterRetiming("on");
			else
				apsRepo.setUIAutoMGImplRegisterRetiming("off");
			
			boolean altera_reg_duplication = altera_reg_duplicationButton.getSelection();
			if(altera_reg_duplication)
				apsRepo.setUIAutoMGImplAlteraRegisterDuplication("on");
			else
				apsRepo.setUIAutoMGImplAlteraRegisterDuplication("off");
			
			// The combo's visible text ("normal", "fast" or "extra") is stored, which is the form
			// createContainer maps back to an index.
			apsRepo.setUIAutoMGImplSynthesisEffort(syn_effortCombo.getText());
		}
		// The setters above only change the repository; this call persists them.
		apsRepo.save();
	}
}
