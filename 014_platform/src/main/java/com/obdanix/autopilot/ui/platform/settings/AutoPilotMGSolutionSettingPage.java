/*
 * Builds one settings page for a solution file, loads its values from AutoPilotApsRepository and
 * writes them back when the dialog's OK is pressed. createContents first takes the file from the
 * page resource and reads the platform type, because createContainer, creatParameterGroup and
 * createRTLSelectionCompo2 all branch on that type to decide which widgets exist and what the tool
 * combos offer. Only after every widget is built does updateItemValues copy stored values into
 * them. performOk calls saveItemValues, which mirrors the load step, saves the repository once and
 * then fires a solution-changed notice.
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

public class AutoPilotMGSolutionSettingPage extends AutoPilotSettingDialogPage {
	private String cmd;
	
	private Button exportButton;
	
	private Button donotAskAgainButton;
	
	/**
	 * Key for every repository lookup on this page; assigned in createContents from the page
	 * resource when that resource is a file.
	 */
	private IFile solutionFile;
	
	public AutoPilotMGSolutionSettingPage(Shell shell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("auto_mg_action_image"), shell, containerDialog);
	}
	
	@Override
	protected Composite createContents(Composite parent) {
		IResource resources = this.getResource();
		if(resources instanceof IFile){
			solutionFile = (IFile) resources;
		}
		// platformType must be read here, before createContainer runs, since widget creation
		// branches on it.
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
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
		
		Label seperateLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd = new GridData(776);
		seperateLabel.setLayoutData(gd);
		
		donotAskAgainButton = new Button(composite, SWT.CHECK);
		donotAskAgainButton.setText("Do not show this dialog box again.");
		GridData gridData = new GridData(128);
		donotAskAgainButton.setLayoutData(gridData);		
		// Runs last because it sets selections on widgets that only exist once createContainer has
		// returned.
		updateItemValues();
		return composite;
	}
	
	/**
	 * Copies stored values into the widgets, touching the platform-specific widgets only for the
	 * platform that created them.
	 */
	private void updateItemValues() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The repository stores "ask again", the UI shows the opposite value
		donotAskAgainButton.setSelection(!apsRepo.isAutoMGAskAgain());
		exportButton.setSelection(apsRepo.isAutoMGExport());
		setupOnlyButton.setSelection(apsRepo.getSetupOnlyForImpl());
		autoImplOperation.updateUIValue(apsRepo);
		
		if(platformType == 0){
		    xilButton.setSelection(apsRepo.isAutoMGXilCoregen());
		}	
		// Each flag counts as checked only when stored as exactly "on"; "off" or any other text
		// unchecks the box.
		if(platformType == 1){
			String virtual_pins = apsRepo.getUIAutoMGImplVirtualPins();
			if (virtual_pins.equals("on"))
				virtual_pinsButton.setSelection(true);
			else
				virtual_pinsButton.setSelection(false);
			
			String syn_combo_logic = apsRepo.getUIAutoMGImplSynthesisComboLogic();
			if (syn_combo_logic.equals("on"))
				syn_combo_logicButton.setSelection(true);
			else
				syn_combo_logicButton.setSelection(false);
			
			String reg_retiming = apsRepo.getUIAutoMGImplRegisterRetiming();
			if (reg_retiming.equals("on"))
				reg_retimingButton.setSelection(true);
			else
				reg_retimingButton.setSelection(false);
			
			String reg_duplication = apsRepo.getUIAutoMGImplAlteraRegisterDuplication();
			if (reg_duplication.equals("on"))
				altera_reg_duplicationButton.setSelection(true);
			else
				altera_reg_duplicationButton.setSelection(false);
			
			// Maps text to the item order set in createContainer: "normal" gives 0, "fast" gives
			// 1, and any other value, such as "extra", falls through to index 2.
			String syn_effort = apsRepo.getUIAutoMGImplSynthesisEffort();
			if (syn_effort.equals("normal"))
			    syn_effortCombo.select(0);
		    else if (syn_effort.equals("fast"))
		    	syn_effortCombo.select(1);
		    else
		    	syn_effortCombo.select(2);
		}
	}
	
	/**
	 * Chooses the widget set: 0 and 1 add their own controls, and 0, 1 and 2 each fill the tool
	 * combos; any other value leaves the combos empty. Holds 0 until createContents reads the
	 * repository.
	 */
	private int platformType = 0;
	
	/**
	 * Created only when platformType is 0, so it stays null on other platforms; saveItemValues
	 * checks for that.
	 */
	private Button xilButton;
	
	private Button setupOnlyButton;
	
	/**
	 * These five controls are created only when platformType is 1, and are read and written only
	 * under that same check.
	 */
	private Button virtual_pinsButton;
	private Button syn_combo_logicButton;
	private Button reg_retimingButton;
	private Button altera_reg_duplicationButton;
	private Combo syn_effortCombo;
	
	private Combo vhdlCombo;
	private Combo verilogCombo;
	
	/**
	 * Built in createRTLSelectionCompo2 around both tool combos; updateItemValues and
	 * saveItemValues hand the repository to it for those combos.
	 */
	private AutoImplOperation autoImplOperation;
	
	private Button vhdlSettingsButton;
	
	private Button verilogSettingsButton;
	  
	/**
	 * Lays out, top to bottom, the setup-only box, the RTL/tool group, the IP generation group,
	 * then the platform extras.
	 */
	private void createContainer(Composite container) {
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
		layout.verticalSpacing = 2;
		container.setLayout(layout);
		try {
			// Refreshes the folder holding the solution file and everything below it; a
			// CoreException is only printed, so the page is still built.
			solutionFile.getParent().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}	
		
		setupOnlyButton = new Button(container, SWT.CHECK);
		setupOnlyButton.setText("Setup only");	
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		setupOnlyButton.setLayoutData(gridData);
		
		Group rtlSelectionComposite = new Group(container, SWT.NONE);		
		rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		rtlSelectionComposite.setText("RTL/Tool Selection");
		
		createRTLSelectionCompo2(rtlSelectionComposite);
	
		Group parameterGroup = new Group(container, SWT.NONE);
		parameterGroup.setText("IP Generation Settings");
	    parameterGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
	    
	    creatParameterGroup(parameterGroup);
	    
	    if(platformType == 0){
	        // Added after creatParameterGroup has placed the export box, so it appears below it in
	        // the same group.
	        xilButton = new Button(parameterGroup, SWT.CHECK);
	        xilButton.setText("Invoke Xilinx CORE Generator (Memories, FIFOs, etc.)");
	    }
	    
	    if(platformType == 1){
	    	
	    	// Four-column grid: the effort label and combo fill two cells and duplication spans
	    	// two; combo logic and retiming then share a row; the two-cell empty label pushes the
	    	// pins box to the right half of the third row.
	    	Group implGroup = new Group(container, SWT.NONE);
	    	implGroup.setText("Altera Tool Settings");
	    	implGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
	    	implGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
	    	Label syn_effortLabel = new Label(implGroup, SWT.CHECK);
	    	syn_effortLabel.setText(" Synthesis effort");
	    	syn_effortCombo = new Combo(implGroup, SWT.READ_ONLY);
	    	// Item order must stay normal, fast, extra, since updateItemValues selects by these
	    	// indices while saveItemValues stores the chosen text.
	    	String[] vhdlItems = new String[3];
	    	vhdlItems[0] = "normal";
	    	vhdlItems[1] = "fast";
	    	vhdlItems[2] = "extra";
	    	syn_effortCombo.setItems(vhdlItems); 
	    	syn_effortCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
	    	
	    	altera_reg_duplicationButton = new Button(implGroup, SWT.CHECK);
	    	altera_reg_duplicationButton.setText("Register duplication");
	    	altera_reg_duplicationButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));	    	
	    	
	    	syn_combo_logicButton = new Button(implGroup, SWT.CHECK);
	    	syn_combo_logicButton.setText("Physical logic optimization");
	    	syn_combo_logicButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));	    	
	    	
	    	reg_retimingButton = new Button(implGroup, SWT.CHECK);
	    	reg_retimingButton.setText("Register retiming");
	    	reg_retimingButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));	    	
	    	
	    	Label dumbLabel = new Label(implGroup, SWT.NONE);
	    	dumbLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
	    	
	    	virtual_pinsButton= new Button(implGroup, SWT.CHECK);
	    	virtual_pinsButton.setText("Use real pins");
	    	virtual_pinsButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));	    		    	
	    }
	  }
	  
	/**
	 * Four-column grid: a header row of "RTL", blank, "Tool", blank, then one row per language of
	 * name label, spacer, tool combo and settings button.
	 */
	private void createRTLSelectionCompo2(Group rtlSelectionComposite) {
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(4);
		layout.verticalSpacing = 1;
		rtlSelectionComposite.setLayout(layout);
		Label rtlLabel = new Label(rtlSelectionComposite, SWT.NONE);
		rtlLabel.setText("RTL");
		new Label(rtlSelectionComposite, SWT.NONE);
		Label toolLabel = new Label(rtlSelectionComposite, SWT.NONE);
		toolLabel.setText("Tool");
		new Label(rtlSelectionComposite, SWT.NONE);
		Label vhdlButton = new Label(rtlSelectionComposite, SWT.CHECK);
		vhdlButton.setText("VHDL");
		new Label(rtlSelectionComposite, SWT.NONE);
		vhdlCombo = new Combo(rtlSelectionComposite, SWT.READ_ONLY);
		GridData gd = new GridData();
		gd.widthHint = 100;
		vhdlCombo.setLayoutData(gd);
		vhdlSettingsButton = new Button(rtlSelectionComposite, SWT.NONE);
		vhdlSettingsButton.setText("Settings...");
		
		Label verilogButton = new Label(rtlSelectionComposite, SWT.CHECK);
		verilogButton.setText("Verilog");
		new Label(rtlSelectionComposite, SWT.NONE);
		verilogCombo = new Combo(rtlSelectionComposite, SWT.READ_ONLY);
		gd = new GridData();
		gd.widthHint = 100;
		verilogCombo.setLayoutData(gd);
		verilogSettingsButton = new Button(rtlSelectionComposite, SWT.NONE);
		verilogSettingsButton.setText("Settings...");
		// Each platform offers "Skip", then its vendor tool, then a third tool; VHDL starts on
		// index 0 (Skip) and Verilog on index 1.
		String[] vhdlItems = null;
		String[] verilogItems = null;
		if(platformType == 1){
			vhdlItems = new String[3];
			vhdlItems[0] = "Skip";
			vhdlItems[1] = "Quartus";
			vhdlItems[2] = "Synplify";
			vhdlCombo.setItems(vhdlItems); 
			vhdlCombo.select(0);
			verilogItems = new String[3];
			verilogItems[0] = "Skip";
			verilogItems[1] = "Quartus";
			verilogItems[2] = "Synplify";
			verilogCombo.setItems(verilogItems); 
			verilogCombo.select(1);
		} else if(platformType == 0){
			vhdlItems = new String[3];
			vhdlItems[0] = "Skip";
			vhdlItems[1] = "ISE";
			vhdlItems[2] = "Synplify";
			vhdlCombo.setItems(vhdlItems); 
			vhdlCombo.select(0);
			verilogItems = new String[3];
			verilogItems[0] = "Skip";
			verilogItems[1] = "ISE";
			verilogItems[2] = "Synplify";
			verilogCombo.setItems(verilogItems); 
			verilogCombo.select(1);
		}
		
		else if (platformType == 2) {
			vhdlItems = new String[3];
			vhdlItems[0] = "Skip";
			vhdlItems[1] = "Talus";
			vhdlItems[2] = "DC";
			vhdlCombo.setItems(vhdlItems); 
			vhdlCombo.select(0);
			verilogItems = new String[3];
			verilogItems[0] = "Skip";
			verilogItems[1] = "Talus";
			verilogItems[2] = "DC";
			verilogCombo.setItems(verilogItems); 
			verilogCombo.select(1);
		}
		
		
		AutoImplRTLSelectionModel rtlSelectionModel = new AutoImplRTLSelectionModel(vhdlCombo, verilogCombo);
		autoImplOperation = new AutoImplOperation(rtlSelectionModel);
		// Only platform 0 gets these listeners; on other platforms the settings buttons have no
		// handler and their visibility is never changed.
		if(platformType == 0){
		    vhdlCombo.addModifyListener(new ModifyListener(){

				@Override
				public void modifyText(ModifyEvent arg0) {
					updateXilinxAndSynplifySettingsButton();
				}			
		    });
		    verilogCombo.addModifyListener(new ModifyListener(){
				@Override
				public void modifyText(ModifyEvent arg0) {
					updateXilinxAndSynplifySettingsButton();
				}			
		    });	    
		    vhdlSettingsButton.addSelectionListener(new SelectionListener(){

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
					
				}

				@Override
				public void widgetSelected(SelectionEvent arg0) {
					// Any tool other than "ISE", Synplify included, opens the Synplify dialog; the
					// last argument is true here for VHDL and false in the Verilog handler.
					String vhdlToolName = vhdlCombo.getText();
					AutoPilotApsRepository apsRepository = AutoPilotApsRepository.getInstance(solutionFile);
					if(vhdlToolName.equals("ISE")){
					    AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(getShell(), apsRepository, true);
					    iseSettingsDialog.open();
					}else{
						AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(getShell(), apsRepository, true);
						synplifyDialog.open();
					}
				}		    	
		    });
		    verilogSettingsButton.addSelectionListener(new SelectionListener(){

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
					
				}

				@Override
				public void widgetSelected(SelectionEvent arg0) {
					String verilogToolName = verilogCombo.getText();
					AutoPilotApsRepository apsRepository = AutoPilotApsRepository.getInstance(solutionFile);
					if(verilogToolName.equals("ISE")){
					    AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(getShell(), apsRepository, false);    
					    iseSettingsDialog.open();
					}else{
						AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(getShell(), apsRepository, false);
						synplifyDialog.open();
					}
				}		    	
		    });	    
		}
	}
	
	/**
	 * Hides a language's settings button when its combo shows "Skip" and shows it for any other
	 * tool; GridLayout still reserves the hidden button's cell.
	 */
	private void updateXilinxAndSynplifySettingsButton() {
	    String vhdlTool = vhdlCombo.getText();
	    String verilogTool = verilogCombo.getText();
	    if(vhdlTool.equals("Skip")){
		    vhdlSettingsButton.setVisible(false);
	    } else{
	    	vhdlSettingsButton.setVisible(true);
	    }
	    if(verilogTool.equals("Skip")){
	    	verilogSettingsButton.setVisible(false);
	    } else {
	    	verilogSettingsButton.setVisible(true);
	    }
	  }
	  
	  /**
	   * Holds the export box, and on platform 0 also the Xilinx box added afterwards by
	   * createContainer.
	   */
	  private void creatParameterGroup(Group parameterGroup) {
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.verticalSpacing = 1;
		layout.marginHeight = 1;
		parameterGroup.setLayout(layout);	    
		
		exportButton = new Button(parameterGroup, SWT.CHECK);
	    // Only platform 0 gets the pcore label; every other platform gets the adapters label.
	    if(platformType == 0){
	    	exportButton.setText("Generate pcore");
	    } else
	    	exportButton.setText("Generate external adapters (bus adapters, etc.)");
	    
	    exportButton.addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				
			}
	    	
	    });
	  }

	@Override
	public void performOk() {
		// All writing happens in saveItemValues, which can also be called directly.
		saveItemValues();
	}
	
	/**
	 * Writes every widget back to the repository, then saves once and notifies; the platform
	 * checks mirror those in updateItemValues so that only widgets that exist are read.
	 */
	public void saveItemValues() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The repository stores "ask again", the UI shows the opposite value
		apsRepo.setAutoMGAskAgain(!donotAskAgainButton.getSelection());
		apsRepo.setAutoMGExport(exportButton.getSelection());
		apsRepo.setSetupOnlyForImpl(setupOnlyButton.getSelection());
		
		int vhdlIndex = vhdlCombo.indexOf(vhdlCombo.getText());
		int verilogIndex = verilogCombo.indexOf(verilogCombo.getText());
	
		autoImplOperation.saveUIValue(apsRepo);
		
		// The null check keeps a save from failing if the Xilinx box was never created.
		if(platformType == 0 && xilButton != null){
		    apsRepo.setAutoMGXilCoregen(xilButton.getSelection());
		}
		// Booleans are stored as "on" or "off", the strings updateItemValues tests for when
		// loading.
		if(platformType == 1) {
			boolean virtual_pins = virtual_pinsButton.getSelection();
			if (virtual_pins) 
			    apsRepo.setUIAutoMGImplVirtualPins("on");
			else
			    apsRepo.setUIAutoMGImplVirtualPins("off");
			
			boolean syn_combo_logic = syn_combo_logicButton.getSelection();
			if (syn_combo_logic) 
			    apsRepo.setUIAutoMGImplSynthesisComboLogic("on");
			else
			    apsRepo.setUIAutoMGImplSynthesisComboLogic("off");
			
			boolean reg_retiming = reg_retimingButton.getSelection();
			if (reg_retiming) 
				apsRepo.setUIAutoMGImplRegisterRetiming("on");
			else
				apsRepo.setUIAutoMGImplRegisterRetiming("off");
			
			boolean altera_reg_duplication = altera_reg_duplicationButton.getSelection();
			if (altera_reg_duplication) 
				apsRepo.setUIAutoMGImplAlteraRegisterDuplication("on");
			else
				apsRepo.setUIAutoMGImplAlteraRegisterDuplication("off");
			
			// Stores the combo text itself, which updateItemValues turns back into an index next
			// time.
			apsRepo.setUIAutoMGImplSynthesisEffort(syn_effortCombo.getText());
		}
		
		// One save after all setters, so every change above is persisted together.
		apsRepo.save();
		// Fired after the save, so anything reacting to the change reads values already written.
		AutoPilotPlatformUtil.fireSolutionChanged();
	}
}
