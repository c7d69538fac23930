/*
 * Builds a wizard page that collects a solution name, a clock period and uncertainty, and a target
 * part, plus optional source solutions to copy directives and constraints from. The part table is
 * filled once from the platform template, with one row per device/package/speed combination. Three
 * combos and a search box narrow the rows through a single table filter. Each filter, search or
 * selection change runs the same sequence: rebuild the filter, recheck page completeness, then
 * recompute the platform and target strings. The wizard reads the results through the getters at
 * the bottom.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.dialogs.SetPartSearchFunctionSelectionDialog;
import com.obdanix.autopilot.ui.platform.library.LibraryModel;
import com.obdanix.autopilot.ui.platform.library.TechnologyModel;
import com.obdanix.autopilot.ui.platform.library.VendorModel;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceModel;
import com.obdanix.autopilot.ui.platform.library.XilinxPackageModel;
import com.obdanix.autopilot.ui.platform.library.XilinxSpeedModel;
import com.obdanix.autopilot.ui.platform.settings.ObdaNixPartSelectionSpeedComparator;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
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

public class SolutionPlatformWizardPage4 extends WizardPage {
	/**
	 * Defaults to "10". When the wizard is not a new-project wizard and an active solution exists,
	 * it is replaced by that solution's clock period. It holds the raw text from the period field,
	 * and getCycleTime trims it.
	 */
	private String cycleTime = "10";
	/**
	 * Starts as "solution1". createCycleTimeCompo raises the number until no solution file of that
	 * name exists, and the name field's listener then overwrites it with the untrimmed text.
	 */
	private String solutionName = "solution1";
	/**
	 * When false, the page pre-fills clock values and the part selection from the active solution,
	 * and it can show the copy options group.
	 */
	private boolean isNewProjectWizard;
	private String clockUncertainry = "";
	/**
	 * Both copy folders stay null unless their check box is ticked and the combo text names an
	 * existing solution folder.
	 */
	private IFolder copyDirectiveSolutionFolder;
	private IFolder copyConstraintsSolutionFolder;
	/**
	 * Holds device, package and speed joined by ':', and is set only by updatePlatformValues.
	 */
	private String targetInfo = "";
	/**
	 * Cleared and refilled on each selection, so it holds at most one "vendor/family/library"
	 * entry.
	 */
	private List<String> platforms = new ArrayList<String>();
	
	private CCombo familyCombo;
	private CCombo packageCombo;
	private CCombo speedCombo;
	private Text searchText;
	private ObdaNixSetPartSelectionTableViewer tableViewer;
	/**
	 * Holds distinct family names in template order, with "Any" appended last after the table is
	 * built.
	 */
	private List<String> allFamilys = new ArrayList<String>();
	/**
	 * Only the first TechnologyModel seen for a family name is stored. Later models with the same
	 * name add rows to the table, but updatePackageAndSpeedCombo does not see their packages or
	 * speeds.
	 */
	private Map<String,TechnologyModel> familyModelMap = new HashMap<String,TechnologyModel>();
	/**
	 * Distinct package names, sorted alphabetically, then followed by "Any". The "Any" branch of
	 * updatePackageAndSpeedCombo reuses this list, so that entry is already present there.
	 */
	private List<String> allPackages = new ArrayList<String>();
	/**
	 * Distinct speed names, sorted with ObdaNixPartSelectionSpeedComparator, then followed by
	 * "Any".
	 */
	private List<String> allSpeeds = new ArrayList<String>();
	/**
	 * Set from the search options dialog and passed into every filter that
	 * updateTableViewerFilters builds, together with match_code.
	 */
	private boolean isCaseSensitive = false;
	private int match_code = 2;
	
	protected SolutionPlatformWizardPage4(boolean isNewProjectWizard) {
		super("solution_platform_wizardpage");
		this.isNewProjectWizard = isNewProjectWizard;
	}
	
	@Override
	public void createControl(Composite parent) {
		this.setTitle("Solution Configuration");
		this.setDescription("Create " + ObdaNixVersionControlUtil.productName +" solution for selected technology");
		Composite container = new Composite(parent,SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createContents(container);
		setControl(container);
	}
	
	/**
	 * Builds the clock section first, then the filter and search controls and the part table.
	 * Model data fills the table and combos before any listener is attached, so the initial combo
	 * selections do not trigger filtering.
	 */
	private void createContents(Composite container){
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		createCycleTimeCompo(container);
		
		Group selectPartGroup = new Group(container,SWT.NONE);
		selectPartGroup.setText("Select Part");
		selectPartGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		selectPartGroup.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		
		Group filterGroup = new Group(selectPartGroup,SWT.NONE);
		filterGroup.setText("Filter");
		filterGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		GridLayout glayout = AutoPilotGridLayoutFactory.createCommonGridLayout(4);
		filterGroup.setLayout(glayout);
		
		Label familyLabel = new Label(filterGroup,SWT.NONE);
		familyLabel.setText("Family:");
		familyCombo = new CCombo(filterGroup,SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		familyCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		Label packageLabel = new Label(filterGroup,SWT.NONE);
		packageLabel.setText("Package:");
		packageCombo = new CCombo(filterGroup,SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		packageCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		Label speedLabel = new Label(filterGroup,SWT.NONE);
		speedLabel.setText("Speed Grade:");
		speedCombo = new CCombo(filterGroup,SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		speedCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		
		// Holds the search label, the options icon, the search text and a label that shows the
		// match count.
		Composite searchCompo = new Composite(selectPartGroup,SWT.NONE);
		searchCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		searchCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(3));
		Label searchLabel = new Label(searchCompo,SWT.NONE);
		searchLabel.setText("Search:");
		final Label imageLabel = new Label(searchCompo,SWT.NONE);
		imageLabel.setImage(AutoPilotPlatFormImages.getImage("pop_menu_action_image"));
		searchText = new Text(searchCompo,SWT.BORDER);
		searchText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Label resultLabel = new Label(searchCompo,SWT.NONE);
		GridData gd = new GridData(3);
		// Reserves width so that the match-count text, for example "(12 matches)", fits without
		// resizing the row.
		gd.widthHint = 100;
		resultLabel.setLayoutData(gd);
		
		imageLabel.addMouseListener(new MouseListener() {
			// One dialog instance is kept per listener and reopened on each click, and match_code
			// and isCaseSensitive are read back from it each time.
			SetPartSearchFunctionSelectionDialog dialog = new SetPartSearchFunctionSelectionDialog(getShell(), imageLabel);
			@Override
			public void mouseUp(MouseEvent e){
			}
			@Override
			public void mouseDown(MouseEvent e) {
				// After open returns, the chosen matching mode and case flag are copied into the
				// page, and the table is refiltered with them.
				dialog.open();
				match_code = dialog.getMatch_code();
				isCaseSensitive = dialog.isCaseSensitive();
				updateTableViewerFilters();
			}
			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}	
		});
		tableViewer = new ObdaNixSetPartSelectionTableViewer(selectPartGroup,SWT.FULL_SELECTION | SWT.BORDER);
		GridData gridData = AutoPilotGridLayoutFactory.createFillBothGridData(2);
		gridData.heightHint = 180;
		tableViewer.getTable().setLayoutData(gridData);
		
		// Walks vendor, then technology, then device, then package, then speed, and adds one table
		// row per speed. A device with two packages of three speeds each therefore gives six rows.
		List<ObdaNixSetPartModel> input = new ArrayList<ObdaNixSetPartModel>();
		List<VendorModel> internalLibraryList = AutoPilotTemplateUtil.readPlatformInformationsFromTemplate();
		allLibraryList = new ArrayList<LibraryModel>();
		for(VendorModel vm: internalLibraryList){
			List<TechnologyModel> tms = vm.getTechModels();
			for(TechnologyModel tm : tms){
				// Families are deduplicated by name. Every technology still contributes its
				// libraries to allLibraryList and its devices to the table.
				if(!allFamilys.contains(tm.getName())){
					allFamilys.add(tm.getName());
					familyModelMap.put(tm.getName(), tm);
				}
				allLibraryList.addAll(tm.getLibModels());
				List<XilinxDeviceModel> xdms = tm.getDeviceModels();
				for(XilinxDeviceModel xdm:xdms){
					List<XilinxPackageModel> pms = xdm.getPackageModels();
					for(XilinxPackageModel pm : pms){
						if(!allPackages.contains(pm.getName())){
							allPackages.add(pm.getName());
						}
						List<XilinxSpeedModel> sms = pm.getSpeedModels();
						for(XilinxSpeedModel sm : sms){
							String speed = sm.getName();
							String speedTmp = sm.getName();
							String endCharString = (String) speed.subSequence(speed.length()-1, speed.length());
							try{
								Integer.valueOf(endCharString);
							}catch(Exception e){
								speedTmp = (String) speed.subSequence(0, speed.length()-1);
							}

							if(!allSpeeds.contains(speed)){
								allSpeeds.add(speed);
							}
							// Each row gets the trimmed device, package and speed names (the speed
							// name is passed twice) and the family name.
							ObdaNixSetPartModel dModel = new ObdaNixSetPartModel(xdm.getName().trim(), pm.getName().trim(), sm.getName().trim() , sm.getName().trim(), tm.getName().trim());
							input.add(dModel);
						}
					}
				}
			}
		}
		// The table starts unfiltered with every row, which matches the "Any" defaults selected
		// below.
		tableViewer.setInput(input);
		// "Any" is appended after deduplication so that it is always the last item. Families [A,
		// B] give items [A, B, Any], and index 2 is selected.
		allFamilys.add("Any");
		String[] familyComboInput = new String[allFamilys.size()];
		allFamilys.toArray(familyComboInput);
		familyCombo.setItems(familyComboInput);
		familyCombo.select(familyComboInput.length-1);//default is any
		
		// Sorting happens before "Any" is appended, so "Any" stays last and select(length-1) picks
		// it.
		Collections.sort(allPackages);
		allPackages.add("Any");
		String[] packageComboInput = new String[allPackages.size()];
		allPackages.toArray(packageComboInput);
		packageCombo.setItems(packageComboInput);
		packageCombo.select(packageComboInput.length-1);//default is any
		
		Collections.sort(allSpeeds,new ObdaNixPartSelectionSpeedComparator());
		allSpeeds.add("Any");
		String[] speedComboInput = new String[allSpeeds.size()];
		allSpeeds.toArray(speedComboInput);
		speedCombo.setItems(speedComboInput);
		speedCombo.select(speedComboInput.length-1);//default is any
		
		
		// The match count is read from the table after the new filter is applied, so it shows how
		// many rows the current search leaves visible. An empty search clears the count text.
		searchText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				updateTableViewerFilters();
				verifyDeviceSelection();
				updatePlatformValues();
				if(searchText.getText().trim().equals("")){
					resultLabel.setText("");
				}else{
					resultLabel.setText("(" + tableViewer.getTable().getItems().length +" " + "matches)");
				}
			}
		});
		
		familyCombo.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// The filter is built before the package and speed combos are rebuilt, so it uses
				// the package and speed texts as they were before this family change.
				updateTableViewerFilters();
				updatePackageAndSpeedCombo(familyModelMap);
				verifyDeviceSelection();
				updatePlatformValues();
			}
		});
		
		packageCombo.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				updateTableViewerFilters();
				verifyDeviceSelection();
				updatePlatformValues();
			}
		});
		
		speedCombo.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				updateTableViewerFilters();
				verifyDeviceSelection();
				updatePlatformValues();
			}
		});
        // The copy options appear only when editing an existing project that already has at least
        // one solution file.
        if (!isNewProjectWizard
				&& !AutoPilotPlatformUtil.getAllSolutionFiles(
						AutoPilotPlatformUtil.getRCPAutoPilotProject())
						.isEmpty()) {
			Group copyCompo = new Group(container, SWT.NONE);
			copyCompo.setText("Options");
			copyCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
			createCopyFromComposite(copyCompo);
		}
        if(!isNewProjectWizard){
        	IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile != null) {
				AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
				apsRepo.getPlatforms();
				// This local variable shadows the targetInfo field. The field is set only by the
				// updatePlatformValues call at the end of this method, after a row may have been
				// selected here.
				String targetInfo = apsRepo.getTargetInfo().getValue();
				String device = "";
				if(targetInfo != null){
					// A target of exactly three ':'-separated parts is joined without separators,
					// so "D:P:S" becomes "DPS". That string is then compared with each row's show
					// item.
					String[] items = targetInfo.split(":");
					if(items.length == 3){
						for(String s :items){
							device += s;
						}
					}
				}
				List<ObdaNixSetPartModel> dtms = (List<ObdaNixSetPartModel>) tableViewer.getInput();
				// The loop does not stop at a match, so if several rows match, each is selected in
				// turn and the last one stays selected.
				for(ObdaNixSetPartModel dtm : dtms){
					if(dtm.getShowItem().trim().equals(device.trim())){
						tableViewer.getTable().setFocus();
				    	tableViewer.setSelection(new StructuredSelection(dtm));
				    	tableViewer.reveal(dtm);
					}
				}
			}
        }
		// This listener is attached after the preselection above, so that programmatic selection
		// does not fire it. The two calls below are made explicitly to cover it.
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				verifyDeviceSelection();
				updatePlatformValues();
			}
		});
		
		// These calls set the initial page completeness and the platform and target values from
		// any preselected row.
		verifyDeviceSelection();
		updatePlatformValues();
	}

	/**
	 * Derives the wizard outputs from the first selected row. For a row with sub-family F, device
	 * D, package P and speed S, the result is platforms ["xilinx/F/F"] and targetInfo "D:P:S".
	 */
	private void updatePlatformValues() {
		ISelection selection = tableViewer.getSelection();
		// With no structured selection or no row model selected, the method returns early and the
		// previous platforms and targetInfo are kept.
		if(!(selection instanceof IStructuredSelection)){
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;
		Object object = iss.getFirstElement();
		if(!(object instanceof ObdaNixSetPartModel)){
			return;
		}
		ObdaNixSetPartModel dtm = (ObdaNixSetPartModel) object;
		String vendor = "xilinx";
		String family = dtm.getSubFamily();			
		String library = dtm.getSubFamily();
		platforms.clear();
		platforms.add(vendor + "/" +family + "/"+ library);
		targetInfo = dtm.getDevice().trim() + ":" +  dtm.getX_package().trim() +":" + dtm.getSpeed().trim();
	}


	/**
	 * Filled in createContents with the libraries of every technology in the template. It is null
	 * before createContents runs.
	 */
	private List<LibraryModel> allLibraryList;
	
	/**
	 * Returns the path of the first library that lists libraryName as a requirement and is marked
	 * as the default FPV library, or "" if no library matches.
	 */
	private String computeFPVLibrary(String libraryName){
		for(LibraryModel lm : allLibraryList){
			if(lm.getRequireList().contains(libraryName) && lm.isDefaultFpvLibary()){
				return lm.getPath();
			}
		}
		return "";
	}
	/**
	 * The page is complete only while a table row is selected and no name error is shown.
	 */
	private void verifyDeviceSelection() {
		ISelection selection = tableViewer.getSelection();
		if(selection.equals(StructuredSelection.EMPTY) || getErrorMessage() != null){
			setPageComplete(false);
			return;
		}
		
		setPageComplete(true);
	}
	
	
	/**
	 * Adds the solution name row and the clock group to the page container. Both clock fields
	 * write their text straight into the page fields on each edit.
	 */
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
		// Tries solution1, solution2 and so on until a name is free. If solution1 and solution2
		// exist, the field shows solution3.
		int n=1;
		while(true)
		{
			if (exsitSolutionInProject(solutionName)) {
				n++;
				this.solutionName = "solution" + n;
			}
			else break;
		
		}
		solutionNameText.setText(solutionName);
		solutionNameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				// The raw text is stored before validation, so getSolutionName can return a name
				// that the page has just rejected.
				solutionName = solutionNameText.getText();
				// The checks run in order: empty, then contains a space, then already exists. The
				// first failure sets its error message and marks the page incomplete. Because the
				// text is trimmed first, "  s1 " passes the space check and "my sol" fails it.
				if(solutionNameText.getText().trim().equals("")){
					setErrorMessage("Solution name is empty");
					setPageComplete(false);
					return;
				}
				if(solutionNameText.getText().trim().contains(" ")){
					setErrorMessage("Solution name contains illegal character ' '.");
					setPageComplete(false);
					return;
				}
				if(exsitSolutionInProject(solutionNameText.getText().trim())){
					setErrorMessage("A solution with that name already exists in the workspace.");
					setPageComplete(false);
					return;
				}
				
				// Clearing the error message is what lets verifyDeviceSelection mark the page
				// complete, provided a row is selected.
				setErrorMessage(null);
				verifyDeviceSelection();
			}
		});
		
	        // The values from the active solution are loaded before the text fields are created,
	        // so the fields show them as their initial contents.
	        if(!isNewProjectWizard)
	        {
	        	IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
					if (activeSolutionFile != null) {
						AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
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
					// The period is stored untrimmed and is trimmed by getCycleTime. The
					// uncertainty below is trimmed as it is typed instead.
					cycleTime = cycleTimeText.getText();
				}
			});
			Label clockUncertainryLabel = new Label(clockGroup, SWT.NONE);
			clockUncertainryLabel.setText("Uncertainty:");
			clockUncertainryLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
			final Text clockUncertainryText = new Text(clockGroup, SWT.BORDER);
			clockUncertainryText.setText(clockUncertainry);
			clockUncertainryText.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
			clockUncertainryText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

			clockUncertainryText.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent arg0) {
					clockUncertainry = clockUncertainryText.getText().trim();
				}
			});
	}

	/**
	 * Compares file names exactly, including case, against solutionName + ".aps". Returns false
	 * when there is no project.
	 */
	private boolean exsitSolutionInProject(String solutionName) {
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project != null) {
			List<IFile> allSolutionFiles = AutoPilotPlatformUtil
					.getAllSolutionFiles(project);
			for (IFile solutionFile : allSolutionFiles) {
				if (solutionFile.getName().equals(solutionName + ".aps"))
					return true;
			}
		}
		return false;
	}

	/**
	 * Builds two check-box/combo pairs over the same list of solution folder names. Each combo is
	 * enabled only while its box is ticked, and the folder is looked up by combo text whenever the
	 * box or the combo selection changes.
	 */
	private void createCopyFromComposite(Composite container) {
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(2);
        layout.marginHeight = 0;
        layout.marginBottom = 2;
		container.setLayout(layout);

		List<IFolder> allSolutionFolders = AutoPilotPlatformUtil
				.getAllSolutionFolder(AutoPilotPlatformUtil
						.getRCPAutoPilotProject());
		String[] solutionValues = new String[allSolutionFolders.size()];
		for (int i = 0; i < allSolutionFolders.size(); ++i)
			solutionValues[i] = allSolutionFolders.get(i).getName();
		final Button directiveButton = new Button(container, SWT.CHECK);
		directiveButton.setText("Copy existing directives from solution:");
		final Combo directiveCombo = new Combo(container, SWT.NONE);
		directiveCombo.setEnabled(false);
		directiveCombo.setItems(solutionValues);
		// Preselects the active solution's folder, or the first folder when there is no active
		// solution or no name matches.
		if (solutionValues.length != 0) {
			IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile == null) {
				directiveCombo.select(0);
			} else {
				directiveCombo.select(getSolutionIndex(activeSolutionFile,
						solutionValues));
			}
		}
		directiveButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Unticking clears the folder, so the getter returns null. Ticking resolves the
				// folder from the combo's current text.
				boolean selection = directiveButton.getSelection();
				directiveCombo.setEnabled(selection);
				if (!selection)
					copyDirectiveSolutionFolder = null;
				else
					copyDirectiveSolutionFolder = getSolutionFolder(directiveCombo
							.getText());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});
		directiveCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				copyDirectiveSolutionFolder = getSolutionFolder(directiveCombo
						.getText());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		final Button constraintsButton = new Button(container, SWT.CHECK);
		constraintsButton.setText("Copy existing custom constraints from solution:");
		final Combo constraintsButtonCombo = new Combo(container, SWT.NONE);
		constraintsButtonCombo.setEnabled(false);
		constraintsButtonCombo.setItems(solutionValues);
		if (solutionValues.length != 0) {
			IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
			if (activeSolutionFile == null) {
				constraintsButtonCombo.select(0);
			} else {
				constraintsButtonCombo.select(getSolutionIndex(activeSolutionFile,
						solutionValues));
			}
		}
		constraintsButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				boolean selection = constraintsButton.getSelection();
				constraintsButtonCombo.setEnabled(selection);
				if (!selection)
					copyConstraintsSolutionFolder = null;
				else
					copyConstraintsSolutionFolder = getSolutionFolder(constraintsButtonCombo
							.getText());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});
		constraintsButtonCombo.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				copyConstraintsSolutionFolder = getSolutionFolder(constraintsButtonCombo
						.getText());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}

	/**
	 * Strips the four-character ".aps" suffix from the file name and returns the index of the
	 * folder name that matches it, or 0 if none does. For example, "solution2.aps" matches the
	 * folder "solution2".
	 */
	private int getSolutionIndex(IFile activeSolutionFile,
			String[] solutionValues) {
		for (int i = 0; i < solutionValues.length; ++i)
			if (solutionValues[i].equals(activeSolutionFile.getName()
					.substring(
							0,
							activeSolutionFile.getName().length()
									- ".aps".length())))
				return i;
		return 0;
	}

	/**
	 * Queries the solution folders again on each call and returns the first one whose name equals
	 * text, or null if none does.
	 */
	private IFolder getSolutionFolder(String text) {
		List<IFolder> allSolutionFolders = AutoPilotPlatformUtil
				.getAllSolutionFolder(AutoPilotPlatformUtil
						.getRCPAutoPilotProject());
		for (IFolder folder : allSolutionFolders) {
			if (folder.getName().equals(text)) {
				return folder;
			}
		}
		return null;
	}

	/**
	 * Refills the package and speed combos for the chosen family. The previous selection is kept
	 * when it is still listed, and otherwise "Any" (the last item) is selected. For example, if P2
	 * was selected and the new family has only P1, the combo falls back to "Any".
	 */
	private void updatePackageAndSpeedCombo(Map<String,TechnologyModel> familyModelMap){
		String familyComboString = familyCombo.getText();
		//any
		if(familyComboString.trim().equals("Any")){
			String oldPackageContent = packageCombo.getText().trim();
			
			String[] packageComboInput = new String[allPackages.size()];
			allPackages.toArray(packageComboInput);
			packageCombo.setItems(packageComboInput);
			int index = CommonUIUtil.computeIndexForCombo(packageCombo, oldPackageContent);
			if(index != -1)
				// the old item is still in the list, so keep it selected.
				packageCombo.select(index);
			else
				packageCombo.select(packageComboInput.length-1);
			
			
			String oldSpeedContent = speedCombo.getText().trim();
		    String[] speedComboInput = new String[allSpeeds.size()];
	        allSpeeds.toArray(speedComboInput);
	        speedCombo.setItems(speedComboInput);
	        int speedIndex = CommonUIUtil.computeIndexForCombo(speedCombo, oldSpeedContent);
			if(speedIndex != -1)
				// the old item is still in the list, so keep it selected.
				speedCombo.select(speedIndex);
			else
				speedCombo.select(speedComboInput.length-1);
			return;
		}
	
		TechnologyModel tm = familyModelMap.get(familyComboString);
		// A family name missing from the map leaves both combos unchanged.
		if(tm == null) return;
		
		// Per-family lists keep template order and are not sorted, unlike the full lists used for
		// "Any".
		List<String> packageList = new ArrayList<String>();
		List<String> speedList = new ArrayList<String>();
		List<XilinxDeviceModel> deviceModels = tm.getDeviceModels();
		for(XilinxDeviceModel dm : deviceModels){
			List<XilinxPackageModel> xpms = dm.getPackageModels();
			for(XilinxPackageModel xpm : xpms){
				if(!packageList.contains(xpm.getName())){
					packageList.add(xpm.getName());
				}
				List<XilinxSpeedModel> xsms = xpm.getSpeedModels();
				for(XilinxSpeedModel xsm : xsms){
					String speed = xsm.getName();
					if(!speedList.contains(speed)){
						speedList.add(speed);
					}
				}
			}
		}
		packageList.add("Any");
		String oldContent = packageCombo.getText().trim();
		String[] packageItems = new String[packageList.size()];
    	packageList.toArray(packageItems);
    	packageCombo.setItems(packageItems);
		int index = CommonUIUtil.computeIndexForCombo(packageCombo, oldContent);
		if(index != -1)
			// the old item is still in the list, so keep it selected.
			packageCombo.select(index);
		else
			packageCombo.select(packageItems.length-1);
		speedList.add("Any");
		String oldSpeedContent = speedCombo.getText().trim();
		String[] speedComboInput = new String[speedList.size()];
        speedList.toArray(speedComboInput);
    	speedCombo.setItems(speedComboInput);
    	int speedIndex = CommonUIUtil.computeIndexForCombo(speedCombo, oldSpeedContent);
		if(speedIndex != -1)
			// the old item is still in the list, so keep it selected.
			speedCombo.select(speedIndex);
		else
			speedCombo.select(speedComboInput.length-1);
	}
	
	/**
	 * Reads the trimmed text of all four controls. resetFilters runs before the new filter is
	 * added, so each change rebuilds the filter from the current values, match_code and
	 * isCaseSensitive.
	 */
	private void updateTableViewerFilters(){
		String familyComboString = familyCombo.getText().trim();
		String packageComboString = packageCombo.getText().trim();
		String speedComboString = speedCombo.getText().trim();
		String searchString = searchText.getText().trim();
		
		//reset filter
		tableViewer.resetFilters();
		
		tableViewer.addFilter(new ObdaNixSetPartTableViewerFilter(familyComboString, packageComboString, speedComboString, searchString, match_code, isCaseSensitive));
		
	}
	public String getSolutionName() {
		return solutionName.trim();
	}
	public String getCycleTime() {
		return cycleTime.trim();
	}
	/**
	 * Returns the page's own list rather than a copy. It is empty until a row has been selected.
	 */
	public List<String> getPlatformName() {
		return platforms;
	}
	/**
	 * Stays "" until updatePlatformValues sees a selected row.
	 */
	public String getTargetInfo() {
		return targetInfo.trim();
	}
	public IFolder getCopyDirectiveSolutionFolder() {
		return copyDirectiveSolutionFolder;
	}

	public IFolder getCopyConstraintsSolutionFolder() {
		return copyConstraintsSolutionFolder;
	}

	/**
	 * Edits are trimmed as they are typed, but a value loaded from the active solution is returned
	 * exactly as stored.
	 */
	public String getClockUncertainry() {
		return clockUncertainry;
	}

}
