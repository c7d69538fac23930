/*
 * Runs the C/RTL cosimulation flow from a menu action, action delegate or command handler. run
 * checks for a C test bench, an active solution and synthesis reports, then builds one option
 * string from the application and solution repositories, removes duplicate tokens from it and
 * hands it to runAutoSIM. That method writes the options into the cosim Tcl file and runs the
 * external tool on it inside a Job started from a background thread, streaming output to the
 * console and counting errors and warnings. Process events with state 4 and 5 announce start and
 * end: events of this flow's own eventType swap the Run/Stop icon and text, while other flows'
 * events enable or disable this one. The static process and isCancel are shared by all instances,
 * so a cancel acts on whichever process was last started.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.SolutionFile.Rtl;
import com.obdanix.autopilot.ui.models.SolutionFile.RtlNames;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.models.SolutionFile.UIAutoSimTools;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.console.AutoPilotConsole;
import com.obdanix.autopilot.ui.platform.console.StreamToConsole;
import com.obdanix.autopilot.ui.platform.dialogs.AutoSimActionDialog;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.listeners.ICurrentSolutionChangedListener;
import com.obdanix.autopilot.ui.platform.process.AutoPilotProcessHandler;
import com.obdanix.autopilot.ui.platform.service.FlowServiceProvider;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSimulationSolutionSettingPageV2;
import com.obdanix.autopilot.ui.platform.util.AESLPerspectiveUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConsoleUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotIResouceUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotLaunchUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotProcessUtil;
import com.obdanix.autopilot.ui.platform.util.guiflow.JobListener4DeleteTclFile;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.menus.UIElement;

/**
 * Protected flow fields and hook methods (getRepository, setExtraOption, getPostCommandJobs,
 * getFlowServiceID, addToolOptions) let subclasses reuse the same run path with other labels,
 * repositories and post steps. runAutoSim checks for CSimAction to pick the console heading and
 * flow type.
 */
