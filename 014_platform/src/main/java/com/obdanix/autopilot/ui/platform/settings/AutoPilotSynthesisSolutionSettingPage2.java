/*
 * Builds a settings page that edits a solution's clock period, clock uncertainty and target part,
 * loading and storing them through the AutoPilotApsRepository instance for the selected file.
 * createContents lays out the widgets and flattens the template's vendor, technology, device,
 * package and speed tree into one table row per speed entry. It also fills the family, package and
 * speed combos with distinct names, each ending in "Any", which starts selected. Any change to a
 * combo or to the search text rebuilds a single table filter, and a family change also narrows the
 * package and speed lists to that family. updateItemValues then preselects the row matching the
 * stored target, and performOk writes the fields back and saves.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.dialogs.SetPartSearchFunctionSelectionDialog;
import com.obdanix.autopilot.ui.platform.library.LibraryModel;
import com.obdanix.autopilot.ui.platform.library.TechnologyModel;
import com.obdanix.autopilot.ui.platform.library.VendorModel;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceModel;
import com.obdanix.autopilot.ui.platform.library.XilinxPackageModel;
import com.obdanix.autopilot.ui.platform.library.XilinxSpeedModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;
import com.obdanix.autopilot.ui.platform.wizard.ObdaNixSetPartModel;
import com.obdanix.autopilot.ui.platform.wizard.ObdaNixSetPartSelectionTableViewer;
import com.obdanix.autopilot.ui.platform.wizard.ObdaNixSetPartTableViewerFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AutoPilotSynthesisSolutionSettingPage2 extends
		AutoPilotSettingDialogPage {
	
	/**
	 * Set in createContents from getResource; both loading and saving fetch the repository
	 * instance for this file.
	 */
	private IFile solutionFile;
	
	private IProject project;
	
	private Text cycleText;
	
	private Text clockUncertainryText;
	
	private CCombo familyCombo;
	
	private CCombo packageCombo;
	
	private CCombo speedCombo;
	
	private Text searchText;
	
	private ObdaNixSetPartSelectionTableViewer tableViewer;
	
	/**
	 * Search option copied from the options dialog each time the search icon is pressed; it is
	 * passed into every new table filter.
	 */
	private boolean isCaseSensitive = false;
	
	/**
	 * the match code for the widget
	 */
	private int match_code = 2;
	
	/**
	 * Family names in first-seen order with no duplicates; "Any" is appended last once loading is
	 * done.
	 */
	private List<String> allFamilys = new ArrayList<String>();
	
	/**
	 * Keeps only the first TechnologyModel seen for each family name; updatePackageAndSpeedCombo
	 * reads it to list that family's packages and speeds.
	 */
	private Map<String, TechnologyModel> familyModelMap = new HashMap<String, TechnologyModel>();
	
	/**
	 * Package names from every family, deduplicated and then sorted, with "Any" appended; restored
	 * as-is when the family combo returns to "Any".
	 */
	private List<String> allPackages = new ArrayList<String>();
	
	/**
	 * Speed names from every family, deduplicated, sorted with
	 * ObdaNixPartSelectionSpeedComparator, with "Any" appended; restored when the family is "Any".
	 */
	private List<String> allSpeeds = new ArrayList<String>();
	
	/**
	 * Libraries of every technology read from the template, filled in createContents and searched
	 * by computeFPVLibrary.
	 */
	private List<LibraryModel> allLibraryList;

	public AutoPilotSynthesisSolutionSettingPage2(Shell shell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("auto_syn_action_image"), shell,
				containerDialog);
	}

	@Override
	protected Composite createContents(Composite parent) {

		IResource resource = getResource();
		if (resource instanceof IFile) {
			this.solutionFile = (IFile) resource;
		}
		this.project = solutionFile.getProject();
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		Group topCompo = new Group(composite, SWT.NONE);
		topCompo.setText("Clock");
		topCompo.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(4));
		topCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData( 1));

		Label cycleLabel = new Label(topCompo, SWT.NONE);
		cycleLabel.setText("Period:");
		cycleLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
		cycleText = new Text(topCompo, SWT.BORDER);
		cycleText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData( 1));
		cycleText.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
		Label clockUncertainryLabel = new Label(topCompo, SWT.NONE);
		clockUncertainryLabel.setText("Uncertainty:");
		clockUncertainryLabel
				.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
		clockUncertainryText = new Text(topCompo, SWT.BORDER);
		clockUncertainryText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData( 1));
		clockUncertainryText
				.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);

		Group selectPartGroup = new Group(composite, SWT.NONE);
		selectPartGroup.setText("Select Part");
		selectPartGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(2));
		selectPartGroup.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(2));
		
		Group filterGroup = new Group(selectPartGroup, SWT.NONE);
		filterGroup.setText("Filter");
		filterGroup.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));
		GridLayout glayout = AutoPilotGridLayoutFactory.createCommonGridLayout(4);
		filterGroup.setLayout(glayout);
		
		Label familyLabel = new Label(filterGroup, SWT.NONE);
		familyLabel.setText("Family:");
		this.familyCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		this.familyCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Label packageLabel = new Label(filterGroup, SWT.NONE);
		packageLabel.setText("Package:");
		this.packageCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		this.packageCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		Label speedLabel = new Label(filterGroup, SWT.NONE);
		speedLabel.setText("Speed Grade:");
		this.speedCombo = new CCombo(filterGroup, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		this.speedCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		Composite searchCompo = new Composite(selectPartGroup, SWT.NONE);
		searchCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		searchCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(3));
		
		Label searchLabel = new Label(searchCompo, SWT.NONE);
		searchLabel.setText("Search:");
		
		final Label imageLabel = new Label(searchCompo, SWT.NONE);
		imageLabel.setImage(AutoPilotPlatFormImages.getImage("pop_menu_action_image"));
		this.searchText = new Text(searchCompo, SWT.NONE |SWT.BORDER);
		this.searchText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		final Label resultLabel = new Label(searchCompo, SWT.NONE);
		GridData gd = new GridData(3);
		gd.widthHint = 100;
		resultLabel.setLayoutData(gd);
		
		// Pressing the icon opens the search-options dialog, then copies its match code and case
		// flag and rebuilds the filter, so the current search text is matched again under the new
		// options. One dialog instance is created with the listener and reused on every press.
		imageLabel.addMouseListener(new MouseListener(){
			
			SetPartSearchFunctionSelectionDialog dialog = new SetPartSearchFunctionSelectionDialog(getShell(), imageLabel);
			
			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {
				dialog.open();
				match_code = dialog.getMatch_code();
				isCaseSensitive = dialog.isCaseSensitive();
				updateTableViewerFilters();
			}

			public void mouseUp(MouseEvent e) {
			}});

		tableViewer = new ObdaNixSetPartSelectionTableViewer(selectPartGroup, SWT.BORDER | SWT.FULL_SELECTION);
		this.tableViewer.getTable();
		this.tableViewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(2));
		// Each speed entry under each package of each device becomes one row. For example, a
		// device with two packages holding three speeds each adds six rows. The speed name fills
		// two constructor arguments.
		List<ObdaNixSetPartModel> input = new ArrayList<ObdaNixSetPartModel>();
		List<VendorModel> internalLibraryList = AutoPilotTemplateUtil.readPlatformInformationsFromTemplate();
		allLibraryList = new ArrayList<LibraryModel>();
		for (VendorModel vm : internalLibraryList) {
			List<TechnologyModel> tms = vm.getTechModels();
			for (TechnologyModel tm : tms) {
				// Family names are deduplicated, but allLibraryList gets the libraries of every
				// technology, including technologies whose name repeats.
				if (!this.allFamilys.contains(tm.getName())) {
					this.allFamilys.add(tm.getName());
					familyModelMap.put(tm.getName(), tm);
				}
				allLibraryList.addAll(tm.getLibModels());
				List<XilinxDeviceModel> xdms = tm.getDeviceModels();
				for (XilinxDeviceModel xdm : xdms) {
					List<XilinxPackageModel> pms = xdm.getPackageModels();
					for (XilinxPackageModel pm : pms) {
						if (!this.allPackages.contains(pm.getName())) {
							this.allPackages.add(pm.getName());
						}
						List<XilinxSpeedModel> sms = pm.getSpeedModels();
						for (XilinxSpeedModel sm : sms) {
							String speed = sm.getName();
							speed.substring(speed.length() - 1);
							if (!this.allSpeeds.contains(speed)) {
								this.allSpeeds.add(speed);
							}
							// Row fields are trimmed, while the combo lists keep the names as
							// read; updateTableViewerFilters trims the combo text before building
							// the filter.
							ObdaNixSetPartModel dModel = new ObdaNixSetPartModel(xdm.getName().trim(), pm.getName().trim(), sm.getName().trim(), sm.getName().trim(), tm.getName().trim());
							input.add(dModel);
						}
					}
				}
			}
		}
		this.tableViewer.setInput(input);

		// Families keep template order and are not sorted; "Any" is appended last and selected by
		// index length - 1, so the table first shows all rows.
		this.allFamilys.add("Any");
		String[] familyComboInput = new String[allFamilys.size()];
		allFamilys.toArray(familyComboInput);
		this.familyCombo.setItems(familyComboInput);
		this.familyCombo.select(familyComboInput.length - 1);

		Collections.sort(allPackages);
		this.allPackages.add("Any");
		String[] packageComboInput = new String[allPackages.size()];
		this.allPackages.toArray(packageComboInput);
		this.packageCombo.setItems(packageComboInput);
		this.packageCombo.select(packageComboInput.length - 1);

		Collections.sort(this.allSpeeds, new ObdaNixPartSelectionSpeedComparator());
		this.allSpeeds.add("Any");
		String[] speedComboInput = new String[allSpeeds.size()];
		this.allSpeeds.toArray(speedComboInput);
		this.speedCombo.setItems(speedComboInput);
		this.speedCombo.select(speedComboInput.length - 1);
		
		// The combos are filled and selected before these listeners are attached, so the initial
		// selections do not trigger filtering. Here the filter is applied first, so the match
		// count reads the table items left after filtering; blank search text clears the count
		// instead.
		this.searchText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateTableViewerFilters();
				verifyDeviceSelection();
				if (searchText.getText().trim().equals("")) {
					resultLabel.setText("");
				} else {
					resultLabel.setText("(" + tableViewer.getTable().getItems().length + " matches)");
				}
			}
		});

		// Filters with the current package and speed text first, then rebuilds those two lists for
		// the new family, keeping their old selections where they still exist.
		familyCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateTableViewerFilters();
				updatePackageAndSpeedCombo(familyModelMap);
				verifyDeviceSelection();
			}
		});

		packageCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateTableViewerFilters();
				verifyDeviceSelection();
			}
		});

		speedCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateTableViewerFilters();
				verifyDeviceSelection();
			}
		});
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				verifyDeviceSelection();
			}});
		
		tableViewer.getTable().setFocus();
		// Must run after setInput, because it searches the table input for the row matching the
		// stored target.
		updateItemValues();
		
		return composite;
	}

	@Override
	public void performOk() {
		saveItemValues();
	}

	/**
	 * The clock values are always set on the repository, but save() is reached only when the first
	 * selected element is an ObdaNixSetPartModel. Otherwise the method returns before saving.
	 */
	private void saveItemValues() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		apsRepo.setClockPeriod(cycleText.getText().trim());
		apsRepo.setClockUncertainty(clockUncertainryText.getText().trim());
		
		ISelection selection = tableViewer.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection iss = (IStructuredSelection) selection;
		Object object = iss.getFirstElement();
		if (!(object instanceof ObdaNixSetPartModel)) {
			return;
		}
		
		ObdaNixSetPartModel dtm = (ObdaNixSetPartModel)object;
		
		// Family and library both take the row's sub-family, so a sub-family "abc" gives the
		// platform "xilinx/abc/abc".
		String vendor = "xilinx";
		String family = dtm.getSubFamily();
		String library = dtm.getSubFamily();
		List<String> platforms = new ArrayList<String>();
		platforms.add(vendor + "/" + family + "/" + library);
		
		// Stored as device:package:speed, each trimmed. For example, device "d", package "p" and
		// speed "s" give "d:p:s"; updateItemValues splits this format back apart.
		String targetInfo = dtm.getDevice().trim() + ":" + dtm.getX_package().trim() + ":" + dtm.getSpeed().trim();
		apsRepo.setTargetInformation(targetInfo);
		apsRepo.setPlatFormName(platforms);
		
		apsRepo.save();
	}
	
	/**
	 * Returns the path of the first library, in load order, whose require list contains
	 * libraryName and which is flagged as the default FPV library. Returns "" when none matches or
	 * the list is empty.
	 */
	private String computeFPVLibrary(String libraryName) {
		for (LibraryModel lm : allLibraryList) {
			if (lm.getRequireList().contains(libraryName)
					&& lm.isDefaultFpvLibary()) {
				return lm.getPath();
			}
		}
		return "";
	}
	
	/**
	 * Fills the clock fields from the repository, then turns the stored target into a key to
	 * compare with each row's show item.
	 */
	private void updateItemValues() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		cycleText.setText(apsRepo.getClockPeriod());
		clockUncertainryText.setText(apsRepo.getClockUncertainty());
		
		apsRepo.getPlatforms();
		
		String targetInfo = apsRepo.getTargetInfo().getValue();
		
		String device = "";
		// The target parts are joined with no separator, and only when there are exactly three.
		// "d:p:s" becomes "dps", while a null value or any other part count leaves the key "".
		if (targetInfo != null) {
			String[] items = targetInfo.split(":");
			if (items.length == 3) {
				for (String s : items) {
					device += s;
				}
			}
		}
		
		// The input is the list built in createContents. Every row whose show item matches is
		// selected and revealed in turn, so the last match stays selected.
		List<ObdaNixSetPartModel> dtms = (List<ObdaNixSetPartModel>)tableViewer.getInput();
		for (ObdaNixSetPartModel dtm : dtms) {
			if (dtm.getShowItem().trim().equals(device.trim())) {
				tableViewer.getTable().setFocus();
				tableViewer.setSelection(new StructuredSelection(dtm));
				tableViewer.reveal(dtm);
			}
		}
	}
	
	/**
	 * Runs after every filter change and table selection change. It raises the error while nothing
	 * is selected and clears it otherwise.
	 */
	private void verifyDeviceSelection() {
		ISelection selection = this.tableViewer.getSelection();
		if (selection.equals(StructuredSelection.EMPTY)) {
			this.setErrorMessage(true, "Library must be selected !");
		} else {
			this.setErrorMessage(false, "");
		}
	}
	
	/**
	 * resetFilters runs first so filters never pile up; the viewer always holds exactly one filter
	 * built from the current texts. Combo texts such as "Any" are passed unchanged, and the filter
	 * decides how to match them.
	 */
	private void updateTableViewerFilters() {
		String familyComboString = this.familyCombo.getText().trim();
		String packageComboString = this.packageCombo.getText().trim();
		String speedComboString = this.speedCombo.getText().trim();
		String searchString = this.searchText.getText().trim();
		this.tableViewer.resetFilters();
		this.tableViewer.addFilter(new ObdaNixSetPartTableViewerFilter(familyComboString, packageComboString,
				speedComboString, searchString, this.match_code, this.isCaseSensitive ));
	}
	
	/**
	 * When the family is "Any", the full package and speed lists are restored. These already end
	 * in "Any", so nothing is appended.
	 */
	private void updatePackageAndSpeedCombo(
			Map<String, TechnologyModel> familyModelMap) {
		String familyComboString = familyCombo.getText();
		if (familyComboString.trim().equals("Any")) {
			String oldPackageContent = packageCombo.getText().trim();
			String[] packageComboInput = new String[allPackages.size()];
			allPackages.toArray(packageComboInput);
			packageCombo.setItems(packageComboInput);
			// computeIndexForCombo gives -1 when the old text is absent, and then the last item,
			// "Any", is selected.
			int index = CommonUIUtil.computeIndexForCombo(packageCombo,
					oldPackageContent);
			if (index != -1) {
				packageCombo.select(index);
			} else {
				packageCombo.select(packageComboInput.length - 1);
			}
			
			String oldSpeedContent = speedCombo.getText().trim();
			String[] speedComboInput = new String[allSpeeds.size()];
			allSpeeds.toArray(speedComboInput);
			speedCombo.setItems(speedComboInput);
			int speedIndex = CommonUIUtil.computeIndexForCombo(speedCombo,
					oldSpeedContent);
			
			if (speedIndex != -1) {
				speedCombo.select(speedIndex);
			} else {
				speedCombo.select(speedComboInput.length - 1);
			}
			return;
		}
		// A family missing from the map leaves both combos unchanged.
		TechnologyModel tm = familyModelMap.get(familyComboString);
		if (tm != null) {
			// The lists are built in the order the family's devices are read and are not sorted,
			// unlike the full lists.
			List<String> packageList = new ArrayList<String>();
			List<String> speedList = new ArrayList<String>();
			List<XilinxDeviceModel> deviceModels = tm.getDeviceModels();
			for (XilinxDeviceModel dm : deviceModels) {
				List<XilinxPackageModel> xpms = dm.getPackageModels();
				for (XilinxPackageModel xpm : xpms) {
					if (!packageList.contains(xpm.getName())) {
						packageList.add(xpm.getName());
					}
					List<XilinxSpeedModel> xsms = xpm.getSpeedModels();
					for (XilinxSpeedModel xsm : xsms) {
						String speed = xsm.getName();
						speed.substring(speed.length() - 1);
						if (!speedList.contains(speed)) {
							speedList.add(speed);
						}
					}
				}
			}
			
			// Keeps the old package if the narrowed list has it. For example, with "P1" selected
			// and a new family offering P2 and P3, the items become P2, P3, Any; P1 gives -1, so
			// index 2 ("Any") is chosen.
			packageList.add("Any");
			String oldContent = packageCombo.getText().trim();
			String[] packageItems = new String[packageList.size()];
			packageList.toArray(packageItems);
			packageCombo.setItems(packageItems);
			int index = CommonUIUtil.computeIndexForCombo(packageCombo,
					oldContent);
			if (index != -1) {
				packageCombo.select(index);
			} else {
				packageCombo.select(packageItems.length - 1);
			}
			
			// Speeds follow the same rule: the previous speed stays selected if present, otherwise
			// "Any" is selected.
			speedList.add("Any");
			String oldSpeedContent = speedCombo.getText().trim();
			String[] speedComboInput = new String[speedList.size()];
			speedList.toArray(speedComboInput);
			speedCombo.setItems(speedComboInput);
			int speedIndex = CommonUIUtil.computeIndexForCombo(speedCombo,
					oldSpeedContent);
			
			if (speedIndex != -1) {
				speedCombo.select(speedIndex);
				
			} else {
				speedCombo.select(speedComboInput.length - 1);
			}
		}
	}
}
