/*
 * Builds the settings page for one solution file, covering clock period, clock uncertainty, the
 * vendor, technology and library tables, and a vendor-specific device target, all backed by
 * AutoPilotApsRepository. createContents builds the widgets and the shared models
 * (AllTableViewersModel, DeviceVisibleModel and the two device group models), hands them to
 * listeners from the library package, and then loads the repository values into the widgets. Each
 * viewer listener runs its base behaviour and then rechecks that at least one library is checked.
 * performOk reads the widgets back into the repository, saves it and then notifies through
 * AutoPilotPlatformUtil. The fields are filled only by createContents, so it must run before
 * performOk or getLibraryCheckboxViewer.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;
import com.obdanix.autopilot.ui.models.SolutionFile.LibraryList;
import com.obdanix.autopilot.ui.models.SolutionFile.library;
import com.obdanix.autopilot.ui.platform.library.AllTableViewersModel;
import com.obdanix.autopilot.ui.platform.library.AlteraDeviceGroupModel;
import com.obdanix.autopilot.ui.platform.library.AlteraDeviceModel;
import com.obdanix.autopilot.ui.platform.library.AutoPilotPlatformOperation;
import com.obdanix.autopilot.ui.platform.library.DeviceVisibleModel;
import com.obdanix.autopilot.ui.platform.library.LibraryModel;
import com.obdanix.autopilot.ui.platform.library.LibraryTableLabelProvider;
import com.obdanix.autopilot.ui.platform.library.LibraryTableViewerFilter;
import com.obdanix.autopilot.ui.platform.library.LibraryViewerCheckStateListener;
import com.obdanix.autopilot.ui.platform.library.TechnologyTableViewer;
import com.obdanix.autopilot.ui.platform.library.TechnologyViewerSelectionChangedListener;
import com.obdanix.autopilot.ui.platform.library.VendorModel;
import com.obdanix.autopilot.ui.platform.library.VendorTableViewer;
import com.obdanix.autopilot.ui.platform.library.VendorViewerSelectionChangedListener;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceComboModifyListener;
import com.obdanix.autopilot.ui.platform.library.XilinxDeviceGroupModel;
import com.obdanix.autopilot.ui.platform.library.XilinxPackageComboModifyListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Synthesis solution settings page: clock period and uncertainty, plus the
 * vendor, technology and library tables with the device configuration for the
 * selected vendor.
 */
public class AutoPilotSynthesisSolutionSettingPage extends AutoPilotSettingDialogPage {

	/**
	 * Set from getResource in createContents; every repository read and write on this page goes
	 * through AutoPilotApsRepository.getInstance for this file.
	 */
	private IFile solutionFile;
	private IProject project;

	/**
	 * Clock period text; it is filled from the repository on load and saved back trimmed.
	 */
	private Text cycleText;

	private VendorTableViewer vendorViewer;
	private TechnologyTableViewer techViewer;
	/**
	 * Its checked elements decide both the validation error and which platform libraries are
	 * saved.
	 */
	private CheckboxTableViewer libraryCheckboxViewer;
	/**
	 * Uses a StackLayout whose two children are the xilinx and altera device groups;
	 * DeviceVisibleModel is given both groups together with this composite.
	 */
	private Composite deviceCofigurationComposite;

	private AllTableViewersModel allViewersModel;
	private DeviceVisibleModel deviceVisibleModel;
	private XilinxDeviceGroupModel xilinxDeviceGroupModel;
	private AlteraDeviceGroupModel alteraDeviceGroupModel;
	private Text clockUncertainryText;
	/**
	 * The altera combos are fields because both the speed modify listener and saveItemValues read
	 * them, while the xilinx combos are reached through xilinxDeviceGroupModel.
	 */
	private CCombo alteraDeviceCombo;
	private CCombo alteraSpeedCombo;

	public AutoPilotSynthesisSolutionSettingPage(Shell shell, AutoPilotSettingsDialog containerDialog) {
		// Only passes the page image, shell and container dialog to the base page; the widgets are
		// built later in createContents.
		super(AutoPilotPlatFormImages.getImage("auto_syn_action_image"), shell, containerDialog);
	}

