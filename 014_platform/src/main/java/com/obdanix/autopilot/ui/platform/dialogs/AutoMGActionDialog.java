/*
 * A resizable JFace title-area dialog that shows and edits the RTL implementation options kept for
 * one solution file. The constructor reads the platform type from the repository for that file,
 * and widget building then branches on it (0, 1 or 2) to choose the tool lists in the two combos,
 * whether the Settings buttons get handlers, and which extra checkboxes and groups exist. Each
 * widget starts from a value read from the repository, and pressing OK copies every widget state
 * back and saves once. The dialog's position and size are kept in the plugin's dialog settings
 * under one key: close writes them, and the next opening reads them back.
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

public class AutoMGActionDialog extends TitleAreaDialog {
	private IProject project;	
	private Button exportButton;	
	private Button donotAskAgainButton;
	private IFile solutionFile;
	/**
	 * Set once in the constructor and read while widgets are built; for any value other than 0, 1
	 * or 2 no combo items are set here and neither the extra checkbox nor the extra group is
	 * created.
	 */
	private int platformType = 0;
	/**
	 * Created only when platformType is 0 and null otherwise, which is why writeConfigFile checks
	 * it before reading it.
	 */
	private Button xilButton;
	/**
	 * Key for a four-string array holding the shell bounds in the order x, y, width, height; close
	 * writes it, and getInitialLocation and getInitialSize read it.
	 */
	private static final String AUTOMG_DIALOG_BOUND = "automg_dialog_bound"; 
	private Button setupOnlyButton;
	/**
	 * This checkbox and the other option widgets through syn_effortCombo exist only for
	 * platformType 1 and stay null for every other platform.
	 */
	private Button virtual_pinsButton;
	private Button syn_combo_logicButton;
	private Button reg_retimingButton;
	private Button altera_reg_duplicationButton;
	private Combo syn_effortCombo;
	private Combo vhdlCombo;
	private Combo verilogCombo;
    /**
     * Built in createRTLSelectionCompo2 around the two combos; it loads their selections from the
     * repository there and writes them back in writeConfigFile, so it is null until the dialog
     * area has been created.
     */
    private AutoImplOperation implOperation;
    private Button vhdlSettingsButton;
    private Button verilogSettingsButton;

	public AutoMGActionDialog(Shell parentShell, IProject project, IFile solutionFile) {
		super(parentShell);
		this.project = project;
		this.solutionFile = solutionFile;
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The platform type is read here, before any widget exists, because createContainer and
		// createRTLSelectionCompo2 branch on it.
		platformType = apsRepo.getPlatformType();
	}
	@Override
	protected Point getInitialSize() {
		//restore the size from the dialog settings
		Point result = super.getInitialSize();
		// A fixed 500 by 480 default replaces the size JFace computed; it is kept only when no
		// stored bounds exist.
		result.x = 500;
		result.y = 480;
		String[] values = Activator.getDefault().getDialogSettings().getArray(AUTOMG_DIALOG_BOUND);
		// Only a complete four-value entry is used; width and height are at indices 2 and 3, so a
		// stored {"10","20","640","500"} opens the dialog at 640 by 500.
		if (values != null && values.length == 4){
			result.x = Integer.parseInt(values[2]);
			result.y = Integer.parseInt(values[3]);
		}
		return result;
	}
	@Override
	protected Control createDialogArea(Composite parent) {
		setTitleImage(AutoPilotPlatFormImages.getImage("autosim_dialog_image"));
		if(ObdaNixVersionControlUtil.isVivado())
			setTitle("RTL Implementation");
		else
			setTitle("RTL Implementation");
		setHelpAvailable(false);
        
		// The cast depends on the TitleAreaDialog parent giving its dialog area a GridLayout; the
		// spacing changes tighten that layout.
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.verticalSpacing = 5;
		layout.marginTop = 0;
		
		Composite container = new Composite(composite, SWT.NONE);
		createContainer(container);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		
		Label seperateLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_END | GridData.FILL_HORIZONTAL);
		seperateLabel.setLayoutData(gd);
		
		donotAskAgainButton = new Button(composite, SWT.CHECK);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		donotAskAgainButton.setText("Do not show this dialog box again.");
		donotAskAgainButton.setLayoutData(gridData);
		//load the settings
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The checkbox shows the inverse of the stored ask-again flag: a true flag leaves it
		// unchecked, and writeConfigFile inverts it again on save.
		donotAskAgainButton.setSelection(!apsRepo.isAutoMGAskAgain());

		return composite;
	}
	
	private void createContainer(Composite container) {
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.marginHeight = 0;
		layout.verticalSpacing = 1;
		container.setLayout(layout);
		
		
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		Composite toolComposite = new Composite(container,SWT.NONE);
		toolComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		toolComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));

		// The checkbox spans both columns of the two-column tool composite, so it takes a row to
		// itself.
		setupOnlyButton = new Button(toolComposite, SWT.CHECK);
		setupOnlyButton.setText("Setup only");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		setupOnlyButton.setLayoutData(gridData);
		boolean setupOnly = apsRepo.getSetupOnlyForImpl();
		setupOnlyButton.setSelection(setupOnly);
		
		Group rtlSelectionComposite = new Group(container,SWT.NONE);
		rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		rtlSelectionComposite.setText("RTL/Tool Selection");
		// This must run before the checkbox block below, which calls
		// updateXilinxAndSynplifySettingsButton and reads the combos and buttons created here.
		createRTLSelectionCompo2(rtlSelectionComposite, apsRepo);
			
		
		
		Group parameterGroup = new Group(container, SWT.NONE);
		parameterGroup.setText("IP Generation Settings");
		GridData gd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(1);
		parameterGroup.setLayoutData(gd);
		creatParameterGroup(parameterGroup);
		
		//xilinx core gen checkbox
		if(platformType == 0){
			xilButton = new Button(parameterGroup, SWT.CHECK);
			xilButton.setText("Invoke Xilinx CORE Generator (Memories, FIFOs, etc.)");
			xilButton.setSelection(apsRepo.isAutoMGXilCoregen());
			
			xilButton.setSelection(apsRepo.isAutoMGXilCoregen());
			updateSynplifyComboVisible();
			updateXilinxAndSynplifySettingsButton();
		}
		
		// The platform 1 group has four columns. The effort label and combo take one cell each and
		// register duplication takes two, filling the first row; the next two checkboxes fill the
		// second row; the empty label then takes two cells, so the real-pins checkbox sits in the
		// third column of the third row.
		if(platformType == 1){
			Group implGroup = new Group(container,SWT.NONE);
			implGroup.setText("Altera Tool Settings");
			implGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			implGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
			Label syn_effortLabel = new Label(implGroup,SWT.CHECK);
			syn_effortLabel.setText(" Synthesis effort");
			syn_effortCombo = new Combo(implGroup,SWT.READ_ONLY);
			
			syn_effortCombo.setItems(new String[]{"normal","fast","extra"});
			syn_effortCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			// The stored effort text maps to a combo index: "normal" gives 0 and "fast" gives 1,
			// while "extra" or any other text gives 2.
			String syn_effort = apsRepo.getUIAutoMGImplSynthesisEffort();
			if(syn_effort.equals("normal")){
				syn_effortCombo.select(0);
				
			}else if(syn_effort.equals("fast")){
				syn_effortCombo.select(1);
				
			}else{
				syn_effortCombo.select(2);
				
			}
			altera_reg_duplicationButton = new Button(implGroup,SWT.CHECK);
			altera_reg_duplicationButton.setText("Register duplication");
			altera_reg_duplicationButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String reg_duplication = apsRepo.getUIAutoMGImplAlteraRegisterDuplication();
			// Only the exact text "on" checks a box; "off" or any other value leaves it unchecked.
			// The same rule applies to the three checkboxes below.
			if(reg_duplication.equals("on")){
				altera_reg_duplicationButton.setSelection(true);
			}else{
				altera_reg_duplicationButton.setSelection(false);
			}
			syn_combo_logicButton = new Button(implGroup,SWT.CHECK);
			syn_combo_logicButton.setText("Physical logic optimization");
			syn_combo_logicButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String syn_combo_logic = apsRepo.getUIAutoMGImplSynthesisComboLogic();
			if(syn_combo_logic.equals("on")){
				syn_combo_logicButton.setSelection(true);
			}else{
				syn_combo_logicButton.setSelection(false);
			}
			
			reg_retimingButton = new Button(implGroup,SWT.CHECK);
			reg_retimingButton.setText("Register retiming");
			reg_retimingButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			String reg_retiming = apsRepo.getUIAutoMGImplRegisterRetiming();
			if(reg_retiming.equals("on")){
				reg_retimingButton.setSelection(true);
			}else{
				reg_retimingButton.setSelection(false);
			}
			Label dumbLabel = new Label(implGroup, SWT.NONE);
			dumbLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
			//creat the virtual pins button
			virtual_pinsButton = new Button(implGroup,SWT.CHECK);
			// A checked box is stored as "on" under the virtual-pins value in writeConfigFile.
			virtual_pinsButton.setText("Use real pins");
			String virtual_pins = apsRepo.getUIAutoMGImplVirtualPins();
			if(virtual_pins.equals("on")){
				virtual_pinsButton.setSelection(true);
			}else{
				virtual_pinsButton.setSelection(false);
			}
		}
		
	}
	private void createRTLSelectionCompo2(Group rtlSelectionComposite, AutoPilotApsRepository apsRepo){
		// Each row holds four cells: a label, a spacer label, a tool combo 100 pixels wide and a
		// Settings button. The first row holds the RTL and Tool headings over the label and combo
		// columns.
		rtlSelectionComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		Label rtlLabel = new Label(rtlSelectionComposite,SWT.NONE);
		rtlLabel.setText("RTL");
		new Label(rtlSelectionComposite,SWT.NONE);
		Label toolLabel = new Label(rtlSelectionComposite,SWT.NONE);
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
		// On each platform, index 0 is Skip, so VHDL starts at Skip and Verilog at the second
		// tool. These are only defaults set before updateUIValue loads the stored choices.
		if(platformType == 1){
			String[] vhdlItems = {"Skip","Quartus","Synplify"};
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			
			String[] verilogItems = {"Skip","Quartus","Synplify"};
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
			
		}else if(platformType == 0) {
			String[] vhdlItems = {"Skip","ISE","Synplify"};
			vhdlCombo.setItems(vhdlItems);
			vhdlCombo.select(0);
			
			String[] verilogItems = {"Skip","ISE","Synplify"};
			verilogCombo.setItems(verilogItems);
			verilogCombo.select(1);
		} else if(platformType == 2){
		    String[] vhdlItems = {"Skip","Talus","DC"};
		    vhdlCombo.setItems(vhdlItems);
		    vhdlCombo.select(0);
		    String[] verilogItems = {"Skip","Talus","DC"};
            verilogCombo.setItems(verilogItems);
            verilogCombo.select(1);
		}
		
		// The items and default selections are set before the model wraps the combos and
		// updateUIValue fills them from the repository.
		AutoImplRTLSelectionModel rtlSelectionModel = new AutoImplRTLSelectionModel(vhdlCombo, verilogCombo);
		implOperation = new AutoImplOperation(rtlSelectionModel);
		implOperation.updateUIValue(apsRepo);
	    // Listeners are added only for platform 0; on the other platforms the Settings buttons get
	    // no handler here, and their visibility is not updated.
	    if(platformType == 0){
            // Each change to a combo's text updates that combo's Settings button, so choosing Skip
            // hides the button and choosing a tool shows it again.
            vhdlCombo.addModifyListener(new ModifyListener(){
                public void modifyText(ModifyEvent event) {
                    updateXilinxAndSynplifySettingsButton();
                }
                
            });
            verilogCombo.addModifyListener(new ModifyListener(){
                public void modifyText(ModifyEvent event) {
                    updateXilinxAndSynplifySettingsButton();
                }
                
            });
            
            vhdlSettingsButton.addSelectionListener(new SelectionListener(){
                public void widgetDefaultSelected(SelectionEvent event) { }

                public void widgetSelected(SelectionEvent event) {
                    String vhdlToolName = vhdlCombo.getText();
                    AutoPilotApsRepository apsRepository = AutoPilotApsRepository.getInstance(solutionFile);
                    // Only the combo's second item opens the first settings dialog; any other text
                    // opens the other dialog. Skip cannot reach this handler by a click because
                    // its button is hidden. The final true argument marks the VHDL side.
                    if(vhdlToolName.equals("ISE")){
                        AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(getShell(),apsRepository, true);
                        iseSettingsDialog.open();
                    } else {
                        AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(getShell(), apsRepository, true);
                        synplifyDialog.open();
                    }
                }});
            
            verilogSettingsButton.addSelectionListener(new SelectionListener(){

                public void widgetDefaultSelected(SelectionEvent event) {
                }

                public void widgetSelected(SelectionEvent event) {
                    String verilogToolName = verilogCombo.getText();
                    AutoPilotApsRepository apsRepository = AutoPilotApsRepository.getInstance(solutionFile);
                    if(verilogToolName.equals("ISE")){
                        // Same choice as in the VHDL handler, but false is passed to mark the
                        // Verilog side.
                        AutoPilotISESettingsDialog iseSettingsDialog = new AutoPilotISESettingsDialog(getShell() ,apsRepository, false);
                        iseSettingsDialog.open();
                    } else {
                        AutoPilotSynplifySettingsDialog synplifyDialog = new AutoPilotSynplifySettingsDialog(getShell() ,apsRepository, false);
                        synplifyDialog.open();
                    }
                }});
	    }
	}
	
	 /**
	  * Only visibility changes. A hidden control keeps its grid cell unless its GridData excludes
	  * it, so the rows do not shift when a button is hidden.
	  */
	 private void updateXilinxAndSynplifySettingsButton(){
	        String vhdlTool = vhdlCombo.getText();
	        String verilogTool = verilogCombo.getText();
	        if(vhdlTool.equals("Skip"))
	        	vhdlSettingsButton.setVisible(false);
	        else
	        	vhdlSettingsButton.setVisible(true);
	        if(verilogTool.equals("Skip"))
	        	verilogSettingsButton.setVisible(false);
	        else
	        	verilogSettingsButton.setVisible(true);
		}

	private void updateSynplifyComboVisible() {
	}
	
	private void creatParameterGroup(Group parameterGroup) {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		GridLayout layout =  AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		layout.verticalSpacing = 1;
		parameterGroup.setLayout(layout);
		// export button
		exportButton = new Button(parameterGroup, SWT.CHECK);
		// Only the label differs by platform; the checkbox reads and writes the same export flag
		// on every platform.
		if(platformType == 0){
			exportButton.setText("Generate pcore");
		}
		else
		{
		    exportButton.setText("Generate external adapters (bus adapters, etc.)");
		}
		
		boolean export = apsRepo.isAutoMGExport();
		exportButton.setSelection(export);

	}

	@Override
	protected Point getInitialLocation(Point initialSize) {
		Point result = super.getInitialLocation(initialSize);
		String[] values = Activator.getDefault().getDialogSettings().getArray(AUTOMG_DIALOG_BOUND);
		// Indices 0 and 1 hold the stored x and y. If no complete entry exists, the position JFace
		// computed for initialSize is kept.
		if (values != null && values.length == 4){
			result.x = Integer.parseInt(values[0]);
			result.y = Integer.parseInt(values[1]);
		}
		return result;
	}

	@Override
	public boolean close() {
		// Bounds are saved on every close, including Cancel, and must be read before super.close
		// disposes the shell; a shell that was never created is skipped.
		Shell shell = getShell();
		if (shell !=null) {
			Rectangle rec = shell.getBounds();
			if (rec != null) {
				// The order x, y, width, height must match the indices read in getInitialLocation
				// and getInitialSize.
				String[] value = {new Integer(rec.x).toString(), new Integer(rec.y).toString(),
						new Integer(rec.width).toString(), new Integer(rec.height).toString()};
				Activator.getDefault().getDialogSettings().put(AUTOMG_DIALOG_BOUND, value);
			}
		}
		return super.close();
	}
	

	@Override
	protected void configureShell(Shell newShell) {
	    if(ObdaNixVersionControlUtil.isVivado())
	        newShell.setText("RTL Implementation Dialog");
	    else
	        newShell.setText("RTL Implementation Dialog");
		super.configureShell(newShell);
	}

	@Override
	protected int getShellStyle() {
		//allow the dialog to be resized
		return super.getShellStyle() | SWT.RESIZE;
	}
	@Override
	protected void okPressed() {
		// Widget values must be read before super.okPressed closes the dialog and disposes the
		// widgets; reading them afterwards would fail.
		writeConfigFile();
		super.okPressed();
	}
	private void writeConfigFile() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The stored flag is the inverse of the checkbox, matching how createDialogArea loaded it.
		apsRepo.setAutoMGAskAgain(!donotAskAgainButton.getSelection());
		apsRepo.setAutoMGExport(exportButton.getSelection());
		apsRepo.setSetupOnlyForImpl(setupOnlyButton.getSelection());
		implOperation.saveUIValue(apsRepo);		
		if(platformType==0 && xilButton != null){
			apsRepo.setAutoMGXilCoregen(xilButton.getSelection());
		}
		// These widgets were created under the same platformType 1 condition, so they are non-null
		// here.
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
			// The effort combo is read-only, so the stored text is always one of its three items.
			apsRepo.setUIAutoMGImplSynthesisEffort(syn_effortCombo.getText());
		}

		// Every setter above runs first, and this single save then writes them all together.
		apsRepo.save();
	}
	

}
