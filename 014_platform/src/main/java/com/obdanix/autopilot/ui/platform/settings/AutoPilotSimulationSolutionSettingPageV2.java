/*
 * Builds a settings page for the co-simulation flow, fills its controls from the solution
 * repository's SimFlow, and writes them back when the user confirms. createContents builds the
 * controls through createContainer and then calls updateItemValues. performOk runs saveItemValue,
 * which copies each shown control into the SimFlow and the argument helper, saves the repository
 * and announces the change. The show flags choose which controls exist, and both the load and save
 * passes test the same flags to skip absent widgets. The RTL language radio buttons and the
 * SystemC RTL state decide which dump-trace choices the read-only combo offers.
 */
package com.obdanix.autopilot.ui.platform.settings;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.platform.common.AutoSimOperationV2;
import com.obdanix.autopilot.ui.platform.models.AutoSimRTLSelectionModelV2;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AutoPilotSimulationSolutionSettingPageV2 extends AutoPilotSettingDialogPage {
	/**
	 * Dump-trace choices used when SystemC RTL is not the active selection.
	 */
	private static final String[] DUMP_TRACE_OPTIONS_OTERH = {"none","all"};
	/**
	 * Dump-trace choices used when SystemC RTL is active or the SystemC radio button is picked.
	 */
	private static final String[] DUMP_TRACE_OPTIONS_SYSTEMC = {"none","all","port","port_hier"};
	
	protected AutoPilotApsRepository apsRepo;
	private Button donotAskButton;
	private Button opflagButton;
	private Button setupOnlyButton;
	/**
	 * The show flags are read when the controls are built and again when they are loaded and
	 * saved, so they have to be set before createContents runs and left alone afterwards;
	 * otherwise the load and save passes reach widgets that were never created and are still null.
	 */
	private boolean showCoSimArguments = true;
	private boolean showTrace = true;
	private boolean showTool = true;
	private boolean showMFlags = true;
	private boolean showDonotAsk = true;
	
	/**
	 * The project and solution argument values are filled in by the helper's getInitialInputArgs.
	 */
	protected String prjInputArgs;
	protected String prjLinkerFlag;
	protected String sltInputArgs;
	protected String sltLinkerFlag;
	private String inputArguments;
	private String linkerFlag;
	private Combo dumpTraceCombo;
	private AutoSimOperationV2 autoSimOperation;
	private Button reduceDiskpaceButton;
	private Text libraryDirectoryText;

	/**
	 * This constructor leaves apsRepo null, but building, loading and saving the controls all
	 * dereference it, so it has to be assigned before createContents runs.
	 */
	public AutoPilotSimulationSolutionSettingPageV2(Shell shell,
			AutoPilotSettingsDialog containerDialog) {
		super(AutoPilotPlatFormImages.getImage("auto_sim_action_image"), shell,
				containerDialog);
	}
	
	public AutoPilotSimulationSolutionSettingPageV2(Shell shell,
			AutoPilotSettingsDialog containerDialog,AutoPilotApsRepository apsRepo) {
		super(AutoPilotPlatFormImages.getImage("auto_sim_action_image"), shell,
				containerDialog);
		this.apsRepo=apsRepo;
	}

	/**
	 * Binds the shared argument-editing helper to this page's shell and resource, so the argument
	 * group it builds works against the same project as the rest of the page.
	 */
	private CoSimArgumentEditingHelper coSimArgsEditing = new CoSimArgumentEditingHelper() {
		@Override
		protected Shell getShell() {
			return AutoPilotSimulationSolutionSettingPageV2.this.getShell();
		}

		@Override
		protected IResource getResource() {
			return AutoPilotSimulationSolutionSettingPageV2.this.getResource();
		}
		
		// A non-empty solution value overrides the project value. For example, a solution value of
		// "" and a project value of "-n 5" yield "-n 5", while a solution value of "-x" yields
		// "-x". The chosen value is also stored in inputArguments for getInputArguments.
		@Override
		protected String getInitialInputArgs() {
			prjInputArgs = super.getInitialInputArgs();
			
			sltInputArgs = apsRepo
					.getSimulatinArgv();
			inputArguments = sltInputArgs.length() == 0 ? prjInputArgs
					: sltInputArgs;

			return inputArguments;
		}

	};

	/**
	 * All controls are built before updateItemValues runs, because loading writes straight into
	 * those widgets.
	 */
	@Override
	protected Composite createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		composite.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));

		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));
		createContainer(container);

		Label seperateLabel = new Label(composite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_END);
		seperateLabel.setLayoutData(gd);

		// The check box shows the inverse of SimFlow's ask-again setting, both when loading and
		// when saving.
		if (showDonotAsk) {
			donotAskButton = new Button(composite, SWT.CHECK);
			donotAskButton
					.setText("Do not show this dialog box again.");
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
			donotAskButton.setLayoutData(gridData);
		}
		updateItemValues();

		return composite;
	}

	/**
	 * Copies SimFlow and tool settings into the controls, guarded by the same flags that decided
	 * whether each control was built.
	 */
	protected void updateItemValues() {
		if (showTool){
			autoSimOperation.updateUIValue(apsRepo);
		}
		
		SimFlow simFlow = getSimFlow();

		if (showMFlags) {
			opflagButton.setSelection(simFlow.isOptimizeCompile());
			setupOnlyButton.setSelection(simFlow.isSetup());
		}

		if (showTrace) {
			selectCombo(dumpTraceCombo, simFlow.getDumpTrace());
		}

		if (showDonotAsk) {
			donotAskButton.setSelection(!simFlow.isAskAgain());
		}
		
		// The reduce-diskspace and library-directory controls are always created, but they die
		// with the options group when createContainer disposes it. The isDisposed test avoids
		// touching them in that case.
		if (!reduceDiskpaceButton.isDisposed()) {
			if (simFlow.isReduceDiskspace()) {
				reduceDiskpaceButton.setSelection(true);
			}
			else {
				reduceDiskpaceButton.setSelection(false);
			}
			libraryDirectoryText.setText(simFlow.getLibraryDirectory());
		}
	}

	/**
	 * Matches the stored value by exact string. Anything unmatched falls back to the first item,
	 * for example a stored "port" while the two-item non-SystemC list is shown ends up selecting
	 * "none".
	 */
	private void selectCombo(Combo combo, String value) {
		int count = combo.getItemCount();
		for (int i = 0; i < count; i++) {
			if (combo.getItem(i).equals(value)) {
				combo.select(i);
				return;
			}
		}
		combo.select(0);
	}

	protected SimFlow getSimFlow() {
		return apsRepo.getCoSimFlow();
	}

	/**
	 * The order matters: every control is copied into SimFlow and the argument helper before
	 * apsRepo.save() runs, and listeners are notified only after saving.
	 */
	protected void saveItemValue() {
		if (showTool){
			autoSimOperation.saveUIValue(apsRepo);
		}
		SimFlow simFlow = getSimFlow();

		if (showMFlags) {
			simFlow.setOptimizeCompile(opflagButton.getSelection());
			simFlow.setSetup(setupOnlyButton.getSelection());
		}

		// A selection index always exists here, because initialDumpTraceCombo selects item 0
		// whenever it fills the list and the read-only combo cannot be cleared by typing.
		if (showTrace) {
			simFlow.setDumpTrace(dumpTraceCombo.getItem(dumpTraceCombo
				.getSelectionIndex()));
		}
		
		if (showDonotAsk) {
			simFlow.setAskAgain(!donotAskButton.getSelection());
		}

		if (showCoSimArguments) {
			coSimArgsEditing.doSet(apsRepo);
		}
		// The reduce-diskspace and library-directory controls are written unless their group was
		// disposed.
		if (!reduceDiskpaceButton.isDisposed()) {
			simFlow.setReduceDiskspace(reduceDiskpaceButton.getSelection());
			String libDirectory = libraryDirectoryText.getText();
			// Under MinGW the typed path goes through convertBackSlash before it is stored.
			if (AutoPilotUtil.isMinGW()) {
				libDirectory = AutoPilotMinGWUtil.convertBackSlash(libDirectory);
			}
			simFlow.setLibraryDirectory(libDirectory);
		}

		apsRepo.save();
		AutoPilotPlatformUtil.fireSolutionChanged();
	}

	/**
	 * The tool group is built before the options group, so the radio listeners are attached while
	 * dumpTraceCombo is still null. They read the field only when clicked, by which time the combo
	 * exists.
	 */
	protected void createContainer(Composite container) {
		if (showTool){
			createToolRTLSelectionCompo2(container);
		}
		

		Group optionsGroup = new Group(container, SWT.NONE);
		optionsGroup.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));
		optionsGroup
				.setLayoutData(AutoPilotGridLayoutFactory
						.createFillHorizontalGridData(1));
		optionsGroup.setText("Options");
		createOptionsGroup(optionsGroup);
		// With all three flags off, the whole group is removed, which also takes the
		// reduce-diskspace and library-directory controls with it.
		if (!showMFlags && !showTool && !showTrace)
			optionsGroup.dispose();

		Composite lflagCompo = new Composite(container, SWT.NONE);
		lflagCompo.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(2));
		lflagCompo
				.setLayoutData(AutoPilotGridLayoutFactory
						.createFillHorizontalGridData(1));

		// When enabled, the argument group is created and later written back through doSet in
		// saveItemValue.
		if (showCoSimArguments) {
			coSimArgsEditing.createCoSimArgumentGroup(container);
		}
	}

	/**
	 * The trace combo's first list comes from the repository's SystemC RTL state. After that, the
	 * radio buttons replace the list on each selection.
	 */
	private void createOptionsGroup(Group optionsGroup) {
		if (showMFlags) {
			Composite setupOnlyComp = new Composite(optionsGroup, SWT.NONE);
			setupOnlyComp.setLayout(AutoPilotGridLayoutFactory
					.createCommonGridLayout(1));
			setupOnlyComp.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(1));

			setupOnlyButton = new Button(setupOnlyComp, SWT.CHECK);
			setupOnlyButton.setSelection(false);
			setupOnlyButton.setText("Setup Only");
		}

		if (showTrace) {
			Composite traceLevelComp = new Composite(optionsGroup,
					SWT.NONE);
			traceLevelComp.setLayout(AutoPilotGridLayoutFactory
					.createCommonGridLayout(2));
			traceLevelComp.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(1));

			Label toolLabelLabel = new Label(traceLevelComp, SWT.NONE);
			toolLabelLabel.setText("Dump Trace");

			dumpTraceCombo = new Combo(traceLevelComp, SWT.READ_ONLY);
			if (apsRepo.getSystemCSimRTL().isActive()){
				initialDumpTraceCombo(DUMP_TRACE_OPTIONS_SYSTEMC);
			}
			else {
				initialDumpTraceCombo(DUMP_TRACE_OPTIONS_OTERH);
			}

		}

		if (showMFlags) {
			Composite optimizationCompo = new Composite(optionsGroup, SWT.NONE);
			optimizationCompo.setLayout(AutoPilotGridLayoutFactory
					.createCommonGridLayout(1));
			optimizationCompo.setLayoutData(AutoPilotGridLayoutFactory
					.createFillHorizontalGridData(1));

			opflagButton = new Button(optimizationCompo, SWT.CHECK);
			opflagButton.setSelection(false);
			opflagButton.setText("Optimizing Compile");
		}

		// Unlike the flagged controls above, the reduce-diskspace and library-directory controls
		// are built regardless of any show flag.
		Composite optimizationCompo = new Composite(optionsGroup, SWT.NONE);
		optimizationCompo.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(1));
		optimizationCompo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));

		reduceDiskpaceButton = new Button(optimizationCompo, SWT.CHECK);
		reduceDiskpaceButton.setSelection(false);
		reduceDiskpaceButton.setText("Reduce Diskspace");
		
		Composite compo = new Composite(optionsGroup, SWT.NONE);
		compo.setLayout(AutoPilotGridLayoutFactory
				.createCommonGridLayout(2));
		compo.setLayoutData(AutoPilotGridLayoutFactory
				.createFillHorizontalGridData(1));
		new Label(compo, SWT.NONE).setText("Library Directory");
		libraryDirectoryText = new Text(compo, SWT.BORDER);
		libraryDirectoryText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		libraryDirectoryText.setText("");
	}
	

	/**
	 * Builds the simulator combo and the RTL language radios, then wraps them in the operation
	 * object that updateItemValues and saveItemValue use to load and save tool choices.
	 */
	private void createToolRTLSelectionCompo2(Composite container){
		Group rtlSelectionComposite = new Group(container, SWT.NONE);
		rtlSelectionComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		rtlSelectionComposite.setText("Verilog/VHDL Simulator Selection");
		rtlSelectionComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));

		Composite toolCompo = new Composite(rtlSelectionComposite, SWT.NONE);
		toolCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(2));
		toolCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(2));

		// empty label in front of the simulator combo
		new Label(toolCompo, SWT.NONE);

		Combo toolCombo = new Combo(toolCompo, SWT.READ_ONLY);
		GridData gd = new GridData();
		gd.widthHint = 100;
		toolCombo.setLayoutData(gd);

		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		AutoPilotAppRepository prjRespository = AutoPilotAppRepository.getInstance(currentProject);
		String prjType = prjRespository.getProjectType();
		boolean isWindows = AutoPilotUtil.isWindows();
		String[] vhdlItems = {"Auto","XSim","ISim","ModelSim","NCSim","VCS","Riviera"};

		// The simulator list depends on project type and platform. A SystemC project on Windows
		// ends with just ModelSim and Riviera, and non-SystemC on Windows gets five entries.
		if (prjType.equals("SystemC")){
			vhdlItems = new String[] {"ModelSim","VCS","Riviera"};
		}

		if (isWindows) {
			vhdlItems = new String[] {"Auto","XSim","ISim","ModelSim","Riviera"};

			if (prjType.equals("SystemC")){
				vhdlItems = new String[] {"ModelSim","Riviera"};
			}
		}

		toolCombo.setItems(vhdlItems);
		toolCombo.select(0);

		Group rtlLanguageComposite = new Group(container, SWT.NONE);
		rtlLanguageComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		rtlLanguageComposite.setText("RTL Selection");
		rtlLanguageComposite.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(3));
		rtlLanguageComposite.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));

		Composite systemcCompo = new Composite(rtlLanguageComposite, SWT.NONE);
		systemcCompo.setLayout(new FillLayout(SWT.HORIZONTAL));
		systemcCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		
		Button systemcButton = new Button(systemcCompo, SWT.RADIO);
		systemcButton.setText("SystemC");
		// Each language radio refills the trace combo, which also resets its selection to the
		// first item.
		systemcButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				initialDumpTraceCombo(DUMP_TRACE_OPTIONS_SYSTEMC);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		systemcButton.setSelection(true);
		
		Button verilogButton = new Button(systemcCompo, SWT.RADIO);
		verilogButton.setSelection(false);
		verilogButton.setText("Verilog");
		verilogButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				initialDumpTraceCombo(DUMP_TRACE_OPTIONS_OTERH);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		Button vhdlButton = new Button(systemcCompo, SWT.RADIO);
		vhdlButton.setSelection(false);
		vhdlButton.setText("VHDL");
		vhdlButton.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				initialDumpTraceCombo(DUMP_TRACE_OPTIONS_OTERH);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// The model keeps references to the combo and radio widgets, so the operation reads and
		// writes them directly.
		AutoSimRTLSelectionModelV2 rtlSelectionModel = new AutoSimRTLSelectionModelV2(toolCombo, systemcButton, verilogButton, vhdlButton);
		autoSimOperation = new AutoSimOperationV2(rtlSelectionModel);
		
	}
	
	/**
	 * Inserting from last to first at index 0 keeps the array order. For
	 * {"none","all","port","port_hier"}, the inserts go port_hier, then port, all and none, each
	 * at the front, which leaves none, all, port, port_hier.
	 */
	private void initialDumpTraceCombo(String[] items) {
		// The combo is null when showTrace is off, yet the radio listeners still call this method.
		if (dumpTraceCombo == null) {
			return;
		}
		dumpTraceCombo.removeAll();
		int size = items.length;
		for (int i = size - 1; i >= 0; i--) {
			dumpTraceCombo.add(items[i], 0);
		}
		if (dumpTraceCombo.getItemCount() > 0) {
			dumpTraceCombo.select(0);
		}
	}

	@Override
	public void performOk() {
		saveItemValue();
	}
	
	
	public boolean isValidLibDirectory() {
		// A null or disposed field means the control is not shown, so there is nothing to check.
		if (libraryDirectoryText == null || libraryDirectoryText.isDisposed()) {
			return true;
		}
		String directory = libraryDirectoryText.getText().trim();
		if (directory.length() == 0) {
			return true;
		}
		// The empty second argument adds nothing, so the path is just the trimmed text.
		Path path = Paths.get(directory, "");
		// Any existing entry passes, including a plain file. With NOFOLLOW_LINKS, a symbolic link
		// counts as existing even when its target does not.
		if (Files.exists(path, LinkOption.NOFOLLOW_LINKS)) {
			return true;
		}
		MessageDialog.openError(Display.getCurrent().getActiveShell(), "Invalid Directory",
				"The input of \"Library Directory\" is not a valid directory.");
		return false;
	}
	
	/**
	 * The only check is the library directory, so an invalid entry shows its error dialog here and
	 * the caller gets false.
	 */
	@Override
	public boolean validate() {
		if (!isValidLibDirectory()) {
			return false;
		}
		return true;
	}

	public boolean isShowCoSimArguments() {
		return showCoSimArguments;
	}

	public void setShowCoSimArguments(boolean showInputArguments) {
		this.showCoSimArguments = showInputArguments;
	}

	public boolean isShowTrace() {
		return showTrace;
	}

	public void setShowTrace(boolean showTrace) {
		this.showTrace = showTrace;
	}

	public boolean isShowTool() {
		return showTool;
	}

	public void setShowTool(boolean showTool) {
		this.showTool = showTool;
	}

	/**
	 * This value is null until the helper's getInitialInputArgs has run.
	 */
	public String getInputArguments() {
		return inputArguments;
	}

	public String getLinkerFlag() {
		return linkerFlag;
	}

	public CoSimArgumentEditingHelper getCoSimArgsEditing() {
		return coSimArgsEditing;
	}

	public boolean isShowMFlags() {
		return showMFlags;
	}

	public void setShowMFlags(boolean showMFlags) {
		this.showMFlags = showMFlags;
	}

	public boolean isShowDonotAsk() {
		return showDonotAsk;
	}

	public void setShowDonotAsk(boolean showDonotAsk) {
		this.showDonotAsk = showDonotAsk;
	}
	
	
}