	@Override
	protected Composite createContents(Composite parent) {
		// solutionFile is assigned only when the page resource is an IFile, and getProject is then
		// called on it.
		IResource resource = getResource();
		if (resource instanceof IFile) {
			solutionFile = (IFile) resource;
		}
		project = solutionFile.getProject();

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		composite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		Group topCompo = new Group(composite, SWT.NONE);
		topCompo.setText("Clock"); //$NON-NLS-1$
		topCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));
		topCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label cycleLabel = new Label(topCompo, SWT.NONE);
		cycleLabel.setText("Period:"); //$NON-NLS-1$
		cycleLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);

		cycleText = new Text(topCompo, SWT.BORDER);
		cycleText.setToolTipText(AutoPilotPlatformUtil.CLOCKPERIODINFO);
		cycleText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label clockUncertainryLabel = new Label(topCompo, SWT.NONE);
		clockUncertainryLabel.setText("Uncertainty:"); //$NON-NLS-1$
		clockUncertainryLabel.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);

		clockUncertainryText = new Text(topCompo, SWT.BORDER);
		clockUncertainryText.setToolTipText(AutoPilotPlatformUtil.CLOCKUNCERTAINTYINFO);
		clockUncertainryText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Group platformGroup = new Group(composite, SWT.NONE);
		platformGroup.setText("Platform"); //$NON-NLS-1$
		GridData gd = AutoPilotGridLayoutFactory.createFillBothGridData(1);
		platformGroup.setLayoutData(gd);
		// The platform group has 11 equal columns, split into 3 for vendor, 3 for technology and 5
		// for library.
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(11);
		layout.makeColumnsEqualWidth = true;
		platformGroup.setLayout(layout);

		// Vendor tableview composite
		Composite leftCompo = new Composite(platformGroup, SWT.NONE);
		gd = AutoPilotGridLayoutFactory.createFillBothGridData(3);
		// The width hint keeps the vendor and technology columns narrow, but equal column widths
		// still apply within the 11-column grid.
		gd.widthHint = 80;
		leftCompo.setLayoutData(gd);
		leftCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		Label vendorLabel = new Label(leftCompo, SWT.CENTER);
		vendorLabel.setText("Vendor");
		vendorLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		vendorViewer = new VendorTableViewer(leftCompo);
		vendorViewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		// Vendors read from the template come first in the table, followed by custom platforms
		// found on this project's search path.
		List<VendorModel> input = new ArrayList<VendorModel>();
		List<VendorModel> internalLibraryList = AutoPilotTemplateUtil.readPlatformInformationsFromTemplate();
		input.addAll(internalLibraryList);
		input.addAll(AutoPilotTemplateUtil.getCustomPlatformInforFromSearchPath(project));
		vendorViewer.setInput(input);

		// Technology tableview composite
		Composite middleCompo = new Composite(platformGroup, SWT.NONE);
		gd = AutoPilotGridLayoutFactory.createFillBothGridData(3);
		gd.widthHint = 80;
		middleCompo.setLayoutData(gd);
		middleCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		Label techLabel = new Label(middleCompo, SWT.CENTER);
		techLabel.setText("Technology");
		techLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		// The technology table starts empty; its content comes from the vendor selection listener
		// through allViewersModel.
		techViewer = new TechnologyTableViewer(middleCompo);
		techViewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));

		// Library tableview composite
		Composite rightCompo = new Composite(platformGroup, SWT.NONE);
		rightCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(5));
		layout = AutoPilotGridLayoutFactory.createCommonGridLayout(2);
		rightCompo.setLayout(layout);

		Label libLabel = new Label(rightCompo, SWT.CENTER);
		libLabel.setText("Library");
		libLabel.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		// Set limited height for library table viewer
		Composite treeCompo = new Composite(rightCompo, SWT.NONE);
		GridLayout treeCompoLayout = AutoPilotGridLayoutFactory.createCommonGridLayout(1);
		treeCompoLayout.marginHeight = 0;
		treeCompoLayout.marginWidth = 0;
		treeCompo.setLayout(treeCompoLayout);

		GridData treeCompoGd = AutoPilotGridLayoutFactory.createFillHorizontalGridData(2);
		// Caps the library table area at a height of 90, so a long library list scrolls instead of
		// pushing the device groups down.
		treeCompoGd.heightHint = 90;
		treeCompo.setLayoutData(treeCompoGd);

		libraryCheckboxViewer = CheckboxTableViewer.newCheckList(treeCompo, SWT.BORDER);
		libraryCheckboxViewer.setLabelProvider(new LibraryTableLabelProvider());
		libraryCheckboxViewer.setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		// Rows hidden by LibraryTableViewerFilter are not displayed, but the viewer's checked
		// elements still drive validation and saving.
		libraryCheckboxViewer.addFilter(new LibraryTableViewerFilter());

		gd = AutoPilotGridLayoutFactory.createFillBothGridData(2);
		libraryCheckboxViewer.getTable().setLayoutData(gd);

		// Stack widget for xilinx and altera device composite
		deviceCofigurationComposite = new Composite(rightCompo, SWT.NONE);
		deviceCofigurationComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		// StackLayout shows only its topControl, so only one of the xilinx or altera groups is
		// visible at a time.
		StackLayout stackLayout = new StackLayout();
		deviceCofigurationComposite.setLayout(stackLayout);

		// xilinx device configuration group
		Group xilinxCompo = new Group(deviceCofigurationComposite, SWT.NONE);
		xilinxCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		xilinxCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		xilinxCompo.setText("Device Configuration"); //$NON-NLS-1$

		Label deLabel = new Label(xilinxCompo, SWT.NULL);
		deLabel.setText("Device:"); //$NON-NLS-1$

		CCombo xilinxDeviceCombo = new CCombo(xilinxCompo, SWT.BORDER | SWT.READ_ONLY | SWT.FLAT);
		xilinxDeviceCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label packageLabel = new Label(xilinxCompo, SWT.NULL);
		packageLabel.setText("Package:"); //$NON-NLS-1$

		CCombo xilinxDackageCombo = new CCombo(xilinxCompo, SWT.BORDER | SWT.READ_ONLY | SWT.FLAT);
		xilinxDackageCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Label speedLabel = new Label(xilinxCompo, SWT.NULL);
		speedLabel.setText("Speed:"); //$NON-NLS-1$

		CCombo xilinxSpeedCombo = new CCombo(xilinxCompo, SWT.BORDER | SWT.READ_ONLY | SWT.FLAT);
		xilinxSpeedCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		// altera device configuration group
		Group alteraCompo = new Group(deviceCofigurationComposite, SWT.NONE);
		alteraCompo.setText("Device Configuration"); //$NON-NLS-1$
		alteraCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		alteraCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));

		Label alteraSpeedLabel = new Label(alteraCompo, SWT.NULL);
		alteraSpeedLabel.setText("Speed:"); //$NON-NLS-1$

		alteraSpeedCombo = new CCombo(alteraCompo, SWT.BORDER | SWT.READ_ONLY | SWT.FLAT);
		alteraSpeedCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// Both altera combos start with no items, and the listeners fill them later.
		alteraSpeedCombo.setItems(new String[0]);

		Label alteraDeviceLabel = new Label(alteraCompo, SWT.NULL);
		alteraDeviceLabel.setText("Device:"); //$NON-NLS-1$

		alteraDeviceCombo = new CCombo(alteraCompo, SWT.BORDER | SWT.READ_ONLY | SWT.FLAT);
		alteraDeviceCombo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		alteraDeviceCombo.setItems(new String[0]);

		// Rebuilds the altera device list whenever the speed text changes. The data field of the
		// device combo must hold the full List of AlteraDeviceModel. If it is null, nothing
		// changes. A device named "auto" is always kept, speed "any" keeps every device, and
		// otherwise only devices whose speed equals the trimmed speed text are kept. For example,
		// with devices auto, A with speed 6 and B with speed 7, a speed of "6" gives [auto, A].
		alteraSpeedCombo.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				String speedText = alteraSpeedCombo.getText();
				// The cast is unchecked, so it relies on whatever stored the combo data having put
				// an AlteraDeviceModel list there.
				List<AlteraDeviceModel> models = (List<AlteraDeviceModel>) alteraDeviceCombo.getData();
				List<String> result = new ArrayList<String>();

				if (models == null) {
					return;
				}

				for (AlteraDeviceModel model : models) {
					if (model.getName().equals("auto") || speedText.trim().equals("any")) {
						result.add(model.getName());
						continue;
					}

					if (speedText.trim().equals(model.getSpeed())) {
						result.add(model.getName());
					}
				}

				String[] items = new String[result.size()];
				result.toArray(items);
				alteraDeviceCombo.setItems(items);
				// Selects the first remaining name, which is "auto" when that device is present
				// and comes first in the list.
				alteraDeviceCombo.select(0);
			}
		});

		// These models wrap the same widget instances the listeners below change, so the listeners
		// and the platform operation share state through them.
		alteraDeviceGroupModel = new AlteraDeviceGroupModel(alteraSpeedCombo, alteraDeviceCombo);
		allViewersModel = new AllTableViewersModel(vendorViewer, techViewer, libraryCheckboxViewer);
		deviceVisibleModel = new DeviceVisibleModel(deviceCofigurationComposite, rightCompo, stackLayout, xilinxCompo, alteraCompo, false, false);
		xilinxDeviceGroupModel = new XilinxDeviceGroupModel(libraryCheckboxViewer, xilinxDeviceCombo, xilinxDackageCombo, xilinxSpeedCombo);

		xilinxDeviceCombo.addModifyListener(new XilinxDeviceComboModifyListener(xilinxDeviceGroupModel));
		xilinxDackageCombo.addModifyListener(new XilinxPackageComboModifyListener(xilinxDeviceGroupModel));
		// Each anonymous subclass calls super first so that the viewers and models are updated
		// before verifyLibrary reads the checked state.
		vendorViewer.addSelectionChangedListener(new VendorViewerSelectionChangedListener(allViewersModel, deviceVisibleModel) {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				super.selectionChanged(event);
				verifyLibrary();
			}
		});
		techViewer.addSelectionChangedListener(new TechnologyViewerSelectionChangedListener(xilinxDeviceGroupModel, alteraDeviceGroupModel) {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				super.selectionChanged(event);
				verifyLibrary();
			}
		});
		libraryCheckboxViewer.addCheckStateListener(new LibraryViewerCheckStateListener(xilinxDeviceGroupModel, alteraDeviceGroupModel) {

			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				super.checkStateChanged(event);
				verifyLibrary();
			}
		});

		// This must come after all the models are built, because AutoPilotPlatformOperation is
		// constructed from them.
		updateItemValues();
		return composite;
	}

	/**
	 * Loads the clock values, fills in missing platform names, and then lets
	 * AutoPilotPlatformOperation drive the tables and device combos from the repository. The
	 * platform names are filled before updatePlatformUI runs, so the UI sees them.
	 */
	private void updateItemValues() {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		cycleText.setText(apsRepo.getClockPeriod());
		clockUncertainryText.setText(apsRepo.getClockUncertainty());
		updateApsPlatformValue(apsRepo);

		AutoPilotPlatformOperation platformOperation = new AutoPilotPlatformOperation(allViewersModel, deviceVisibleModel, xilinxDeviceGroupModel,
				alteraDeviceGroupModel);
		platformOperation.updatePlatformUI(apsRepo);
	}

	/**
	 * Fills the platform names from the library list when no platform is set
	 * yet, leaving out custom search path libraries.
	 * 
	 * @param apsRepo
	 */
	private void updateApsPlatformValue(AutoPilotApsRepository apsRepo) {
		LibraryList libraryList = apsRepo.getLibraryList();
		// Returns without changes when there is no library list, when platform names already
		// exist, or when the list has no entries.
		if (libraryList == null || !apsRepo.getPlatforms().isEmpty() || libraryList.getLibrary().isEmpty()) {
			return;
		}

		List<String> uiLibraryList = new ArrayList<String>();
		List<String> exportInterfaceList = new ArrayList<String>();

		List<library> librarys = libraryList.getLibrary();
		for (library lib : librarys) {
			String value = lib.getValue();
			// Export interface paths are collected here, while the UI list keeps every library
			// that is not a custom search path library.
			if (isExportInterface(value)) {
				exportInterfaceList.add(value);
			}

			if (!isCustomLibrary(value, apsRepo)) {
				uiLibraryList.add(value);
			}
		}

		// This writes the names and saves the file while the page is still being built, before the
		// user presses OK.
		apsRepo.setPlatFormName(uiLibraryList);
		apsRepo.save();
	}

	/**
	 * Compares the trimmed value against the repository's custom search path list using the list's
	 * contains. For example, " foo " matches an entry "foo", but an entry stored with surrounding
	 * spaces would not match.
	 */
	private boolean isCustomLibrary(String value, AutoPilotApsRepository apsRepo) {
		List<String> customLibs = apsRepo.getCustomInSearchPathLibs();
		if (customLibs.contains(value.trim())) {
			return true;
		}
		return false;
	}

	private void verifyLibrary() {
		// The null check covers calls made before createContents has built the viewer.
		if (libraryCheckboxViewer != null) {
			Object[] elements = libraryCheckboxViewer.getCheckedElements();
			if (elements.length == 0) {
				setErrorMessage(true, "Library must be selected !");
			} else {
				// An empty message together with false clears any earlier error.
				setErrorMessage(false, "");
			}
		}
	}

	/**
	 * True only for three exact paths, compared after trimming.
	 */
	private boolean isExportInterface(String value) {
		if (value.trim().equals("xilinx/interface/plb46") || value.trim().equals("xilinx/interface/fsl")
				|| value.trim().equals("altera/sopc/sopc")) {
			return true;
		}
		return false;
	}

	@Override
	public void performOk() {
		// Values are saved before the change notification fires, so anything reacting to it reads
		// the saved repository.
		saveItemValues();
		AutoPilotPlatformUtil.fireSolutionChanged();
	}

	private void saveItemValues() {
		// Update repository
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		apsRepo.setClockPeriod(cycleText.getText().trim());
		apsRepo.setClockUncertainty(clockUncertainryText.getText().trim());

		// Only LibraryModel elements are kept, and any other checked object is ignored.
		Object[] objects = libraryCheckboxViewer.getCheckedElements();
		List<LibraryModel> lms = new ArrayList<LibraryModel>();
		for (Object o : objects) {
			if (o instanceof LibraryModel) {
				LibraryModel m = (LibraryModel) o;
				lms.add(m);
			}
		}

		List<String> platforms = new ArrayList<String>();
		List<String> customPlatformInSearchPath = new ArrayList<String>();
		String searchPath = "";

		// A search path custom library is stored as parent/name, and searchPath takes the parent
		// of each such library in turn. With checked custom libraries under p1 and then p2,
		// searchPath ends as "p2". All other libraries are stored by getPath.
		for (LibraryModel model : lms) {
			if (model.isSearchpathCustom()) {
				customPlatformInSearchPath.add(model.getParent().getName() + "/" + model.getName());
				searchPath = model.getParent().getName();
			} else {
				platforms.add(model.getPath());
			}
		}

		apsRepo.setPlatFormName(platforms);
		// Both lists replace the stored ones, so unchecking every library stores empty lists.
		apsRepo.setUICustomLibsInSearchPaths(searchPath, customPlatformInSearchPath);

		String vendorValue = "";
		// Only the first selected vendor counts; with no selection vendorValue stays "" and the
		// target saved is empty.
		IStructuredSelection iss = (IStructuredSelection) vendorViewer.getSelection();
		Object object = iss.getFirstElement();
		if (object instanceof VendorModel) {
			VendorModel model = (VendorModel) object;
			vendorValue = model.getName();
		}

		String targetInfo = "";
		if (vendorValue.equals("xilinx")) {
			String deviceValue = xilinxDeviceGroupModel.getDeviceCombo().getText();
			String packageValue = xilinxDeviceGroupModel.getPackageCombo().getText();
			String speedValue = xilinxDeviceGroupModel.getSpeedCombo().getText();
			// A xilinx target is stored only when device, package and speed are all non-empty,
			// joined as device:package:speed, for example "d:p:s"; otherwise it is "".
			if (!"".equals(deviceValue) && !"".equals(packageValue) && !"".equals(speedValue)) {
				targetInfo = deviceValue + ":" + packageValue + ":" + speedValue;
			} else {
				targetInfo = "";
			}
		}

		// For altera, the speed is stored on its own and the target is the device text alone,
		// which may be empty.
		if (vendorValue.equals("altera")) {
			apsRepo.setAlteraSpeed(alteraSpeedCombo.getText());
			targetInfo = alteraDeviceCombo.getText();
		}

		// Vendors other than xilinx and altera save an empty target.
		apsRepo.setTargetInformation(targetInfo);
		apsRepo.save();
	}

	/**
	 * Returns the same viewer the page validates and saves from, so checking elements through it
	 * affects what performOk stores.
	 */
	public CheckboxTableViewer getLibraryCheckboxViewer() {
		return libraryCheckboxViewer;
	}
}
