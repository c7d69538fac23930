/*
 * Builds the wizard page that gathers the settings for a new solution: its name, clock period and
 * uncertainty, the vendor, technology and checked libraries, the device target, and optional
 * solutions to copy directives and constraints from. createControl builds every widget through
 * createContents, then hands the viewers and combos to shared model objects used by the library
 * listener classes. Every selection, check or combo edit ends in updatePlatformItems, which
 * rebuilds the platform lists and target string from the current widget state. Library-related
 * changes also call verifyLibrary to set page completeness, and the wizard reads the results back
 * through the getters.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.library.AllTableViewersModel;
import com.obdanix.autopilot.ui.platform.library.AlteraDeviceGroupModel;
import com.obdanix.autopilot.ui.platform.library.AlteraDeviceModel;
import com.obdanix.autopilot.ui.platform.library.AutoPilotPlatformOperation;
import com.obdanix.autopilot.ui.platform.library.DeviceVisibleModel;
import com.obdanix.autopilot.ui.platform.library.GeneralPathModel;
import com.obdanix.autopilot.ui.platform.library.LibraryModel;
import com.obdanix.autopilot.ui.platform.library.LibraryTableLabelProvider;
import com.obdanix.autopilot.ui.platform.library.LibraryTableViewerFilter;
import com.obdanix.autopilot.ui.platform.library.LibraryViewerCheckStateListener;
import com.obdanix.autopilot.ui.platform.library.TechnologyModel;
import com.obdanix.autopilot.ui.platform.library.TechnologyTableViewer;
import com.obdanix.autopilot.ui.platform.library.TechnologyViewerSelectionChangedListener;
import com.obdanix.autopilot.ui.platform.library.VendorModel;
import com.obdanix.autopilot.ui.platform.library.VendorTableViewer;
import com.obdanix.autopilot.ui.platform.library.VendorViewerSelectionChangedListener;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceComboModifyListener;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceGroupModel;
import com.obdanix.autopilot.ui.platform.library.XilinxPackageComboModifyListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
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
import org.eclipse.swt.widgets.Text;

public class SolutionPlatformWizardPage2 extends WizardPage {

	/**
	 * Defaults to "10"; when an existing project has a current solution, createCycleTimeCompo
	 * replaces it with that solution's clock period before the text box is filled, and every later
	 * edit stores the raw text here. getCycleTime trims it.
	 */
	private String cycleTime = "10";
	/**
	 * Start value for the name search in createCycleTimeCompo: if solution1.aps and solution2.aps
	 * already exist, the loop there moves this to "solution3". After that it mirrors the name text
	 * box untrimmed.
	 */
	private String solutionName = "solution1";
	private VendorTableViewer vendorViewer;
	private TechnologyTableViewer techViewer;
	private CheckboxTableViewer libraryCheckboxViewer;
	private Composite rightCompo;
	private Composite deviceConfigurationComposite;
	// for Xilinx tech
	private CCombo xilinxDeviceCombo;
	private CCombo xilinxPackageCombo;
	private CCombo xilinxSpeedCombo;
	// modify it when user changed something about the xilinx
	// or altera device/speed value
	private String targetInfo = "";
	
	// for altera tech
	private String alteraSpeedFilter = "";

	/**
	 * Empty unless read from the current solution; each edit stores the trimmed text, so its
	 * getter returns it unchanged.
	 */
	private String clockUncertainry = "";

	// for copy from solution
	private IFolder copyDirectiveSolutionFolder;
	/**
	 * Like copyDirectiveSolutionFolder, stays null unless its check box is ticked and the combo
	 * text names an existing solution folder.
	 */
	private IFolder copyConstraintsSolutionFolder;
	/**
	 * Chooses where vendor input and defaults come from: the other pages of a new-project wizard
	 * when true, the existing project and its current solution when false.
	 */
	private boolean isNewProjectWizard;

	/**
	 * These three models wrap widgets created in createContents and are shared with the listener
	 * classes and with AutoPilotPlatformOperation, so they are null until createControl has run.
	 */
	private AllTableViewersModel allViewersModel;
	private DeviceVisibleModel deviceVisibleModel;
	private XilinxDeviceGroupModel deviceGroupModel;

	/**
	 * Rebuilt from scratch by each updatePlatformItems call; getPlatformName hands out this same
	 * list, so a caller holding it sees later rebuilds.
	 */
	private List<String> platforms = new ArrayList<String>();
	private List<String> customPlatforms = new ArrayList<String>();
	private String customPath = "";
	private AlteraDeviceGroupModel alteraDeviceGroupModel;
	private CCombo alteraDeviceCombo;
	private CCombo alteraSpeedCombo;

	/**
	 * Only stores the flag; no widgets exist until the wizard calls createControl.
	 */
	protected SolutionPlatformWizardPage2(boolean isNewProjectWizard) {
		super("solution_platform_wizardpage");

		this.isNewProjectWizard = isNewProjectWizard;
	}

	/**
	 * The container fills both directions and all contents are built into it before setControl
	 * registers it as the page control.
	 */
	@Override
	public void createControl(Composite parent) {
		setTitle("Solution Configuration");
		setDescription("Create " + ObdaNixVersionControlUtil.productName
				+ " solution for selected technology");

		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		createContents(container);

		setControl(container);
	}

	/**
	 * Lays out the name and clock rows, then a Platform group split into vendor, technology and
	 * library columns. It wires listeners and, for existing projects, the copy options. Initial
	 * values are applied last, after every listener is in place, so the default selections already
	 * drive the listeners.
	 */
	private void createContents(Composite container) {
		GridLayout glayout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(1);
		glayout.marginHeight = 0;
		container.setLayout(glayout);

		createCycleTimeCompo(container);

		Group platformGroup = new Group(container, SWT.NONE);
		platformGroup.setText("Platform");
		GridData gd = AutoPilotGridLayoutFactory.createFillBothGridData(1);
		platformGroup.setLayoutData(gd);
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(11);
		// Eleven equal columns shared as 3 for vendors, 3 for technologies and 5 for the library
		// side, giving roughly a 3:3:5 width split.
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = 0;
		platformGroup.setLayout(layout);
		// create the left composite
		Composite leftCompo = new Composite(platformGroup, SWT.NONE);
		gd = AutoPilotGridLayoutFactory.createFillBothGridData(3);
		gd.widthHint = 80;
		leftCompo.setLayoutData(gd);
		GridLayout leftLayout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(1);
		leftLayout.marginHeight = 0;
		leftCompo.setLayout(leftLayout);
		Label vendorLabel = new Label(leftCompo, SWT.CENTER);
		vendorLabel.setText("Vendor");
		vendorLabel.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		vendorViewer = new VendorTableViewer(leftCompo);
		vendorViewer.getTable().setLayoutData(
				AutoPilotGridLayoutFactory.createFillBothGridData(1));
		List<VendorModel> input = new ArrayList<VendorModel>();
		List<VendorModel> internalLibraryList = AutoPilotTemplateUtil
				.readPlatformInformationsFromTemplate();
		input.addAll(internalLibraryList);
		// Built-in vendors from the template always come first. Custom ones are appended from the
		// project's search path for an existing project, or from the path page when this is a
		// new-project wizard.
		if (!isNewProjectWizard) {
			input.addAll(AutoPilotTemplateUtil.getCustomPlatformInforFromSearchPath(AutoPilotPlatformUtil.getRCPAutoPilotProject()));
		} else {
			// Both pages are looked up by name and cast; if either is absent or custom paths were
			// not requested, only the built-in vendors are listed.
			AutoPilotCDTMainWizardPage mainPage = (AutoPilotCDTMainWizardPage) getWizard().getPage("testcdtmainpage");
			if (mainPage!=null) {
				if (mainPage.isAddCustomLibPath()) {
					PathInformationWizardPage pathInfoPage = (PathInformationWizardPage) getWizard().getPage("PathInformationWizardPage");
					if (pathInfoPage!=null) {
						List<GeneralPathModel> models = pathInfoPage.getAllCustomSearchPathValues();
						input.addAll(AutoPilotTemplateUtil.getCustomPlatformInforFromPathModels(models));
					}
				}
			}
		}
		vendorViewer.setInput(input);

		// create the middle composite
		Composite middleCompo = new Composite(platformGroup, SWT.NONE);
		middleCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(3));
		GridLayout middleLayout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(1);
		middleLayout.marginHeight = 0;
		middleCompo.setLayout(middleLayout);
		Label techLabel = new Label(middleCompo, SWT.CENTER);
		techLabel.setText("Technology");
		techLabel.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		techViewer = new TechnologyTableViewer(middleCompo);
		GridData gridData = AutoPilotGridLayoutFactory.createFillBothGridData(1);
		gridData.heightHint = 100;
		techViewer.getTable().setLayoutData(gridData);

		// create the right composite
		rightCompo = new Composite(platformGroup, SWT.NONE);
		GridData rightGd = AutoPilotGridLayoutFactory.createFillBothGridData(5);
		rightGd.widthHint = 80;
		rightCompo.setLayoutData(rightGd);
		layout = AutoPilotGridLayoutFactory.createCommonGridLayout(2);
		layout.marginHeight = 0;
		rightCompo.setLayout(layout);
		Label libLabel = new Label(rightCompo, SWT.CENTER);
		libLabel.setText("Library");
		libLabel.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(2));
		
		Composite treeCompo = new Composite(rightCompo, SWT.NONE);
		GridLayout treeCompoLayout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		treeCompoLayout.marginHeight=0;
		treeCompoLayout.marginWidth=0;
		treeCompo.setLayout(treeCompoLayout);
		GridData treeCompoGd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(2);
		treeCompoGd.heightHint=90;
		treeCompo.setLayoutData(treeCompoGd);
		// Check list whose checked LibraryModel entries become the platforms; verifyLibrary needs
		// at least one checked entry.
		libraryCheckboxViewer = CheckboxTableViewer.newCheckList(treeCompo,
				SWT.BORDER);
		libraryCheckboxViewer.setLabelProvider(new LibraryTableLabelProvider());
		libraryCheckboxViewer
				.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		gd = AutoPilotGridLayoutFactory.createFillBothGridData(1);
		libraryCheckboxViewer.getTable().setLayoutData(gd);
		libraryCheckboxViewer.addFilter(new LibraryTableViewerFilter());

		deviceConfigurationComposite = new Composite(rightCompo, SWT.NONE);
		GridData deviceGd = AutoPilotGridLayoutFactory
				.createFillBothGridData(2);
		deviceConfigurationComposite.setLayoutData(deviceGd);
		// The Xilinx and Altera groups below are both children of this composite, and a
		// StackLayout shows only its top control. Which one is shown is left to
		// DeviceVisibleModel, which receives both groups and this layout.
		StackLayout stackLayout = new StackLayout();
		deviceConfigurationComposite.setLayout(stackLayout);
		// for xilinx
		Group xilinxCompo = new Group(deviceConfigurationComposite, SWT.NONE);
		GridLayout xilinxLayout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(2);
		xilinxCompo.setLayout(xilinxLayout);
		xilinxCompo.setText("Device Configuration");
		Label deLabel = new Label(xilinxCompo, SWT.NULL);
		deLabel.setText("Device:");
		xilinxDeviceCombo = new CCombo(xilinxCompo, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		xilinxDeviceCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		Label packageLabel = new Label(xilinxCompo, SWT.NULL);
		packageLabel.setText("Package:");
		xilinxPackageCombo = new CCombo(xilinxCompo, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		xilinxPackageCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		Label speedLabel = new Label(xilinxCompo, SWT.NULL);
		speedLabel.setText("Speed:");
		xilinxSpeedCombo = new CCombo(xilinxCompo, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		xilinxSpeedCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		// for altera
		Group alteraCompo = new Group(deviceConfigurationComposite, SWT.NONE);
		alteraCompo.setText("Device Configuration");
		GridLayout alteraLayout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(2);
		alteraCompo.setLayout(alteraLayout);
		Label alteraSpeedLabel = new Label(alteraCompo, SWT.NULL);
		alteraSpeedLabel.setText("Speed:");
		alteraSpeedCombo = new CCombo(alteraCompo, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		alteraSpeedCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		// Both Altera combos start empty; their items are filled later through
		// AlteraDeviceGroupModel and the speed listener below.
		alteraSpeedCombo.setItems(new String[0]);
		Label alteraDeviceLabel = new Label(alteraCompo, SWT.NULL);
		alteraDeviceLabel.setText("Device:");
		alteraDeviceCombo = new CCombo(alteraCompo, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		alteraDeviceCombo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		alteraDeviceCombo.setItems(new String[0]);

		// Refilters the Altera device list whenever the speed changes, using the full model list
		// kept in the device combo's data. It returns early if that data has not been set yet.
		// "auto" is always kept and "any" keeps every device; otherwise only devices whose speed
		// equals the trimmed text are kept. For example, speed "6" over auto, A(6) and B(7) leaves
		// auto and A. The first entry is then selected and the platform state is recomputed.
		alteraSpeedCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent arg0) {
				String speedText = alteraSpeedCombo.getText();
				List<AlteraDeviceModel> models = (List<AlteraDeviceModel>) alteraDeviceCombo.getData();
				
				if (models==null){
					return;
				}
				
				List<String> result = new ArrayList<String>();
				
				for (AlteraDeviceModel model : models) {
					if (model.getName().equals("auto")
							|| (speedText.trim().equals("any"))) {
						result.add(model.getName());
					} else if (speedText.trim().equals(model.getSpeed())) {
						result.add(model.getName());
					}
				}

				String[] items = new String[result.size()];
				result.toArray(items);
				alteraDeviceCombo.setItems(items);
				
				alteraDeviceCombo.select(0);

				updatePlatformItems();

			}
		});

		// Built only after every viewer, combo and group above exists, because each model is
		// handed the live widgets.
		alteraDeviceGroupModel = new AlteraDeviceGroupModel(alteraSpeedCombo,
				alteraDeviceCombo);
		allViewersModel = new AllTableViewersModel(vendorViewer, techViewer,
				libraryCheckboxViewer);
		deviceVisibleModel = new DeviceVisibleModel(
				deviceConfigurationComposite, rightCompo, stackLayout,
				xilinxCompo, alteraCompo, true, isNewProjectWizard);
		deviceGroupModel = new XilinxDeviceGroupModel(libraryCheckboxViewer,
				xilinxDeviceCombo, xilinxPackageCombo, xilinxSpeedCombo);

		// add listener
		vendorViewer
				.addSelectionChangedListener(new VendorViewerSelectionChangedListener(
						allViewersModel, deviceVisibleModel) {
					// Each wrapping listener calls super first so the shared models update the
					// dependent viewers and combos. Only then does it recompute platforms and
					// completeness from the new widget state.
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						super.selectionChanged(event);
						updatePlatformItems();
						verifyLibrary();
					}
				});
		techViewer
				.addSelectionChangedListener(new TechnologyViewerSelectionChangedListener(
						deviceGroupModel, alteraDeviceGroupModel) {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						super.selectionChanged(event);
						updatePlatformItems();
						verifyLibrary();
					}
				});
		libraryCheckboxViewer
				.addCheckStateListener(new LibraryViewerCheckStateListener(
						deviceGroupModel, alteraDeviceGroupModel) {
					@Override
					public void checkStateChanged(CheckStateChangedEvent event) {
						super.checkStateChanged(event);
						updatePlatformItems();
						verifyLibrary();
					}
				});
		// The device and package combo listeners update the Xilinx model and then the target
		// string. They do not call verifyLibrary, so completeness changes only through the viewers
		// and the name box.
		xilinxDeviceCombo
				.addModifyListener(new XilinxDeviceComboModifyListener(
						deviceGroupModel) {
					@Override
					public void modifyText(ModifyEvent arg0) {
						super.modifyText(arg0);
						updatePlatformItems();
					}
				});
		xilinxPackageCombo
				.addModifyListener(new XilinxPackageComboModifyListener(
						deviceGroupModel) {
					@Override
					public void modifyText(ModifyEvent arg0) {
						super.modifyText(arg0);
						updatePlatformItems();
					}
				});

		// Speed has no model side effect; only the target string depends on it.
		xilinxSpeedCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent arg0) {
				updatePlatformItems();
			}
		});

		alteraDeviceCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				updatePlatformItems();
			}
		});

		// add copy from group
		if (!isNewProjectWizard) {
			// The copy options appear only for an existing project that already holds at least one
			// solution file; otherwise both copy folders stay null.
			if (!AutoPilotPlatformUtil.getAllSolutionFiles(
					AutoPilotPlatformUtil.getRCPAutoPilotProject()).isEmpty()) {
				Group copyCompo = new Group(container, SWT.NONE);
				copyCompo.setText("Options");
				copyCompo.setLayoutData(AutoPilotGridLayoutFactory
						.createFillHorizontalGridData(1));
				createCopyFromComposite(copyCompo);
			}
		}

		// Applies the saved or default selections, then recomputes the outputs and completeness
		// once more. This covers cases where no selection event fired, for example when nothing
		// could be selected.
		updateItemValues();

		updatePlatformItems();

		verifyLibrary();
	}

	/**
	 * The page is complete only when at least one library is checked and no error message is set.
	 * A solution-name error set by the name listener therefore keeps the page incomplete even
	 * after libraries are checked.
	 */
	private void verifyLibrary() {
		Object[] elements = libraryCheckboxViewer.getCheckedElements();

		if (elements.length == 0) {
			setMessage("Please select the library");
			setPageComplete(false);
		} else {
			setMessage("Create " + ObdaNixVersionControlUtil.productName
					+ " solution for selected technology");
			setPageComplete(getErrorMessage() == null);
		}

	}

	/**
	 * Two check box and combo pairs share one list of solution folder names. Each combo starts
	 * disabled with the current solution, or the first one, preselected. Ticking a box enables its
	 * combo and resolves the chosen name to a folder; unticking clears that folder.
	 */
	private void createCopyFromComposite(Composite container) {
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(2);
		layout.marginHeight = 0;
		layout.marginBottom = 2;
		container.setLayout(layout);
		// get all the solution
		List<IFolder> allSolutionFolders = AutoPilotPlatformUtil
				.getAllSolutionFolder(

				AutoPilotPlatformUtil.getRCPAutoPilotProject());
		String[] solutionValues = new String[allSolutionFolders.size()];
		for (int i = 0; i < allSolutionFolders.size(); i++) {
			solutionValues[i] = allSolutionFolders.get(i).getName();
		}

		Button directiveButton = new Button(container, SWT.CHECK);
		directiveButton.setText("Copy existing directives from solution:");

		// create the combo
		final Combo directiveCombo = new Combo(container, SWT.NULL);
		directiveCombo.setEnabled(false);// default not enable
		directiveCombo.setItems(solutionValues);

		if (solutionValues.length != 0) {
			IFile activeSolutionFile = AutoPilotPlatformUtil
					.getCurrentSolution();
			if (activeSolutionFile == null) {
				directiveCombo.select(0);
			} else {
				directiveCombo
						.select(getSolutionIndex(activeSolutionFile,
								solutionValues));
			}
		}

		directiveButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				boolean selection = directiveButton.getSelection();
				directiveCombo.setEnabled(selection);
				if (!selection) {
					copyDirectiveSolutionFolder = null;
				} else {
					// Resolves the name at the moment the box is ticked, so the preselected
					// solution counts even if the combo is never touched.
					copyDirectiveSolutionFolder = getSolutionFolder(directiveCombo
							.getText());
				}
			}
		});

		directiveCombo.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				copyDirectiveSolutionFolder = getSolutionFolder(directiveCombo
						.getText());
			}
		});

		Button constraintsButton = new Button(container, SWT.CHECK);
		constraintsButton
				.setText("Copy existing custom constraints from solution:");

		final Combo constraintsButtonCombo = new Combo(container, SWT.NULL);
		constraintsButtonCombo.setEnabled(false);// default not enable
		constraintsButtonCombo.setItems(solutionValues);

		if (solutionValues.length != 0) {
			IFile activeSolutionFile = AutoPilotPlatformUtil
					.getCurrentSolution();
			if (activeSolutionFile == null) {
				constraintsButtonCombo.select(0);
			} else {
				constraintsButtonCombo.select(getSolutionIndex(
						activeSolutionFile, solutionValues));
			}
		}

		constraintsButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				boolean selection = constraintsButton.getSelection();
				constraintsButtonCombo.setEnabled(selection);
				if (!selection) {
					copyConstraintsSolutionFolder = null;
				} else {
					copyConstraintsSolutionFolder = getSolutionFolder(constraintsButtonCombo
							.getText());
				}
			}
		});

		constraintsButtonCombo.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				copyConstraintsSolutionFolder = getSolutionFolder(constraintsButtonCombo
						.getText());
			}
		});

	}

	/**
	 * Strips the last four characters of the file name, the ".aps" suffix, and matches the rest
	 * against the names. For example, solution2.aps matches "solution2". Falls back to index 0
	 * when nothing matches.
	 */
	private int getSolutionIndex(IFile activeSolutionFile, String[] solutionValues) {
		for (int i=0;i<solutionValues.length;i++) {
			if (solutionValues[i].equals(activeSolutionFile.getName().substring(0, activeSolutionFile.getName().length()-4))) {
				return i;
			}
		}
		
		return 0;
	}

	/**
	 * Queries the project's solution folders again on each call and returns the first one whose
	 * name equals the text exactly, or null.
	 */
	private IFolder getSolutionFolder(String text) {
		List<IFolder> allSolutionFolders = AutoPilotPlatformUtil
				.getAllSolutionFolder(

				AutoPilotPlatformUtil.getRCPAutoPilotProject());
		for (IFolder folder : allSolutionFolders) {
			if (folder.getName().equals(text)) {
				return folder;
			}
		}

		return null;
	}

	/**
	 * Hiding alone would still reserve space in the grid; setting exclude lets GridLayout give the
	 * area back, and layout() applies it at once.
	 */
	private void setDeviceVisible(boolean visible) {
		deviceConfigurationComposite.setVisible(visible);

		GridData gd = (GridData) deviceConfigurationComposite.getLayoutData();
		gd.exclude = !visible;
		rightCompo.layout();
	}

	/**
	 * For an existing project with a current solution, AutoPilotPlatformOperation restores that
	 * solution's platform choices into the viewers and combos. With no current solution, the first
	 * entries are selected, but only if a project exists. A new-project wizard always gets the
	 * first entries.
	 */
	private void updateItemValues() {
		IFile solutionFile = AutoPilotPlatformUtil.getCurrentSolution();

		if (! isNewProjectWizard) {
			if (solutionFile != null) {
				AutoPilotApsRepository apsRepo = AutoPilotApsRepository
						.getInstance(solutionFile);
				
				AutoPilotPlatformOperation platformOperation = new AutoPilotPlatformOperation(allViewersModel, deviceVisibleModel,
						deviceGroupModel, alteraDeviceGroupModel);
				platformOperation.updatePlatformUI(apsRepo);
			} else {
				// if there has no solution, we must set default value
				IProject project = AutoPilotPlatformUtil
						.getRCPAutoPilotProject();

				if (project != null) {
					setDefaultViewerSelection();
				}
			}
		} else {
			setDefaultViewerSelection();
		}

	}
	
	/**
	 * The vendor is selected before the technology input is read, so whatever the vendor selection
	 * produced is used. If either input is null or empty, that viewer is left unselected.
	 */
	private void setDefaultViewerSelection() {
		List<VendorModel> vendorInput = (List<VendorModel>) vendorViewer
				.getInput();
		if (vendorInput != null && !vendorInput.isEmpty()) {
			vendorViewer.setSelection(new StructuredSelection(
					vendorInput.get(0)));
		}

		List<TechnologyModel> techInput = (List<TechnologyModel>) techViewer
				.getInput();
		if (techInput != null && !techInput.isEmpty()) {
			techViewer.setSelection(new StructuredSelection(techInput.get(0)));
		}
	}

	/**
	 * Builds the name row and the Clock group. The name is made unique before the text box is
	 * filled, and the clock fields take the current solution's values in an existing project.
	 */
	private void createCycleTimeCompo(Composite container) {
		// for cycle time
		Composite cycleTimeCompo = new Composite(container, SWT.NONE);
		cycleTimeCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		GridLayout layout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(2);
		layout.marginHeight = 0;
		cycleTimeCompo.setLayout(layout);
		Label solutionNameLabel = new Label(cycleTimeCompo, SWT.NONE);
		solutionNameLabel.setText("Solution Name:");
		final Text solutionNameText = new Text(cycleTimeCompo, SWT.BORDER);
		solutionNameText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		// Counts up from 1 until no solution file uses the name, so the suggested default never
		// clashes with an existing solution.
		int n = 1;
		while (exsitSolutionInProject(solutionName)) {
			n += 1;
			solutionName = "solution" + n;
		}
		solutionNameText.setText(solutionName);
		// Checks run in this order: empty, contains a space, already exists. The first failure
		// sets its error and marks the page incomplete. Only a name that passes all three clears
		// the error and lets verifyLibrary decide completeness. Leading and trailing spaces are
		// trimmed before the checks, so " abc " passes.
		solutionNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				solutionName = solutionNameText.getText();

				if (solutionNameText.getText().trim().equals("")) {
					setErrorMessage("Solution name is empty");
					setPageComplete(false);
					return;
				}

				if (solutionNameText.getText().trim().contains(" ")) {
					setErrorMessage("Solution name contains illegal character ' '.");
					setPageComplete(false);
					return;
				}

				if (exsitSolutionInProject(solutionNameText.getText().trim())) {
					setErrorMessage("A solution with that name already exists in the workspace.");
					setPageComplete(false);
					return;
				}

				setErrorMessage(null);
				verifyLibrary();
			}
		});
		
		// Only an existing project with a current solution overrides the defaults; the values must
		// be read before the text boxes below are filled.
		if (! isNewProjectWizard) {
			IFile activeSolutionFile = AutoPilotPlatformUtil
					.getCurrentSolution();
			if (activeSolutionFile != null) {
				AutoPilotApsRepository apsRepo = AutoPilotApsRepository
						.getInstance(activeSolutionFile);
				cycleTime = apsRepo.getClockPeriod();
				clockUncertainry = apsRepo.getClockUncertainty();
			}
		}

		Group clockGroup = new Group(container, SWT.NONE);
		clockGroup.setText("Clock");
		GridLayout clockLayout = AutoPilotGridLayoutFactory
				.createCommonGridLayout(4);
		clockLayout.marginHeight = 0;
		clockLayout.marginBottom = 2;
		clockGroup.setLayout(clockLayout);
		clockGroup.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(2));

		Label cycleTimeLabel = new Label(clockGroup, SWT.NONE);
		cycleTimeLabel.setText("Period:");
		cycleTimeLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
		final Text cycleTimeText = new Text(clockGroup, SWT.BORDER);
		cycleTimeText.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
		cycleTimeText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		cycleTimeText.setText(cycleTime);
		cycleTimeText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent arg0) {
				cycleTime = cycleTimeText.getText();
			}
		});

		Label clockUncertainryLabel = new Label(clockGroup, SWT.NONE);
		clockUncertainryLabel.setText("Uncertainty:");
		clockUncertainryLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
		final Text clockUncertainryText = new Text(clockGroup, SWT.BORDER);
		clockUncertainryText.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
		clockUncertainryText.setText(clockUncertainry);
		clockUncertainryText.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		clockUncertainryText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent arg0) {
				clockUncertainry = clockUncertainryText.getText().trim();
			}
		});
	}

	/**
	 * A name exists when a solution file in the project is named exactly name plus ".aps"; the
	 * comparison is case-sensitive. Without a project it reports false, so any non-empty name
	 * without spaces is accepted.
	 */
	private boolean exsitSolutionInProject(String solutionName) {
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (project != null) {
			List<IFile> allSolutionFiles = AutoPilotPlatformUtil
					.getAllSolutionFiles(project);
			for (IFile solutionFile : allSolutionFiles) {
				if (solutionFile.getName().equals(solutionName + ".aps")) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Clears every output first and rebuilds everything from the checked libraries and the current
	 * vendor. Custom-path libraries go into customPlatforms as "parent/name", and customPath holds
	 * the parent of the last one seen. Built-in ones add their path to platforms. For "xilinx",
	 * device D, package P and speed S give "D:P:S", and any empty combo leaves the target empty.
	 * For "altera", the target is the device text and the speed text becomes the speed filter. Any
	 * other vendor leaves the target empty.
	 */
	private void updatePlatformItems() {
		platforms.clear();
		customPlatforms.clear();
		targetInfo = "";
		customPath = "";
		
		// update the platforms
		Object[] objects = libraryCheckboxViewer.getCheckedElements();
		List<LibraryModel> lms = new ArrayList<LibraryModel>();
		for (Object o : objects) {
			if (o instanceof LibraryModel) {
				lms.add((LibraryModel) o);
			}
		}
		
		for (LibraryModel model : lms) {
			if (model.isSearchpathCustom()) {
				customPlatforms.add(model.getParent().getName()+"/"+model.getName());
				customPath = model.getParent().getName();
			}else {
				platforms.add(model.getPath());
			}
		}

		// update the target info
		String vendorValue = "";
		IStructuredSelection iss = (IStructuredSelection) vendorViewer
				.getSelection();
		Object object = iss.getFirstElement();
		if (object instanceof VendorModel) {
			VendorModel model = (VendorModel) object;
			vendorValue = model.getName();
		}
		if (vendorValue.equals("xilinx")) {
			String deviceValue = xilinxDeviceCombo.getText();
			String packageValue = xilinxPackageCombo.getText();
			String speedValue = xilinxSpeedCombo.getText();
			if ("".equals(deviceValue) || "".equals(packageValue)
					|| "".equals(speedValue)) {
				targetInfo = "";
			} else {
				targetInfo = deviceValue + ":" + packageValue + ":"
						+ speedValue;
			}
		}
		if (vendorValue.equals("altera")) {
			alteraSpeedFilter = alteraSpeedCombo.getText();
			targetInfo = alteraDeviceCombo.getText();
		}

	}

	/**
	 * The name is stored untrimmed as typed, so trimming happens here.
	 */
	public String getSolutionName() {
		return solutionName.trim();
	}

	public String getCycleTime() {
		return cycleTime.trim();
	}

	public List<String> getPlatformName() {
		return platforms;
	}

	public String getTargetInfo() {
		return targetInfo.trim();
	}
	
	/**
	 * Rebuilds the vendor list when the earlier pages of a new-project wizard may have changed the
	 * custom search paths. Custom vendors get the first selection. Otherwise the first built-in
	 * vendor and its first technology are selected and the device configuration is hidden. This
	 * branch assumes the template list is non-empty and that the technology input is filled after
	 * the vendor is selected. The null check makes the call do nothing before createControl has
	 * run.
	 */
	public void updatePlatformInputForNewProject(){
		if (vendorViewer!=null) {
			List<VendorModel> input = new ArrayList<VendorModel>();
			List<VendorModel> internalLibraryList = AutoPilotTemplateUtil
					.readPlatformInformationsFromTemplate();
			input.addAll(internalLibraryList);
			AutoPilotCDTMainWizardPage mainPage = (AutoPilotCDTMainWizardPage) getWizard().getPage("testcdtmainpage");
			List<VendorModel> customVendorModel = new ArrayList<VendorModel>();
			if (mainPage!=null) {
				if (mainPage.isAddCustomLibPath()) {
					PathInformationWizardPage pathInfoPage = (PathInformationWizardPage) getWizard().getPage("PathInformationWizardPage");
					if (pathInfoPage!=null) {
						List<GeneralPathModel> models = pathInfoPage.getAllCustomSearchPathValues();
						customVendorModel = AutoPilotTemplateUtil.getCustomPlatformInforFromPathModels(models);
						input.addAll(customVendorModel);
					}
				}
			}
			vendorViewer.setInput(input);
			if (! customVendorModel.isEmpty()) {
				vendorViewer.setSelection(new StructuredSelection(
						customVendorModel.get(0)));
			}else {
				vendorViewer.setSelection(new StructuredSelection(
						internalLibraryList.get(0)));
				techViewer.setSelection(new StructuredSelection(
						((List<TechnologyModel>) techViewer
								.getInput()).get(0)));
				setDeviceVisible(false);
				
			}
		}
	}

	/**
	 * Null unless the directive box is ticked and the combo names an existing solution folder.
	 */
	public IFolder getCopyDirectiveSolutionFolder() {
		return copyDirectiveSolutionFolder;
	}

	public IFolder getCopyConstraintsSolutionFolder() {
		return copyConstraintsSolutionFolder;
	}

	public String getClockUncertainry() {
		return clockUncertainry;
	}

	public List<String> getCustomPlatforms() {
		return customPlatforms;
	}

	public String getCustomPath() {
		return customPath;
	}

	public String getAlteraSpeedFilter() {
		return alteraSpeedFilter;
	}

}