public class AutoPilotSIMWorkbenchActionV2 extends Action implements
		IWorkbenchWindowActionDelegate, IAutoPilotProcessListener,
		ICurrentSolutionChangedListener, IHandler, IElementUpdater {

	/**
	 * Set by init, setWindow, execute and each process event; its shell parents the dialogs.
	 */
	protected IWorkbenchWindow window;
	/**
	 * Re-read from the platform at each run(IAction), so a value passed to the constructor lasts
	 * only until then.
	 */
	protected IProject currentProject;
	private IAction pluginAction;
	/**
	 * Job from the latest process event of any type; run(IAction) cancels instead of starting
	 * while it is RUNNING.
	 */
	private Job runJob;
	// used to keep track of current task state
	private boolean isOtherProcessing = false;
	/**
	 * Reset at the start of each run thread, filled from the console scan in runAutoSim and shown
	 * afterward by showResultMessage.
	 */
	protected int warningMessageCount = 0;
	protected int errorMessageCount = 0;
	/**
	 * Static, so one process slot is shared by every instance; overwritten at each start and read
	 * by killProcess.
	 */
	private static Process process;
	/**
	 * Static cancel flag shared by all instances; set by cancelAll and by currentSolutionChanged
	 * when no project is open, cleared at each run(IAction).
	 */
	protected static boolean isCancel;
	/**
	 * When true, runAutoSIM refuses to launch; reset to false at every run(IAction).
	 */
	private boolean doingNoting = false;

	// flow related attaributes
	protected String flow = "cosim";
	/**
	 * Used for the action text, the job name, the Run/Stop labels and the result message.
	 */
	protected String flowLabel = "C/RTL Cosimulation";
	/**
	 * Key passed to AutoPilotPlatFormImages for the idle icon.
	 */
	protected String flowActionImage = "auto_sim_action_image";
	protected boolean containsToolOption = true;
	protected boolean containsTraceOption = true;
	protected boolean containsMFlagsOption = true;
	/**
	 * When true, doRun skips the option dialog even if the solution asks for it each time.
	 */
	protected boolean donotShowDialog = false;
	/**
	 * When true, doRun neither requires syn/report nor asks about a modified solution.
	 */
	protected boolean ignoreSyn = false;
	/**
	 * Decides whether the solution's simulation argv may override the application argv in the
	 * option builders.
	 */
	protected boolean respectSolutionArgv = true;
	protected Object repo = null;
	/**
	 * Receives the tool's merged output; closed by cleanConsole on cancel.
	 */
	private StreamToConsole streamToConsole = new StreamToConsole();
	/**
	 * Icon and text pushed to UI elements by updateElement; set by updateIcon.
	 */
	protected ImageDescriptor ui_icon;
	protected String ui_text;
	/**
	 * Tags events fired by this flow; processStateChanged compares incoming event types against
	 * it.
	 */
	protected int eventType = 1;
	/**
	 * Idle icon, kept so updateIcon can restore it after a run.
	 */
	private ImageDescriptor imageDesc;
	/**
	 * Path of the generated Tcl file, set inside the job and passed with the process to the
	 * process handler and the Activator.
	 */
	private String tclFilePath;
	
	/**
	 * Unregisters the process listener that the no-argument constructor added.
	 */
	public void dispose() {
		Activator.getDefault().removeProcessChangedListener(this);		
	}
	 
	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;	
	}

	/**
	 * Registers for process events, sets label and icon from flowLabel and flowActionImage, and
	 * caches the project and workbench window.
	 */
	public AutoPilotSIMWorkbenchActionV2() {
		Activator.getDefault().addProcessChangedListener(this);
		this.setupTileAndImage();
		this.currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		this.initialWorkbenchWindow();
	}
	
	/**
	 * Solution-change registration is separate; neither constructor calls it.
	 */
	protected void init() {
		Activator.getDefault().addSolutionListener(this);		
	}

	private void initialWorkbenchWindow() {
		this.window = AutoPilotPlatformUtil.getWorkbenchWindow();
	}

	/**
	 * Does not register for process events, so runs do not update this instance's icon or
	 * enablement.
	 */
	public AutoPilotSIMWorkbenchActionV2(IProject currentProject) {
		this.setupTileAndImage();
		this.initialWorkbenchWindow();
		this.currentProject = currentProject;
	}

	/**
	 * Reads flowLabel and flowActionImage at construction time.
	 */
	protected void setupTileAndImage() {
		this.setText(flowLabel);
		imageDesc = AutoPilotPlatFormImages.getImageDescriptor(flowActionImage);
		this.setImageDescriptor(imageDesc);
	}
	
	/**
	 * Menu entry point: clears doingNoting and isCancel, refreshes currentProject, then warns,
	 * cancels or starts depending on the test bench files and the running job.
	 */
	@Override
	public void run(IAction action) {
		doingNoting = false;
		isCancel = false;
		this.currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		// the test bench files are foundation of cosimulation
		if (currentProject == null){
			return;
		}
		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(currentProject);		
		List<file> tbFiles = appRepo.getTBFiles();
		if (tbFiles == null || tbFiles.isEmpty()) {
			// syncExec shows the warning on the UI thread and waits for it; the return inside only
			// ends the Runnable, and the method ends right after.
			Display.getDefault().syncExec(new Runnable() {

				@Override
				public void run() {
					MessageDialog.openWarning(window.getShell(),
							"Missing C Test Bench", "There is no C test bench!");
					return;
				}
			});
		} else {
			// A second trigger while the job is running acts as Stop, matching the Stop icon set
			// by updateIcon.
			if (runJob != null && runJob.getState() == Job.RUNNING) {
				cancelAll();
				return;
			}
			this.doRun();
		}
	}
	
	/**
	 * Kills the process tree, reports the cancel in red, closes the console stream, marks the job
	 * cancelled and fires state 5 so the icon returns to Run. Expects runJob to be non-null, which
	 * run(IAction) ensures before calling.
	 */
	public void cancelAll(){
		isCancel = true;
		killProcess();
		cleanConsole();
		runJob.done(Status.CANCEL_STATUS);
		fireProcessChangeEvent(runJob);
	}

	private void cleanConsole() {
		AutoPilotConsole console = AutoPilotConsole.getInstance();
		String cancelMessage = "Task has been canceled!";
		console.addMsgToConsole(cancelMessage,
				console.getRedMessageConsoleStream());
		streamToConsole.close();	
	}

	private void fireProcessChangeEvent(Job job) {
		// State 5 marks the end of a run; listeners restore the Run icon and re-enable other
		// flows.
		AutoPilotProcessUtil.fireProcessChanged(eventType, 5, job);
	}

	/**
	 * Uses the static process, so it acts on the last process started by any instance, and hands
	 * tclFilePath to the handler.
	 */
	private void killProcess() {
		if (process != null) {
			AutoPilotProcessHandler processHandler = new AutoPilotProcessHandler(process, tclFilePath);
			processHandler.killProcessTree();
		}
	}
	
	/**
	 * Checks in order: active solution, synthesis reports, closing sim editors, confirming a
	 * modified solution; then it chooses the dialog or direct path. Any failed check ends the run
	 * without starting a job.
	 */
	protected void doRun() {
		IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
		if (activeSolutionFile == null) {
			// we need to check if there is any active solution
			MessageDialog.openWarning(window.getShell(), "No Active Solution",
					"Please set an active solution first!");
			return;
		}
		
		// The solution file's parent is the solution folder that holds syn and sim.
		IFolder solutionFolder = (IFolder) activeSolutionFile.getParent();
		//Check synthesis
		IFolder reportFolder = solutionFolder.getFolder("syn").getFolder("report");
		// The existence of syn/report is taken as proof that synthesis has run.
		if (!reportFolder.exists() && !ignoreSyn) {
			MessageDialog.openWarning(null, "Warning", "Please run synthesis first.");
			return;
		}
		
		//Close sim folder files
		IFolder simFolder = solutionFolder.getFolder("sim");
		// Editors on files under sim are closed first; sim/report is where postRunCommand later
		// looks for the result.
		if(simFolder.exists()) {
			CommonUIUtil.closeAllFileEditorsInFolder(window, simFolder);
		}
		
		AutoPilotApsRepository apsRepo = (AutoPilotApsRepository) this.getRepository();
		// Cancel stops here; OK runs with the modified settings.
		if (apsRepo.isSolutionDirty() && !ignoreSyn) {
			boolean confirm = MessageDialog.openConfirm(
					window.getShell(),
					"Warning",
					"Settings (source, directives, constraints, ...) have been modified for this solution,\n"
					+ "Press OK to ignore and continue.\nPress Cancel to stop and re-synthesize if needed.");
			if (!confirm) {
				return ;
			}
		}

		// Takes the dialog path only while the solution still asks each time and the subclass
		// allows it.
		if (apsRepo.isAutoSimAskAgain() && !donotShowDialog) {
			this.runWithDialog(activeSolutionFile);
		} else {
			String[] optionValue = getAutoSimOption(currentProject);
			setRTLWaringingDialogFlag(optionValue);

			this.runAutoSIM(optionValue);
		}
	}
	
	/**
	 * Subclasses may return another repository; callers in this class cast the result to
	 * AutoPilotApsRepository.
	 */
	protected Object getRepository() {
		return AutoPilotApsRepository.getInstance(AutoPilotSolutionUtil.getActiveSolution(currentProject));
	}

	private void setRTLWaringingDialogFlag(String[] optionValue) {
	}
	
	/**
	 * Options are read only after the dialog returns OK; Cancel starts nothing. setExtraOption
	 * then lets subclasses add values from the dialog.
	 */
	protected void runWithDialog(IFile activeSolutionFile){
		if (activeSolutionFile != null || !respectSolutionArgv) {
			AutoSimActionDialog dialog = createDialog(window.getShell(), currentProject, activeSolutionFile);
			// get the user selection from the dialog box
			if (dialog.open() == Window.OK) {
				String[] optionValue = getAutoSimOption(currentProject);
				setRTLWaringingDialogFlag(optionValue);	
				optionValue = setExtraOption(optionValue, dialog, currentProject);
				runAutoSIM(optionValue);
			}
		}
	}
	
	/**
	 * Hook for subclasses; here the options pass through unchanged.
	 */
	protected String[] setExtraOption(String[] optionValue, AutoSimActionDialog dialog, IProject currentProject) {
		return optionValue;
	}
	
	/**
	 * The dialog wraps the simulation settings page bound to the active solution's repository.
	 */
	protected AutoSimActionDialog createDialog(Shell shell, IProject currentProject, IFile activeSolutionFile) {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(activeSolutionFile);
		final AutoSimActionDialog dialog = new AutoSimActionDialog(activeSolutionFile, new AutoPilotSimulationSolutionSettingPageV2(shell, null, apsRepo), shell);
		return dialog;
	}
	
	/**
	 * Builds a single option string from the application repository and the solution's cosim flow;
	 * addToolOptions then appends RTL and tool flags and stores it as the only array element. With
	 * setup on, ldflags "-lm", trace "all", argv "in.dat", no library, tool Auto and no active RTL
	 * entries, the result is {"-setup -ldflags {-lm} -trace_level all -argv {in.dat} "}.
	 */
	public String[] getAutoSimOption(IProject currentProject) {
		ArrayList<String> commands = new ArrayList<String>();

		String options = "";

		String appFlag = null;
		String appInputArgs = null;
		String sltInputArgs = null;

		AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(currentProject);
		appFlag = appRepo.getCSimFlow().getLdflags();
		// Nulls become empty strings so syncLdflagsAndInputArgs can compare them with equals.
		if (appFlag == null){
			appFlag = "";
		}
		
		appInputArgs = appRepo.getRoot()
				.getSimulation().getArgv();
		if (appInputArgs == null){
			appInputArgs = "";
		}

		// Writes the application's linker flags and argv into the project build settings when they
		// differ, before any option is built.
		syncLdflagsAndInputArgs(appFlag, appInputArgs);

		// set the setup option
		boolean optionSetup = this.getOptionSetup();
		if (optionSetup) {
			options = options + "-setup" + " ";
		}

		// add the -O option
		boolean optionO = getOptionOptimizeCompile();
		if (optionO) {
			options = options + "-O" + " ";
		}

		// add the reduce Diskspace option
		boolean optionReduceDiskSpace = this.getSimFlow().isReduceDiskspace();
		if (optionReduceDiskSpace) {
			options = options + "-reduce_diskspace" + " ";
		}

		// set mFlags option
		String optionMFlags = getOptionMFlags();
		// Only non-blank mflags are added, unbraced, so their words become separate tokens.
		if (optionMFlags != null && optionMFlags.trim().length() > 0) {
			options = options + "-mflags "
					+ optionMFlags + ' ';
		}
		String inputArgs = appInputArgs;
		if (respectSolutionArgv) {
			sltInputArgs = getSimulatinArgv();
			// An empty solution argv keeps the application argv. A non-empty one replaces it, and
			// so does a null one, which leaves no -argv flag at all.
			if (sltInputArgs == null
					|| sltInputArgs.length() != 0) {
				inputArgs = sltInputArgs;
			}
		}

		// Linker flags are trimmed and wrapped in braces, which keeps their spaces inside one Tcl
		// word.
		if (appFlag != null && !appFlag.trim().equals("")) {
			options = options + "-ldflags" + " {" + appFlag.trim() + "}"
					+ " ";
		}

		options = this.addTraceOptions(options);
		// The library directory is quoted so it may contain spaces; nothing is added when none is
		// configured.
		options = options + getLibraryDirectory(AutoPilotSolutionUtil.getActiveSolution(currentProject));
		// The trimmed value is written back to inputArgs before the length check, so surrounding
		// whitespace never reaches the braces.
		if (inputArgs != null && (inputArgs = inputArgs.trim()).length() > 0) {
			options = options + "-argv" + " {" + inputArgs + "}" + " ";
		}

		this.addToolOptions(commands, options);

		String[] result = new String[commands.size()];
		commands.toArray(result);
		return result;
	}

	/**
	 * Reads the library directory from the given solution's cosim flow, not through getRepository.
	 */
	private String getLibraryDirectory(IFile solutionFile) {
		AutoPilotApsRepository aps = AutoPilotApsRepository
				.getInstance(solutionFile);
		String library = aps.getCoSimFlow().getLibraryDirectory();
		if (library != null && library.length() > 0) {
			return "-compiled_library_dir \"" + library + "\" ";
		} else {
			return "";
		}
	}

	/**
	 * Builds the same option string as getAutoSimOption, but for an explicit solution file. Every
	 * flag comes straight from that solution's cosim flow instead of the overridable getters, and
	 * -argv is placed before -compiled_library_dir.
	 */
	public String[] getAutoSimOption4ScriptTcl(IProject currentProject, IFile solutionFile) {
		ArrayList<String> commands = new ArrayList<String>();

		String options = "";

		String appFlag = null;
		String appInputArgs = null;
		String sltInputArgs = null;

		AutoPilotApsRepository aps = AutoPilotApsRepository
				.getInstance(solutionFile);
		AutoPilotAppRepository appRepo = AutoPilotAppRepository
				.getInstance(currentProject);
		appFlag = appRepo.getCSimFlow().getLdflags();
		if(appFlag == null){
			appFlag = "";
		}
		
		appInputArgs = appRepo.getRoot()
				.getSimulation().getArgv();
		if(appInputArgs == null){
			appInputArgs = "";
		}
		
		syncLdflagsAndInputArgs(appFlag,appInputArgs);
		
		SimFlow simFlow = aps.getCoSimFlow();
		// set the setup option
		boolean optionSetup = simFlow.isSetup();
		if (optionSetup) {
			options = options + "-setup" + " ";
		}

		// add the -O option
		boolean optionO = simFlow.isOptimizeCompile();
		if (optionO) {
			options = options + "-O" + " ";
		}

		// add the reduce Diskspace option
		boolean optionReduceDiskSpace = simFlow.isReduceDiskspace();
		if (optionReduceDiskSpace) {
			options = options + "-reduce_diskspace" + " ";
		}

		// set mFlags option
		String optionMFlags = simFlow.getMflags();
		if (optionMFlags != null && optionMFlags.trim().length() > 0) {
			options = options + "-mflags "
					+ optionMFlags + ' ';
		}
		String inputArgs = appInputArgs;
		if(respectSolutionArgv){
			sltInputArgs = aps.getSimulatinArgv();
			if(sltInputArgs == null || sltInputArgs.length() != 0){
				inputArgs = sltInputArgs;
			}
			
		}
		
		if (appFlag != null && !appFlag.trim().equals("")) {
			options = options + "-ldflags" + " {" + appFlag.trim()
					+ "}" + " ";
		}

		// Any level other than "none" is passed through as given; for example "all" adds
		// "-trace_level all ".
		String traceOption = simFlow.getDumpTrace();
		if (!traceOption.equals("none")) {
			options = options + "-trace_level" + " " + traceOption + " ";
		}

		if (inputArgs != null && (inputArgs = inputArgs.trim()).length() > 0) {
			options = options + "-argv" + " {" + inputArgs + "}" + " ";
		}

		options = options + this.getLibraryDirectory(solutionFile);
		
		// set the tool option
		String toolName = simFlow.getToolName().getLiteral();
		
		// if tool is UIAutoSimTools.SKIP, we shall skip the tool parameter
		if (!UIAutoSimTools.get(toolName).equals(UIAutoSimTools.SKIP)) {
			// get VHDL RTL
			Rtl autosimVhdl = aps.getVHDLSimRTL();
			// VHDL is added only when a tool is chosen; SKIP omits both the VHDL RTL flag and
			// -tool.
			if (autosimVhdl.isActive()) {
				options = options + "-rtl vhdl" + " ";
			}
			
			// convert the UI tool name to its tcl form
			toolName = toolName.toLowerCase(); 
			// Only "auto", compared after lower-casing, adds no -tool flag. Any other literal
			// becomes "-tool <name> ".
			if (toolName.equals("auto")) {
				// auto means no -tool option
				toolName = "";
			} else {
				toolName = "-tool " + toolName + " ";
			}
			
			options = options + toolName;
		}

		// SystemC is checked outside the tool branch, so it is added even when the tool is SKIP.
		Rtl autosimSystemC = aps.getSystemCSimRTL();
		if (autosimSystemC.isActive()) {
			options = options + "-rtl systemc" + " ";
		}

		// The array always holds exactly one string.
		commands.add(options);

		String[] result = new String[commands.size()];
		commands.toArray(result);
		return result;
	}

	/**
	 * Compares the given application values with the active build configuration's linker flags and
	 * launch arguments. If either differs, both application values are saved to the project. Both
	 * arguments must be non-null.
	 */
	protected void syncLdflagsAndInputArgs(String appFlag, String appInputArgs) {
		String autosimFlag = null;
		String prjInputArgs = null;

		autosimFlag = AutoPilotPlatformUtil.getLinkerFlags(
				AutoPilotPlatformUtil.getActiveBuildConfig(currentProject), false);
		if (autosimFlag == null){
			autosimFlag = "";
		}

		// A failure reading launch arguments counts as empty, which forces a save whenever the
		// application argv is non-empty.
		try {
			prjInputArgs = AutoPilotLaunchUtil
					.getLaunchArgumentsForActiveBuildConfig(currentProject);
			if (prjInputArgs == null){
				prjInputArgs = "";
			}
		} catch (CoreException e) {
			e.printStackTrace();
			prjInputArgs = "";
		}

		if (!appFlag.equals(autosimFlag)
				|| !appInputArgs.equals(prjInputArgs)) {

			// Save errors are printed and ignored; option building continues.
			try {
				AutoPilotPlatformUtil.saveLinkerFlags(currentProject, appFlag);
				AutoPilotLaunchUtil.saveInputArguments(currentProject,
						appInputArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * These getters go through getSimFlow and therefore through getRepository, letting subclasses
	 * point them at another flow.
	 */
	protected String getOptionMFlags() {
		return getSimFlow().getMflags();
	}

	protected boolean getOptionOptimizeCompile() {
		return getSimFlow().isOptimizeCompile();
	}

	protected boolean getOptionSetup() {
		return getSimFlow().isSetup();
	}

	protected String getAutoSimTraceLevel() {
		return getSimFlow().getDumpTrace();
	}

	protected Rtl getVHDLSimRTL() {
		return this.getSimulationRtl(RtlNames.VHDL);
	}

	protected Rtl getVerilogSimRTL() {
		return this.getSimulationRtl(RtlNames.VERILOG);
	}

	protected Rtl getSystemCSimRTL() {
		return this.getSimulationRtl(RtlNames.SYSTEMC);
	}

	/**
	 * Linear search by RtlNames value. It returns null when no entry matches, so the callers here
	 * need VHDL and SystemC entries in the flow.
	 */
	@SuppressWarnings("unchecked")
	protected Rtl getSimulationRtl(RtlNames name) {
		EList<Rtl> rtls = this.getSimFlow().getRtl();
		for (Rtl rtl : rtls) {
			if (rtl.getName().equals(name)) {
				return rtl;
			}
		}
		return null;
	}

	protected SimFlow getSimFlow() {
		return ((AutoPilotApsRepository) this.getRepository()).getCoSimFlow();
	}

	protected String getSimulatinArgv() {
		return ((AutoPilotApsRepository) this.getRepository())
				.getSimulatinArgv();
	}

	/**
	 * Appends "-trace_level <level> " unless the level is "none".
	 */
	protected String addTraceOptions(String options) {
		String traceOption = this.getAutoSimTraceLevel();
		if (!traceOption.equals("none")) {
			options = options + "-trace_level" + " " + traceOption + " ";
		}
		return options;
	}

	/**
	 * Appends the VHDL and tool flags unless the tool is SKIP, then the SystemC flag whatever the
	 * tool, and adds the finished string to commands.
	 */
	protected void addToolOptions(ArrayList<String> commands, String options) {
		SimFlow cosimFlow = this.getSimFlow();
		String toolName = cosimFlow.getToolName().getLiteral();

		// if tool is UIAutoSimTools.SKIP, we shall skip the tool parameter
		if (!UIAutoSimTools.get(toolName).equals(UIAutoSimTools.SKIP)) {
			// first check whether there is a VHDL option
			Rtl autosimVhdl = this.getVHDLSimRTL();
			if (autosimVhdl.isActive()) {
				options = options + "-rtl vhdl" + " ";
			}

			// convert the UI tool name to its tcl form
			toolName = toolName.toLowerCase(); 
			// For example, options "-setup -O " with tool literal "Auto" stay "-setup -O ", while
			// any other literal appends "-tool " plus that name in lower case and a space.
			if (toolName.equals("auto")) {
				// auto means no -tool option
				toolName = "";
			} else {
				toolName = "-tool " + toolName + " ";
			}
			
			options = options + toolName;
		}

		// then check whether there is a -rtl systemc option
		Rtl autosimSystemC = this.getSystemCSimRTL();
		if (autosimSystemC.isActive()) {
			options = options + "-rtl systemc" + " ";
		}
		// we have gathered all the options for autosim now
		// lets add that in the command array and return it.
		commands.add(options);
	}

	/**
	 * Validates the options, removes duplicate tokens in place and checks the solution folder on
	 * the caller's thread, then hands the run to a new thread so that waiting on the job does not
	 * block the caller.
	 */
	@SuppressWarnings("resource")
	protected void runAutoSIM(String[] optionValue) {
		if (doingNoting) {
			MessageDialog.openWarning(null, "Warning",
					"No RTL language is selected.");
			return;
		}
		// optionValue is changed in place; commands refers to the same array.
		removeDuplicatedOptions(optionValue);
		final String[] commands = optionValue;
		final AutoPilotConsole console = AutoPilotConsole.getInstance();
		// report a missing solution directory in the console
		IFolder autosimFolder = (IFolder) AutoPilotSolutionUtil.getActiveSolution(currentProject).getParent();
		// Example: a solution folder /work/proj/solution1 gives projectPath /work, the directory
		// above the project, which becomes the tool's working directory.
		final File file = new File(autosimFolder.getLocation().toOSString());
		final File projectPath = file.getParentFile().getParentFile();
		if (!file.exists()) {
			String notExistMsg = "@E [AutoSIM] directory:"
					+ file.getAbsolutePath() + " does not exist!!!";
			console.addMsgToConsole(notExistMsg,
					console.getRedMessageConsoleStream());
			return;
		}
		
		// The thread resets the counters, schedules the job, fires state 4 and waits for the job.
		// It then either cleans up a cancel or runs the post jobs, the report opener and the
		// result dialog.
		Thread thread = new Thread() {
			public void run() {
				warningMessageCount = 0;
				errorMessageCount = 0;
				if (commands == null) {
					return;
				}
				Job job = new Job(ObdaNixVersionControlUtil.productName + " "
						+ flowLabel) {

					public IStatus run(final IProgressMonitor monitor) {
						// The Tcl file is generated inside the job, so tclFilePath is set only
						// once the job starts.
						tclFilePath = generateTclFile(commands, autosimFolder);

						monitor.beginTask("begin......",
								IProgressMonitor.UNKNOWN);
						runAutoSim(tclFilePath, projectPath, monitor);

						AutoPilotIResouceUtil
								.refreshProject(currentProject);
						// isCancel may be set by cancelAll or currentSolutionChanged while the
						// process runs.
						if (isCancel) {
							return Status.CANCEL_STATUS;
						} else {
							return Status.OK_STATUS;
						}

					}
				};

				// Registered before scheduling so the listener sees the job's completion.
				deleteTclFileWhenFinish(autosimFolder, job);
				job.schedule();
								
				// State 4 tells listeners a run has started: this flow shows Stop, and other flows
				// disable.
				AutoPilotProcessUtil.fireProcessChanged(eventType, 4, job);
				
				try {
					job.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// After a cancel, any process still alive is killed again and state 5 is fired.
				if (isCancel) {
					killProcess();
					fireProcessChangeEvent(job);
				} else {
					// Post jobs run one after another, each joined before the next is scheduled.
					List<Job> postJobs = getPostCommandJobs();
					for (Job postJob : postJobs) {
						postJob.schedule();
						try {
							postJob.join();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					postRunCommand();

					CommonUIUtil.showResultMessage(warningMessageCount,
							errorMessageCount, flowLabel, window);
										
					AutoPilotProcessUtil.fireProcessChanged(eventType, 5, job);
				}
				
			}
		};
		thread.start();
	}	
	
	/**
	 * Splits each option string on whitespace, keeps the first occurrence of every token and
	 * rejoins them with single spaces, dropping the trailing one. Tokens inside braces are split
	 * too: "-setup -O -setup -argv {a b b c}" becomes "-setup -O -argv {a b c}".
	 */
	public void removeDuplicatedOptions(String[] optionValue) {
		for (int i = 0; i < optionValue.length; ++i) {
			String[] oldArguments = optionValue[i].split("\\s+");
			List<String> newArguments = new ArrayList<String>(0);
			for (String argument : oldArguments) {
				if (!newArguments.contains(argument)) {
					newArguments.add(argument);
				}
			}
			
			StringBuilder newOption = new StringBuilder();
			for (String argument : newArguments) {
				newOption.append(argument).append(" ");
			}
			
			if (newOption.length() > 0 && newOption.charAt(newOption.length() - 1) == ' ') {
				newOption.deleteCharAt(newOption.length() - 1);
			}
			
			optionValue[i] = newOption.toString();
		}
	}

	protected void deleteTclFileWhenFinish(IFolder autosimFolder, Job job) {
		job.addJobChangeListener(new JobListener4DeleteTclFile(autosimFolder,
				VivadoHLSGUIFlowUtil.TclFileName.cosim));
	}

	/**
	 * Returns the cosim Tcl path inside the solution folder, with backslashes converted under
	 * MinGW, and writes the commands for the project through VivadoHLSGUIFlowUtil.
	 */
	protected String generateTclFile(String[] commands, IFolder autosimFolder) {
		String tclFilePath = autosimFolder.getFile(new Path(
				VivadoHLSGUIFlowUtil.TclFileName.cosim.toString())).getLocation().toOSString();
		if (AutoPilotUtil.isMinGW()) {
			tclFilePath = AutoPilotMinGWUtil.convertBackSlash(tclFilePath);
		}
		VivadoHLSGUIFlowUtil.instance().addCommandsToTclFile(currentProject,
				commands, VivadoHLSGUIFlowUtil.TclFileName.cosim);
		return tclFilePath;
	}
	
	/**
	 * Hook for follow-up jobs; none here.
	 */
	protected List<Job> getPostCommandJobs() {
		return Collections.emptyList();
	}
	
	/**
	 * Synchronized on this instance, so two runs of one action cannot overlap here. Starts the
	 * auto-sim command with the Tcl path as its last argument, merged stderr and the given working
	 * directory, then streams the output through writeToConsole; the error and warning lists it
	 * fills set the counts.
	 */
	private synchronized void runAutoSim(String command, File file, IProgressMonitor monitor) {
		AutoPilotConsole console = AutoPilotConsole.getInstance();
		String head = "Starting " + flowLabel + " ...";
		AutoPilotConsoleUtil.NorveDexAction flowType = null;
		// CSimAction subclasses get the C simulation heading and console flow type; all others get
		// the cosimulation ones.
		if (this instanceof CSimAction) {
			flowType = AutoPilotConsoleUtil.NorveDexAction.CSIMULATION;
			head = "Starting C simulation ...";
		} else {
			flowType = AutoPilotConsoleUtil.NorveDexAction.SIMULATION;
			head = "Starting C/RTL cosimulation ...";
		}
		console.addMsgToConsole(head,
				console.getBlackMessageConsoleStream());	
		
		ArrayList<String> cmdArray = new ArrayList<String>();
		cmdArray.add(AutoPilotPlatformUtil.getAutoSimCmd());
		AutoPilotUtil.checkLoaderOption(cmdArray);
		
		// The Tcl path is appended after checkLoaderOption has adjusted the list, so it stays the
		// final argument.
		cmdArray.add(command);
		String[] commands = new String[cmdArray.size()];
		cmdArray.toArray(commands);
		
		// The printed line is built separately from the argument array, with dealwithLoaderOption
		// applied to the executable string.
		String cmdToPrint = AutoPilotPlatformUtil.getAutoSimCmd();
		cmdToPrint = AutoPilotUtil.dealwithLoaderOption(cmdToPrint);
		cmdToPrint = cmdToPrint + " " + command;
		console.addMsgToConsole(cmdToPrint, console.getPinkMessageConsoleStream());
		
		ProcessBuilder processBuilder = new ProcessBuilder(commands);
		processBuilder.directory(file);
		// Merging stderr into stdout lets a single reader see all output, so the process cannot
		// stall on an unread error pipe.
		processBuilder = processBuilder.redirectErrorStream(true);
		try {
			process = processBuilder.start();
			// The process and Tcl path are registered with the Activator during the run and
			// cleared once the output has been consumed.
			Activator.getDefault().setRunningProcess(process, tclFilePath);
			InputStream inputStream = process.getInputStream();
			BufferedReader brOut = new BufferedReader(new InputStreamReader(
					inputStream));		
			
			List<String> errorWarningInfoList = new ArrayList<String>();
			List<String> warningInfoList = new ArrayList<String>();
			
			streamToConsole.open();
			streamToConsole.writeToConsole(brOut, console, errorWarningInfoList, warningInfoList, flowType);
			errorMessageCount = errorWarningInfoList.size();
			warningMessageCount = warningInfoList.size();
			if(Activator.getDefault() != null){
				Activator.getDefault().setRunningProcess(null, null);
			}
			inputStream.close();
			brOut.close();	
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}	
	
	/**
	 * Action entry point; passes this as the IAction.
	 */
	@Override
	public void run() {
		this.run(this);		
	}
	
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}	
	
	public void setWindow(IWorkbenchWindow window) {
		this.window = window;		
	}
	
	/**
	 * Every event refreshes window and runJob. Events of another flow type enable this flow's
	 * service entry unless their state is 4; since simAction is this, the choice depends only on
	 * the state. Events of this flow's own type update the icon instead.
	 */
	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		IAction simAction = this;
		this.window = AutoPilotPlatformUtil.getWorkbenchWindow();
		this.runJob = event.getRunJob();
		if (event.getType() != this.eventType) {	
			boolean isEnable = true;
			if (event.getProcessState() == 4) {
				this.isOtherProcessing = true;
				if (pluginAction != null) {
					isEnable = false;
				}
				if (simAction != null) {
					isEnable = false;
				}
			} else {
				this.isOtherProcessing = false;
				if (pluginAction != null) {
					isEnable = true;
				}		
				if (simAction != null) {
					isEnable = true;
				}
			}
			String status = null;
			if (isEnable) {
				status = "enable";
			} else {
				status = "disable";
			}
			FlowServiceProvider.getService(window).updateStatus(getFlowServiceID(), status);		
		} else {
			this.updateIcon(event, simAction);
		}		
	}	
	
	/**
	 * State 4 sets the Stop icon and text, and states 5 and 6 set the idle icon and Run text. The
	 * command refresh then makes updateElement apply them.
	 */
	protected void updateIcon(AutoPilotProcessListenerEvent event, IAction simAction) {
		if (event.getProcessState() == 4) {
			if (pluginAction != null) {
				ui_icon = AutoPilotPlatFormImages.getImageDescriptor("stop_launch_image");
				ui_text = "Stop " + flowLabel;			
			}
			if (simAction != null) {
				ui_icon = AutoPilotPlatFormImages.getImageDescriptor("stop_launch_image");
				ui_text = "Stop " + flowLabel;				
			}
		}
		if (event.getProcessState() == 5 || event.getProcessState() == 6) {
			if (pluginAction != null) {
				ui_icon = imageDesc;
				ui_text = "Run " + flowLabel;				
			}
			if (simAction != null) {
				ui_icon = imageDesc;
				ui_text = "Run " + flowLabel;
			}
		}
		
		// Without a command service, the new icon and text stay pending until the next refresh.
		ICommandService commandService = window.getService(ICommandService.class);
		if (commandService == null) {
			return;
		}
		commandService.refreshElements("com.obdanix.autopilot.ui.platform.command.cosim", null);		
	}
	
	/**
	 * Service id whose status processStateChanged sets to enable or disable.
	 */
	protected String getFlowServiceID() {
		return "hls.run.cosim";
	}	
	
	/**
	 * Runs after an uncancelled run, on the UI thread. If the cosimulation report for the top
	 * module exists in sim/report, it switches to the analysis perspective and opens the report in
	 * the simulation editor.
	 */
	protected void postRunCommand() {
		if (!isCancel) {
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					openReportFiles();
				}

				private void openReportFiles() {
					String topModule = VivadoPlatformUtil.getTopModule();
					// The project or solution may have gone away while the run was in progress, so
					// each is checked again.
					if (currentProject == null)
						return;
					if (AutoPilotSolutionUtil.getActiveSolution(currentProject) == null)
						return;
					
					IFolder activeSolutionFolder = (IFolder) AutoPilotSolutionUtil.getActiveSolution(currentProject).getParent();
					if (activeSolutionFolder == null)
						return;
					
					// Open Simulation Results
					IFile simulationResultFile = VivadoPlatformUtil.getCosimulationReportFile(activeSolutionFolder.getFolder("sim").getFolder("report"), topModule);
					if (simulationResultFile.exists()) {
						try {
							AESLPerspectiveUtil.switchToAnalysisPerspective(window);
							IDE.openEditor(window.getActivePage(), simulationResultFile, "com.obdanix.autopilot.ui.report.editors.AutoPilotSimulationEditor");
						} catch (PartInitException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Sets the shared cancel flag when no project is open; the run thread then returns cancel
	 * status and kills any remaining process after the job ends.
	 */
	@Override
	public void currentSolutionChanged() {
		if (isProjectClosed()) {
			isCancel = true;
		}		
	}
	
	private static boolean isProjectClosed() {
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
        if (project == null) {
            return true;
        } else {
        	return false;
        }
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	/**
	 * Command handler entry: takes the window from the event before running.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		this.window = HandlerUtil.getActiveWorkbenchWindow(event);
		run();
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	}

	/**
	 * Called when the command's elements refresh; applies the icon and text last set by updateIcon
	 * and leaves the element unchanged while they are null.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void updateElement(UIElement element, Map parameters) {
		if (ui_icon != null) {
			element.setIcon(ui_icon);
		}
		if (ui_text != null) {
			element.setText(ui_text);
		}		
	}
}
