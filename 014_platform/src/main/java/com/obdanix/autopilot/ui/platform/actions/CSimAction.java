/*
 * Runs the C simulation flow and turns into a stop action while the launched process runs. run
 * either terminates the running launch's processes or, after checking the project, the testbench
 * main and unsaved editors, hands off to the base class. Options come from the project's C
 * simulation settings, get flags appended, and are written as Tcl commands whose file a job
 * listener deletes when the job finishes. Debug CREATE and TERMINATE events set and clear the
 * shared running flag and fire process states 4 and 6, which updateIcon turns into Stop and Run
 * labels. A mode with bit 2 adds a job that points the debug launch configuration at the built
 * executable and launches it.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.SimFlow;
import com.obdanix.autopilot.ui.platform.dialogs.AutoSimActionDialog;
import com.obdanix.autopilot.ui.platform.dialogs.CSimActionDialog;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.util.AutoPilotLaunchUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotProcessUtil;
import com.obdanix.autopilot.ui.platform.util.guiflow.JobListener4DeleteTclFile;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.menus.UIElement;

public class CSimAction extends AutoPilotSIMWorkbenchActionV2 implements IDebugEventSetListener, IHandler
{
	public CSimAction()
	{
		init();

		// This is set after init, so the value stands whatever init assigns.
		respectSolutionArgv = false;
	}

	// C simulation adds no trace option.
	@Override
	protected String addTraceOptions(String options)
	{
		return options;
	}

	// C simulation adds no tool option; the options are passed through.
	@Override
	protected void addToolOptions(ArrayList<String> commands, String options)
	{
		commands.add(options);
	}

	@Override
	protected void deleteTclFileWhenFinish(IFolder autosimFolder, Job job)
	{
		job.addJobChangeListener(new JobListener4DeleteTclFile(autosimFolder, VivadoHLSGUIFlowUtil.TclFileName.csim));
	}

	protected String title = "C Simulation";
	protected String titleImage = "new_run_project_image";

	/**
	 * Both paths are relative to the solution folder and become the launch configuration's program
	 * name and working directory.
	 */
	private static final String EXE_PATH = "csim/build/csim.exe";
	private static final String BUILD_PATH = "csim/build";

	/**
	 * True from an accepted CREATE event until the matching TERMINATE; run reads it to choose
	 * between stopping and starting.
	 */
	private boolean running = false;
	/**
	 * Source of a TERMINATE that arrived while not running; a later CREATE from that same source
	 * is ignored.
	 */
	private Object lastProcess;
	// The launch whose CREATE event set running; null when the event's source has no launch.
	private ILaunch runningLaunch;

	public CSimAction(IProject currentProject)
	{
		super(currentProject);
		initialVariables();
		this.getRepository();
	}

	private void initialVariables()
	{
		flow = "csim";
		flowLabel = "C Simulation";
		flowActionImage = "new_run_project_image";
		containsToolOption = false;
		containsTraceOption = false;
		ignoreSyn = true;
		// Passed as the first argument of fireProcessChanged when debug events arrive.
		eventType = 4;
	}

	protected void init()
	{
		super.init();
		initialVariables();
		// Registering here is what makes handleDebugEvents receive events and keep running up to
		// date.
		DebugPlugin.getDefault().addDebugEventListener(this);
	}

	@Override
	protected AutoSimActionDialog createDialog(Shell shell, IProject currentProject, IFile file)
	{
		CSimActionDialog dlg = new CSimActionDialog(shell, currentProject)
		{
			@Override
			public void create()
			{
				super.create();
				this.setTitle(CSimAction.this.title);
				this.setTitleImage(AutoPilotPlatFormImages.getImage(CSimAction.this.titleImage));
			}
		};
		return dlg;
	}

	/**
	 * Runs the simulation with a dialog if asked, otherwise directly with the existing options.
	 */
	protected void doRun()
	{
		boolean ask = this.getSimFlow().isAskAgain();
		if (ask) {
			this.runWithDialog(null);
		}
		else {
			// Without the dialog, the stored options are read for the current project and the
			// extra flags are appended in place.
			String[] optionValue = this.getAutoSimOption(this.currentProject);
			optionValue = this.setExtraOption(optionValue, null, this.currentProject);
			this.runAutoSIM(optionValue);
		}
	}

	protected Object getRepository()
	{
		this.repo = AutoPilotAppRepository.getInstance(this.currentProject);
		return this.repo;
	}

	@Override
	public String[] setExtraOption(String[] optionValue, AutoSimActionDialog dialog, IProject currentProject)
	{
		SimFlow csimFlow = this.getSimFlow();

		String modeText = csimFlow.getCsimMode();
		// The mode is a bit set parsed by toInt. For example, "3" has bit 0x2, so the suffix gains
		// " -setup -use_gcc"; with clean and optimize also on, the full suffix is " -clean -O
		// -setup -use_gcc -quiet".
		int mode = this.toInt(modeText);

		String extraOption = "";
		if ( csimFlow.isClean())
			extraOption += " -clean";
		if ( csimFlow.isOptimizeCompile())
			extraOption += " -O";
		if ( csimFlow.isSetup() || (0x2 & mode) != 0)
			extraOption += " -setup";
		if ((0x2 & mode) != 0)
			extraOption += " -use_gcc";

		extraOption += " -quiet";

		System.out.println("CSA: final option is  " + extraOption);

		// Every element gets the same suffix, and the passed array is modified in place and
		// returned.
		for ( int i=0; i<optionValue.length; i++) {
			String option = optionValue[i];
			optionValue[i] = option + extraOption;
		}

		return optionValue;
	}

	/**
	 * This overload reads the C simulation flow from the repository of the given project rather
	 * than from this action's own repository; the flag logic is the same.
	 */
	public String[] setExtraOption(String[] optionValue,
			AutoSimActionDialog dialog, IProject currentProject,
			IFile solutionFile) {

		AutoPilotAppRepository appRepo =  AutoPilotAppRepository.getInstance(currentProject);
		SimFlow csimFlow = appRepo.getCSimFlow();

		String modeText = csimFlow.getCsimMode();
		int mode = this.toInt(modeText);

		String extraOption = "";
		if ( csimFlow.isClean())
			extraOption += " -clean";
		if ( csimFlow.isOptimizeCompile())
			extraOption += " -O";
		if ( csimFlow.isSetup() || (0x2 & mode) != 0)
			extraOption += " -setup";
		if ((0x2 & mode) != 0)
			extraOption += " -use_gcc";

		extraOption += " -quiet";

		System.out.println("CSA: final option is  " + extraOption);

		for ( int i=0; i<optionValue.length; i++) {
			String option = optionValue[i];
			optionValue[i] = option + extraOption;
		}

		return optionValue;
	}

	/**
	 * Builds a single-element array such as "-ldflags {-lm} -argv {a b} " from the C simulation
	 * ldflags and the simulation argv, trimmed. An empty part is left out, so when both are empty
	 * the result is [""].
	 */
	public String[] getAutoSimOption(IProject currentProject, IFile solutionFile)
	{
		ArrayList<String> commands = new ArrayList<String>();
		AutoPilotAppRepository appRepo =  AutoPilotAppRepository.getInstance(currentProject);

		String options = "";
		String appFlag = null;
		String appInputArgs = null;

		appFlag = appRepo.getCSimFlow().getLdflags();
		if ( appFlag == null) appFlag = "";
		appInputArgs = appRepo.getRoot().getSimulation().getArgv();
		if ( appInputArgs == null) appInputArgs = "";

		if ((appFlag != null) && !appFlag.trim().equals(""))
			options += "-ldflags {"+appFlag.trim()+"}"+" ";

		// The synchronization receives the untrimmed values, with null already replaced by "".
		this.syncLdflagsAndInputArgs(appFlag, appInputArgs );

		String inputArgs = appInputArgs;
		if ((inputArgs != null) && !(inputArgs = inputArgs.trim()).equals(""))
			options += "-argv {"+inputArgs+"} ";

		commands.add(options);
		String[] result = new String[commands.size()];
		commands.toArray(result);

		return result;
	}

	@Override
	protected String generateTclFile(String[] commands, IFolder autosimFolder)
	{
		// The returned path is the Tcl file's OS location, converted under MinGW. The commands
		// themselves are written through addCommandsToTclFile for the current project.
		String tclFilePath = autosimFolder.getFile(new Path(VivadoHLSGUIFlowUtil.TclFileName.csim.toString())).getLocation().toOSString();
		if ( AutoPilotUtil.isMinGW() ) {
			tclFilePath = AutoPilotMinGWUtil.convertBackSlash(tclFilePath);
		}
		VivadoHLSGUIFlowUtil.instance().addCommandsToTclFile(currentProject, commands, VivadoHLSGUIFlowUtil.TclFileName.csim);

		return tclFilePath;
	}

	/**
	 * Unparsable or null text gives 1, a mode with neither bit 0x2 nor bit 0x4 set, so no -setup,
	 * -use_gcc or post-run launch comes from the mode.
	 */
	private int toInt(String str)
	{
		int mode = 0x1;
		try {
			mode = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			;
		}
		return mode;
	}

	@Override
	protected void postRunCommand()
	{
	}

	public void run(IAction action) {
		// The checks in beforeRun apply to both starting and stopping, so even stopping requires a
		// project with a testbench main and saved editors.
		boolean ok = this.beforeRun();
		if ( !ok)
			return ;
		// While running, this terminates every process of the launch that set running, or of every
		// launch when that launch is not known. A failed terminate is retried once after 2 seconds,
		// and a second failure is ignored.
		if ( this.running ) {
			ILaunchManager mgr = DebugPlugin.getDefault().getLaunchManager();
			ILaunch[] launches = this.runningLaunch != null ? new ILaunch[] { this.runningLaunch } : mgr.getLaunches();
			for (ILaunch launch : launches) {
				IProcess[] processes = launch.getProcesses();
				for ( IProcess process : processes) {
					try {
						process.terminate();
					} catch (DebugException e) {
						// try it 2 times, 2 sec
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e1) {}
						try {
							process.terminate();
						} catch (DebugException e1) {}
					}
				}
			}
		} else {
			AutoPilotLaunchUtil.setStopAtSC_MAINorSystemcPrj();
			super.run(action);
		}
	}

	protected boolean beforeRun()
	{

		// This is the static getCurrentProject, which returns the first project in the workspace
		// array, or null for an empty workspace.
		IProject proj = this.getCurrentProject();
		if ( proj == null)
			return false;

		if ( !AutoPilotPlatformUtil.hasTestbenchMainFunc(this.getCurrentProject())) {
			AutoPilotPlatformUtil.showCannotBuildDialog();
			return false;
		}

		final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// saveAllEditors(true) prompts the user and returns false on cancel, which aborts the run.
		boolean cancel = !page.saveAllEditors(true);
		if ( cancel )
			return false;
		return true;
	}

	protected static IProject getCurrentProject()
	{
		IProject currentProject = null;
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		if (projects.length != 0)
			currentProject = projects[0];
		return currentProject;
	}

	@Override
	protected List<Job> getPostCommandJobs()
	{
		// The list stays empty when the run was cancelled, reported errors, has mode bit 0x4
		// (build only) or lacks bit 0x2. For example, mode 6 returns no job, and mode 2 adds the
		// debug job.
		List<Job> jobs = new ArrayList<Job>();
		// cancelled
		if ( this.isCancel) return jobs;

		// errors
		if ( this.errorMessageCount > 0 ) return jobs;

		// 4 only, no run or debug, just build
		int csimMode = this.toInt(this.getSimFlow().getCsimMode());
		if ( (0x4&csimMode) != 0) return jobs;

		// run-debug mode
		final boolean isDebugLaunch = (0x2&csimMode) != 0;
		if ( !isDebugLaunch)
			return jobs;

		String msg = isDebugLaunch?"Debug" : "Run";
		Job debugJob = new Job(msg) {
					protected IStatus run(IProgressMonitor monitor)
					{
						try {
							ObdaNixBaseLauchAction check = new ObdaNixBaseLauchAction()
							{
								@Override
								public void run()
								{
									String launchMode = isDebugLaunch?"debug":"run";
									// A missing launch configuration for the mode ends the job
									// without launching.
									ILaunchConfiguration targetConfig = this.getLauchConfigByMode(getCurrentProject(), launchMode);
									if( targetConfig == null) return;
									try {
										boolean changed = false;
										ILaunchConfigurationWorkingCopy copy = targetConfig.getWorkingCopy();
										String path = copy.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", "");
										// An absent build attribute reads as 2, so any nonzero
										// value is reset to 0 and saved.
										int buildMode = copy.getAttribute("org.eclipse.cdt.launch.ATTR_BUILD_BEFORE_LAUNCH_ATTR", 2);

										/* don't build project before launch */
										if ( buildMode != 0 ) {
											copy.setAttribute("org.eclipse.cdt.launch.ATTR_BUILD_BEFORE_LAUNCH_ATTR", 0);
											changed = true;
										}

										IFile curSolution = AutoPilotPlatformUtil.getCurrentSolution();
										if ( curSolution == null)
											return;
										// For a solution folder S, the program becomes
										// S/csim/build/csim.exe and the working directory
										// S/csim/build. Each attribute is written only when it
										// differs, and the copy is saved only when something
										// changed.
										String parent = curSolution.getParent().getRawLocation().toOSString();
										File solutionFolder = new File(parent);
										File exeFile = new File(solutionFolder, EXE_PATH);
										if ( !exeFile.getAbsolutePath().equals(path)) {
											copy.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", exeFile.getAbsolutePath());
											changed = true;
										}
										String wd = copy.getAttribute("org.eclipse.cdt.launch.WORKING_DIRECTORY", (String)null);
										File wdDir = new File(solutionFolder, BUILD_PATH);
										if ( !wdDir.getAbsolutePath().equals(wd) ) {
											copy.setAttribute("org.eclipse.cdt.launch.WORKING_DIRECTORY", wdDir.getAbsolutePath() );
											changed = true;
										}
										if (changed)
											copy.doSave();
									} catch (CoreException e1) {
										// The wrapped exception reaches the outer catch, which
										// turns it into an ERROR status carrying its message.
										throw new RuntimeException(e1.getMessage(), e1);
									}
									this.doLaunch(getCurrentProject(), launchMode);
								}};
						check.run();
					} catch (Exception e) {
						e.printStackTrace();
						return new Status(Status.ERROR, "com.obdanix.autopilot.ui.platform", e.getMessage());
					}
					return Status.OK_STATUS;
				}
		};
		jobs.add(debugJob);
		return jobs;
	}

	@Override
	protected String getSimulatinArgv()
	{
		return ((AutoPilotAppRepository) this.getRepository()).getRoot().getSimulation().getArgv();
	}

	public void handleDebugEvents(DebugEvent[] events)
	{
		// Events are handled under this object's lock. Each return ends processing of the whole
		// event array, not only of the current event.
		synchronized(this) {
			for ( DebugEvent e : events) {
				Object src = e.getSource();
				System.out.println("DEBUG Event "+e.toString());
				if ( e.getKind() == DebugEvent.CREATE) {
					if (this.running) {
						System.out.println("CSA: already running");
						return;
					}
					if ( this.lastProcess == src) {
						System.out.println("CSA: create comes later");
						return;
					}
					System.out.println("CSA: normal create");
					System.out.println("CSA: fire running");
					this.running = true;
					// The launch is taken from the source when it is an IProcess or IDebugElement;
					// otherwise it is null, and run then terminates the processes of every launch.
					this.runningLaunch = src instanceof IProcess ? ((IProcess) src).getLaunch()
							: src instanceof IDebugElement ? ((IDebugElement) src).getLaunch() : null;
					// State 4 makes updateIcon show the stop icon; the TERMINATE branch fires
					// state 6 to restore the run icon.
					AutoPilotProcessUtil.fireProcessChanged(eventType, 4, null);
				}
				else if ( e.getKind() == DebugEvent.TERMINATE) {
					if ( !this.running) {
						this.lastProcess = src;
						System.out.println("CSA: already terminated");
						return;
					}
					AutoPilotProcessUtil.fireProcessChanged(eventType, 6, null);
					System.out.println("CSA: fire running end");
					System.out.println("CSA: normal terminate");
					this.running = false;
				}
			}
		}
	}

	@Override
	protected SimFlow getSimFlow()
	{
		return ((AutoPilotAppRepository) this.getRepository()).getCSimFlow();
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The window saved here is the one updateIcon later asks for the command service.
		window = HandlerUtil.getActiveWorkbenchWindow(event);

		this.run();

		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
	}

	@Override
	protected void updateIcon(AutoPilotProcessListenerEvent event, IAction simAction)
	{
		// State 4 gives "Stop C Simulation" and states 5 or 6 give "Run C Simulation"; other
		// states keep the previous values. refreshElements on the csimulation command makes the
		// workbench call updateElement, which applies whichever icon and text are non-null.
		if ( event.getProcessState() == 4 ) {
			ui_icon = AutoPilotPlatFormImages.getImageDescriptor("stop_launch_image");
			ui_text = "Stop "+flowLabel;
		}
		if ( event.getProcessState() == 5
				|| event.getProcessState() == 6) {
			ui_icon = AutoPilotPlatFormImages.getImageDescriptor("new_run_project_image");
			ui_text = "Run "+flowLabel;
		}

		ICommandService commandService = window.getService(ICommandService.class);
		if (commandService == null) {
			return;
		}
		commandService.refreshElements("com.obdanix.autopilot.ui.platform.command.csimulation", null);
	}

	@Override
	protected String getFlowServiceID()
	{
		return "hls.run.csim";
	}

	@Override
	public void updateElement(UIElement element, Map parameters) {
		if ( ui_icon != null) element.setIcon(ui_icon);
		if ( ui_text != null) element.setText(ui_text);
	}
}
