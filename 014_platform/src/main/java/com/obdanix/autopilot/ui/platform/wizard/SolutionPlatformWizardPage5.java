/*
 * Collects the settings for a new solution in a wizard page: its name, clock period and
 * uncertainty, the target part or board, and optionally an existing solution whose folder is
 * handed on for copying directives and constraints. createControl builds the widgets, and their
 * listeners write user input into this page's fields, which the public getters expose to the
 * wizard. The part label's attached data object is the one record of the chosen part or board, and
 * updatePlatformValues turns it into the platform list, the colon-separated target string and the
 * board flags. Outside the new-project wizard, the fields are prefilled from the current
 * solution's repository. The page counts as complete only when a part is attached and no error
 * message is set.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.dialogs.PartSelectionDialog;
import com.obdanix.autopilot.ui.platform.library.XilinxBoardModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformFonts;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SolutionPlatformWizardPage5 extends WizardPage {

	/**
	 * Raw text from the Period field; it is trimmed only when read through getCycleTime.
	 */
	private String cycleTime = "10";
	private String solutionName = "solution1";
	private boolean isNewProjectWizard;
	private String clockUncertainry ="";
	/**
	 * Every assignment in this class gives copyConstraintsSolutionFolder the same value as this
	 * field, so both are either the same folder or null.
	 */
	private IFolder copyDirectiveSolutionFolder;
	private IFolder copyConstraintsSolutionFolder;
	/**
	 * Built as device:package:speed, for example "dev:pkg:spd" from the three trimmed values of
	 * the selected model.
	 */
	private String targetInfo="";
	private String boardInfo = "";
	
	private String downStreamTool = "";
	public String getDownStreamTool() {
		// Only a null passed to setDownStreamTool reaches this branch, because the field starts as
		// an empty string and getDownStreamTool reports null as "Auto".
		if(downStreamTool == null)
		{
			downStreamTool = "Auto";
		}
		return downStreamTool;
	}
	public void setDownStreamTool(String downStreamTool) {
		this.downStreamTool = downStreamTool;
	}

	private boolean isBasedOnBoard = false;
	/**
	 * Cleared before each add in updatePlatformValues, so after any selection it holds exactly one
	 * "vendor/family/library" entry.
	 */
	private List<String> platforms = new ArrayList<String>();
	/**
	 * The attached data, an ObdaNixSetPartModel or a XilinxBoardModel, is what the other methods
	 * read to decide whether a part is chosen.
	 */
	private Label partSelectionContentLabel;
	// maps new family display names to the old short family names
	private Map<String, String>familyMap = new HashMap<String, String>();
	
	private String getOldFamilyNameFrom(String newName)
	{
		// Display names missing from the map are returned unchanged, for example "Virtex
		// UltraScale FPGAs" becomes "virtexu" but any other name passes through as is.
		String oldName = familyMap.get(newName);
		if (oldName == null)
		{
			return newName;
		}
		else {
			return oldName;
		}
	}
	
	private String getNewFamilyNameFrom(String oldName)
	{
		// The input is lowercased and trimmed before the reverse lookup, so "KintexU " matches
		// "kintexu" and yields "Kintex UltraScale FPGAs"; with no match, the normalised input is
		// returned.
		oldName = oldName.toLowerCase().trim();
		// This is a linear search over the values; if two keys shared a value, whichever the
		// HashMap iterates first would win.
		Iterator<Map.Entry<String, String>> iterator = familyMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<java.lang.String,java.lang.String> entry = iterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			if (value.equals(oldName))
			{
				oldName = key;
				return oldName;
			}
		}
		return oldName;
	}
	
	protected SolutionPlatformWizardPage5(boolean isNewProjectWizard) {
		super("solution_platform_wizardpage");   //$NON-NLS-1$
		familyMap.put("Kintex UltraScale FPGAs", "kintexu");
		familyMap.put("Virtex UltraScale FPGAs", "virtexu");
		this.isNewProjectWizard = isNewProjectWizard;
	}

	public String getBoardInfo() {
		return boardInfo;
	}
	public void setBoardInfo(String boardInfo) {
		this.boardInfo = boardInfo;
	}
	public boolean isBasedOnBoard() {
		return isBasedOnBoard;
	}
	public void setBasedOnBoard(boolean isBasedOnBoard) {
		this.isBasedOnBoard = isBasedOnBoard;
	}
	@Override
	public void createControl(Composite parent) {
		setTitle("Solution Configuration");
		setDescription("Create "+ ObdaNixVersionControlUtil.productName +" solution for selected technology");

		// Page controls are built into this container, and it is registered with setControl only
		// after createContents has run.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createContents(container);
		
		setControl(container);
	}

	private void createContents(Composite container) {
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		// This must run before the part group is built, because its name listener calls
		// isPartSelected.
		createCycleTimeCompo(container);
		
		Group partSelectionComposite = new Group(container,SWT.NONE);
		partSelectionComposite.setText("Part Selection");
		partSelectionComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(3));
		partSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		Label partSelectionLabel = new Label(partSelectionComposite,SWT.NONE);
		partSelectionLabel.setText("Part: ");
		
		partSelectionContentLabel = new Label(partSelectionComposite,SWT.NONE);
		partSelectionContentLabel.setText("[Please select part]");
		partSelectionContentLabel.setFont(AutoPilotPlatformFonts.getFont("select_part_font"));
		GridData gd = new GridData(GridData.BEGINNING);
		gd.grabExcessHorizontalSpace = true; 
		partSelectionContentLabel.setLayoutData(gd); 
		
		
		GridData gdEnd = new GridData(GridData.GRAB_HORIZONTAL);
		gdEnd.horizontalAlignment = GridData.END;
		gdEnd.grabExcessHorizontalSpace = true;  
		final Button selectButton = new Button(partSelectionComposite, SWT.NONE);
		selectButton.setText(" ... ");
		selectButton.setLayoutData(gdEnd);
		selectButton.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseUp(MouseEvent arg0) {
			}
			
			@Override
			public void mouseDown(MouseEvent arg0) {
				
				// The current label text is passed to the dialog, so on first use the placeholder
				// text goes in until a selection exists.
				String selectedPartName = partSelectionContentLabel.getText();
				PartSelectionDialog dialog = new PartSelectionDialog(getShell(), selectedPartName);
				// Cancelling the dialog leaves the label, its data and all derived fields as they
				// were.
				if(dialog.open()==Window.OK){
					boolean isPartSelection = dialog.isPartSelection();
					if(isPartSelection){
						ObdaNixSetPartModel selectedDeviceModel = dialog.getSelectedDeviceTableModel();
						partSelectionContentLabel.setText(selectedDeviceModel.getShowItem());
						partSelectionContentLabel.setData(selectedDeviceModel);
						partSelectionComposite.layout(true);
					}else{
						XilinxBoardModel selectedBoardModel = dialog.getSelectedBoardModel();
						partSelectionContentLabel.setText(selectedBoardModel.getDisplay_name()+" ("+selectedBoardModel.getPart()+") ");
						partSelectionContentLabel.setData(selectedBoardModel);
						partSelectionComposite.layout(true);
					}
					// Label data is set first so that updatePlatformValues and
					// verifyDeviceSelection see the new selection.
					updatePlatformValues();
					verifyDeviceSelection();
				}
			}
			
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
			}
		});
		
		// The copy options appear only when editing an existing project that already holds at
		// least one solution file.
		if (!isNewProjectWizard&&!AutoPilotPlatformUtil.getAllSolutionFiles(AutoPilotPlatformUtil.getRCPAutoPilotProject()).isEmpty()) {
			Group copyCompo = new Group(container, SWT.NONE);
			copyCompo.setText("Options");
			copyCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			createCopyFromComposite(copyCompo);
		}
		if (!isNewProjectWizard){
			IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile!=null){
				AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
				List<String> platforms = apsRepo.getPlatforms();
				String family = "";
				if (!platforms.isEmpty()){
					String platform = platforms.get(0);
					// A stored platform such as "xilinx/kintexu/kintexu" splits into three items,
					// and the middle one, "kintexu", is mapped back to "Kintex UltraScale FPGAs";
					// any other shape leaves family empty.
					String[] items = platform.split("/");
					if (items.length==3){
						family = items[1];
					}
				}
				family = getNewFamilyNameFrom(family);
				String targetInfo = apsRepo.getTargetInfo().getValue();
				String device = "";
				String x_package = "";
				String speed = "";
				if (targetInfo != null){
					// A target such as "dev:pkg:spd" fills device, package and speed; any other
					// count of parts leaves all three empty, but a model is still attached.
					String[] items = targetInfo.split(":");
					if (items.length==3){
						device = items[0];
						x_package = items[1];
						speed = items[2];
					}
				}
				// Speed is passed in two argument positions of the constructor.
				ObdaNixSetPartModel dModel = new ObdaNixSetPartModel(device.trim(),x_package.trim(),speed.trim(),speed.trim(),family.trim());
				partSelectionContentLabel.setData(dModel);
				partSelectionContentLabel.setText(dModel.getShowItem());
			}
		}
		// The prefilled model makes the page complete when no name error is set; in the
		// new-project wizard no data is attached yet, so the page starts incomplete.
		verifyDeviceSelection();
		updatePlatformValues();
	}

	private void updatePlatformValues() {
		Object object = partSelectionContentLabel.getData();
		
		// Without a recognised model, for example before any selection, the platform, target and
		// board fields keep their previous values.
		if(!(object instanceof ObdaNixSetPartModel)&&!(object instanceof XilinxBoardModel)){
			return;
		}
		
		if(object instanceof ObdaNixSetPartModel){
			ObdaNixSetPartModel dtm = (ObdaNixSetPartModel)object;
			String vendor = "xilinx";
			// Family and library both come from the same sub-family, so a "Kintex UltraScale
			// FPGAs" part gives "xilinx/kintexu/kintexu".
			String family = dtm.getSubFamily();
			family = getOldFamilyNameFrom(family);
			String library = dtm.getSubFamily();
			library = getOldFamilyNameFrom(library);
			platforms.clear();
			platforms.add(vendor+"/"+family+"/"+library);
			targetInfo = dtm.getDevice().trim()+":"+dtm.getX_package().trim()+":"+dtm.getSpeed().trim();
			// A part selection clears any earlier board state, so the two modes do not mix.
			isBasedOnBoard = false;
			boardInfo = "";
			downStreamTool = dtm.getDownStreamTool();
		}

		if(object instanceof XilinxBoardModel){
			XilinxBoardModel board = (XilinxBoardModel)object;
			String vendor = "xilinx";
			String family = board.getFamily();
			family = getOldFamilyNameFrom(family);
			String library = board.getFamily();
			library = getOldFamilyNameFrom(library);
			platforms.clear();
			platforms.add(vendor+"/"+family+"/"+library);
			targetInfo = board.getDevice().trim()+":"+board.getX_package().trim()+":"+board.getSpeedGrade().trim();
			isBasedOnBoard = true;
			// Uses the same text the label shows for a board selection.
			boardInfo = board.getDisplay_name()+" ("+board.getPart()+") ";
			downStreamTool = board.getDownStreamTool();
		}
	}

	private void verifyDeviceSelection() {
		Object data = this.partSelectionContentLabel.getData();
		// Completion requires both an attached model and the absence of any error message set by
		// the name validator.
		if(data == null)
			setPageComplete(false);
		else
			setPageComplete(getErrorMessage() == null);
	}

	public boolean isPartSelected(){
		if(this.partSelectionContentLabel.getData()!=null){
			return true;
		}
		else {
			return false;
		}
	}
	private void createCycleTimeCompo(Composite container) {
		Composite cycleTimeCompo = new Composite(container, SWT.NONE);
		cycleTimeCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(2);
		layout.marginHeight = 0;
		cycleTimeCompo.setLayout(layout);
		Label solutionNameLabel = new Label(cycleTimeCompo, SWT.NONE);
		solutionNameLabel.setText("Solution Name:");
		final Text solutionNameText = new Text(cycleTimeCompo, SWT.BORDER);
		solutionNameText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// Picks the first free default: if "solution1" and "solution2" already exist as .aps
		// files, the loop stops at n = 3 with "solution3".
		int n = 1;
		while (true){
			if (!exsitSolutionInProject(solutionName)){
				break;
			}
			else {
				n++;
				solutionName = "solution"+n;
			}
		}
		solutionNameText.setText(solutionName);
		solutionNameText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent arg0) {
				// The field is updated before validation, so getSolutionName returns even a
				// rejected name, trimmed.
				solutionName = solutionNameText.getText();
				// Checks run on trimmed text in a fixed order, empty, space, '$', then duplicate,
				// so only the first failing rule is reported, and leading or trailing spaces are
				// not flagged.
				if (solutionNameText.getText().trim().equals("")){
					setErrorMessage("Solution name is empty");
					setPageComplete(false);
				}
				else if(solutionNameText.getText().trim().contains(" ")){
					setErrorMessage("Solution name contains illegal character ' '.");
					setPageComplete(false);
				}
				else if(solutionNameText.getText().trim().contains("$")){
					setErrorMessage("Solution name contains illegal character '$'.");
					setPageComplete(false);
				}
				else if(exsitSolutionInProject(solutionNameText.getText().trim())){
					setErrorMessage("A solution with that name already exists in the workspace.");
					setPageComplete(false);
				}
				else {
					setErrorMessage(null);
					// A valid name still leaves the page incomplete until a part or board is
					// attached.
					setPageComplete(isPartSelected());
				}
			}
		});
		
		if (!isNewProjectWizard){
			IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile!=null){
				AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
				// These values replace the defaults before the text fields below are filled with
				// them.
				cycleTime = apsRepo.getClockPeriod();
				clockUncertainry = apsRepo.getClockUncertainty();
			}
		}
		
		
		Group clockGroup = new Group(container, SWT.NONE);
		clockGroup.setText("Clock");
		GridLayout clockLayout = AutoPilotGridLayoutFactory.createCommonGridLayout(4);
		clockLayout.marginHeight = 0;
		clockLayout.marginBottom = 2;
		clockGroup.setLayout(clockLayout);
		clockGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		Label cycleTimeLabel = new Label(clockGroup, SWT.NONE);
		cycleTimeLabel.setText("Period:");
		cycleTimeLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);

		final Text cycleTimeText = new Text(clockGroup, SWT.BORDER);
		cycleTimeText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		cycleTimeText.setText(cycleTime);
		cycleTimeText.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
		cycleTimeText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent arg0) {
				cycleTime = cycleTimeText.getText();  
			}
		});

		Label clockUncertainryLabel = new Label(clockGroup,SWT.NONE);
		clockUncertainryLabel.setText("Uncertainty:");
		clockUncertainryLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
		final Text clockUncertainryText = new Text(clockGroup, SWT.BORDER);
		clockUncertainryText.setText(clockUncertainry);
		clockUncertainryText.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
		clockUncertainryText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		clockUncertainryText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent arg0) {
				// Unlike the period, the uncertainty is stored already trimmed.
				clockUncertainry = clockUncertainryText.getText().trim();
			}
		});
	}
	
	private boolean exsitSolutionInProject(String solutionName) {
		// With no project, no name counts as taken, so the default-name loop stops at "solution1".
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project != null){
			List<IFile> allSolutionFiles = AutoPilotPlatformUtil.getAllSolutionFiles(project);
			for (IFile solutionFile : allSolutionFiles){
				// Solutions are matched by file name, so "solution2" matches only a file named
				// exactly "solution2.aps".
				if (solutionFile.getName().equals(solutionName+".aps")){
					return true;
				}
			}
			
		}
		return false;
	}

	private void createCopyFromComposite(Composite container) {
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(2);
		layout.marginHeight = 0;
		layout.marginBottom = 2;
		container.setLayout(layout);

		List<IFolder> allSolutionFolders = AutoPilotPlatformUtil.getAllSolutionFolder(AutoPilotPlatformUtil.getRCPAutoPilotProject());
		// The combo items are the solution folder names, in the order the folder list returns
		// them.
		String[] solutionValues = new String[allSolutionFolders.size()];
		for (int i = 0; i < allSolutionFolders.size(); i++){
			solutionValues[i] = allSolutionFolders.get(i).getName();
		}
		
		final Button directiveButton = new Button(container, SWT.CHECK);
		directiveButton.setText("Copy directives and constraints from solution:");
		// The checkbox starts selected, so a copy source is preset without the user touching it.
		directiveButton.setSelection(true);
		final Combo directiveCombo = new Combo(container, SWT.NONE);
		directiveCombo.setEnabled(true);
		directiveCombo.setItems(solutionValues);
		// With no folders nothing is selected, the combo text is empty and both copy folders end
		// up null unless some folder has an empty name.
		if (solutionValues.length != 0){
			IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile == null){
				directiveCombo.select(0);
			}
			else {
				directiveCombo.select(getSolutionIndex(activeSolutionFile,solutionValues));
			}
		}
		// The initial choice is stored now because the selection listeners only fire on later user
		// actions.
		copyDirectiveSolutionFolder = getSolutionFolder(directiveCombo.getText());
		copyConstraintsSolutionFolder = copyDirectiveSolutionFolder;
		directiveButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				boolean selection = directiveButton.getSelection();
				directiveCombo.setEnabled(selection);
				// Unchecking clears both copy folders; rechecking looks up whatever the combo
				// shows at that moment.
				if (!selection){
					copyDirectiveSolutionFolder = null;
				}
				else {
					copyDirectiveSolutionFolder = getSolutionFolder(directiveCombo.getText());
				}
				copyConstraintsSolutionFolder = copyDirectiveSolutionFolder;
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		
		
		directiveCombo.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
					copyDirectiveSolutionFolder = getSolutionFolder(directiveCombo.getText());
					copyConstraintsSolutionFolder = copyDirectiveSolutionFolder;
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		
	}

	private int getSolutionIndex(IFile activeSolutionFile, String[] solutionValues) {
		for (int i = 0; i < solutionValues.length; i++){
			// Drops the last four characters of the file name, so "solution2.aps" is compared as
			// "solution2".
			if (solutionValues[i].equals(activeSolutionFile.getName().substring(0, activeSolutionFile.getName().length()-4))){
				return i;
			}
		}
		// If the active solution has no matching folder, the first entry is selected.
		return 0;
	}

	private IFolder getSolutionFolder(String text) {
		// The folder list is fetched again on each call, so the lookup reflects the project at the
		// time of the event, and null comes back when no folder has that name.
		List<IFolder> allSolutionFolders = AutoPilotPlatformUtil.getAllSolutionFolder(AutoPilotPlatformUtil.getRCPAutoPilotProject());
		for (IFolder folder : allSolutionFolders){
			if (folder.getName().equals(text)){
				return folder;
			}
		}
		return null;
	}

	public String getSolutionName() {
		return solutionName.trim();
	}

	public String getCycleTime() {
		return cycleTime.trim();
	}

	public List<String> getPlatformName() {
		// Returns the page's own list, so later selections change what an earlier caller holds.
		return platforms;
	}

	public String getTargetInfo(){
		return targetInfo.trim();
	}

	public IFolder getCopyDirectiveSolutionFolder() {
		return copyDirectiveSolutionFolder;
	}

	public IFolder getCopyConstraintsSolutionFolder() {
		return copyConstraintsSolutionFolder;
	}

	public String getClockUncertainry() {
		return clockUncertainry;
	}

}
