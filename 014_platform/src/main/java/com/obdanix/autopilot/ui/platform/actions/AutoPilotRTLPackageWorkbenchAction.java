/*
 * Runs the export step from the tool bar or menu. run finds the current project, and doRun checks
 * for an active solution with a syn/report folder. It then either shows the packager dialog or
 * goes on with the stored settings; both paths end in runAutoSIM with the options from getOption.
 * runAutoSIM writes the export Tcl file and starts the tool on it in a background job, streaming
 * the output to the console. When the tool ends, the job refreshes the project, reports warning
 * and error counts and fires process events; a job listener deletes the Tcl file afterwards.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.ExportRTLDesign;
import com.obdanix.autopilot.ui.models.SolutionFile.Format;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.CommonUIUtil;
import com.obdanix.autopilot.ui.platform.console.AutoPilotConsole;
import com.obdanix.autopilot.ui.platform.console.StreamToConsole;
import com.obdanix.autopilot.ui.platform.dialogs.RTLPackageDialogV2;
import com.obdanix.autopilot.ui.platform.util.AutoPilotConsoleUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotIResouceUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotProcessUtil;
import com.obdanix.autopilot.ui.platform.util.guiflow.JobListener4DeleteTclFile;
import com.obdanix.autopilot.ui.platform.util.guiflow.VivadoHLSGUIFlowUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;

/**
 * Exports the synthesized RTL of the active solution with export_design, asking through the packager
 * dialog while the solution wants to be asked.
 */
public class AutoPilotRTLPackageWorkbenchAction extends AutoPilotSIMWorkbenchActionV2 {

	public AutoPilotRTLPackageWorkbenchAction() {
		// Base-class fields: the flow name, its label and image, and the event type sent with
		// every process event this action fires; setupTileAndImage runs after they are set.
		flow = "export";
		flowLabel = ObdaNixVersionControlUtil.rtlPackager;
		flowActionImage = "auto_ippackage_action_image";
		eventType = 2;
		setupTileAndImage();
	}

	/**
	 * The export needs no test bench, only a synthesized active solution.
	 */
	@Override
	public void run(IAction action) {
		// Clears any cancel flag left by an earlier run before anything else.
		isCancel = false;
		currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		// Without an open project nothing happens and no message is shown.
		if (currentProject != null)
			doRun();
	}

	@Override
	protected void doRun() {
		IFile solutionFile = AutoPilotPlatformUtil.getCurrentSolution();
		if (solutionFile == null) {
			MessageDialog.openWarning(window.getShell(), "No Active Solution", "Please set an active solution first!");
			return;
		}
		// The syn/report folder next to the solution file is taken as the sign that synthesis has
		// run; a solution without it is refused with a warning.
		if (!((IFolder) solutionFile.getParent()).getFolder("syn").getFolder("report").exists()) {
			MessageDialog.openWarning(window.getShell(), "Warning", "Please run synthesis first.");
			return;
		}
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// The solution's stored choice decides: while it asks again the dialog runs, otherwise the
		// stored export settings are used directly.
		if (apsRepo.isIPPackagerAskAgain())
			runWithDialog(solutionFile);
		else
			runAutoSIM(getOption(apsRepo));
	}

	@Override
	protected void runWithDialog(IFile solutionFile) {
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(solutionFile);
		// getOption reads the same repository after the dialog closes with OK, so whatever the
		// dialog stored there is used; any other close runs nothing.
		if (new RTLPackageDialogV2(window.getShell(), currentProject, solutionFile, apsRepo).open() == Window.OK)
			runAutoSIM(getOption(apsRepo));
	}

	/**
	 * The export_design options of the solution: the format, the language to evaluate, and the
	 * identification the format carries, e.g. -format ip_catalog -evaluate verilog -vendor "v".
	 */
	public static String[] getOption(AutoPilotApsRepository apsRepo) {
		ExportRTLDesign design = apsRepo.getExportRTLDesign();
		// The format always comes first, e.g. "-format ip_catalog".
		StringBuilder option = new StringBuilder("-format " + design.getFormatName().getLiteral());
		// The evaluate option is added only when evaluation is on and a language is set.
		if (design.isEvaluate() && design.getRtl() != null)
			option.append(" -evaluate ").append(design.getRtl().getLiteral());
		Format format = apsRepo.getExportRTLFormat(design.getFormatName());
		String[][] fields = { { "description", format.getDescription() }, { "vendor", format.getVendor() },
				{ "library", format.getLibrary() }, { "version", format.getVersion() },
				{ "display_name", format.getDisplay_name() }, { "taxonomy", format.getTaxonomy() },
				{ "use_netlist", format.getUse_netlist() } };
		// Null or blank fields are left out, and the rest are trimmed and quoted in the array's
		// order, e.g. a vendor " v " with every other field blank gives -vendor "v".
		for (String[] field : fields)
			if (field[1] != null && field[1].trim().length() > 0)
				option.append(" -").append(field[0]).append(" \"").append(field[1].trim()).append('"');
		// All options go into one string in a one-element array, the form runAutoSIM passes to the
		// Tcl file.
		return new String[] { option.toString() };
	}

	/**
	 * Runs export_design as the base class runs its flows, but headed and logged as the export step:
	 * the base class's run knows only C simulation and cosimulation.
	 */
	@Override
	protected void runAutoSIM(String[] optionValue) {
		removeDuplicatedOptions(optionValue);
		// The active solution's folder is captured before the job starts; the Tcl file is written
		// there and the working folder is derived from it.
		IFolder solutionFolder = (IFolder) AutoPilotSolutionUtil.getActiveSolution(currentProject).getParent();
		Job job = new Job(ObdaNixVersionControlUtil.productName + " " + flowLabel) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// This event and the one at the end of the job bracket the run, so listeners see
				// the export as running in between.
				AutoPilotProcessUtil.fireProcessChanged(eventType, 4, this);
				String tcl = generateTclFile(optionValue, solutionFolder);
				AutoPilotConsole console = AutoPilotConsole.getInstance();
				console.addMsgToConsole("Starting " + flowLabel + " ...", console.getBlackMessageConsoleStream());
				// The launch command is copied into a mutable list so checkLoaderOption can work
				// on it and the Tcl path can be appended as the last argument.
				ArrayList<String> command = new ArrayList<String>(Arrays.asList(AutoPilotPlatformUtil.getAutoSimCmd()));
				AutoPilotUtil.checkLoaderOption(command);
				command.add(tcl);
				console.addMsgToConsole(AutoPilotUtil.dealwithLoaderOption(AutoPilotPlatformUtil.getAutoSimCmd()) + " " + tcl,
						console.getPinkMessageConsoleStream());
				List<String> errors = new ArrayList<String>(), warnings = new ArrayList<String>();
				// the tool starts two levels above the solution folder, in the projects' folder
				File projects = solutionFolder.getLocation().toFile().getParentFile().getParentFile();
				try {
					// Standard error is merged into standard output, so the single reader below
					// sees all output in order and the process cannot block on an unread error
					// stream.
					Process process = new ProcessBuilder(command).directory(projects).redirectErrorStream(true).start();
					// The running process and its Tcl file are published while the tool runs and
					// cleared after the output ends, whether or not the start succeeded.
					Activator.getDefault().setRunningProcess(process, tcl);
					StreamToConsole stream = new StreamToConsole();
					stream.open();
					try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
						// Blocks until the tool closes its output, filling the error and warning
						// lists that are counted in the result message.
						stream.writeToConsole(out, console, errors, warnings, AutoPilotConsoleUtil.NorveDexAction.EXPORTRTL);
					}
				} catch (IOException e) {
					// A failed start or read is only printed; the job still clears the process,
					// refreshes and reports the counts gathered so far.
					e.printStackTrace();
				}
				Activator.getDefault().setRunningProcess(null, null);
				// The refresh makes the exported files visible in the workspace.
				AutoPilotIResouceUtil.refreshProject(currentProject);
				CommonUIUtil.showResultMessage(warnings.size(), errors.size(), flowLabel, window);
				AutoPilotProcessUtil.fireProcessChanged(eventType, 5, this);
				// The job always returns OK; failures show only in the console and the result
				// message.
				return Status.OK_STATUS;
			}
		};
		// The listener is attached before scheduling, so it cannot miss the job's end.
		deleteTclFileWhenFinish(solutionFolder, job);
		job.schedule();
	}

	@Override
	protected void deleteTclFileWhenFinish(IFolder solutionFolder, Job job) {
		job.addJobChangeListener(new JobListener4DeleteTclFile(solutionFolder, VivadoHLSGUIFlowUtil.TclFileName.export));
	}

	@Override
	protected String generateTclFile(String[] commands, IFolder solutionFolder) {
		// The path is built from the solution folder's location on disk; under MinGW its
		// backslashes are converted by AutoPilotMinGWUtil.
		String tclFilePath = solutionFolder.getFile(new Path(VivadoHLSGUIFlowUtil.TclFileName.export.toString())).getLocation().toOSString();
		if (AutoPilotUtil.isMinGW())
			tclFilePath = AutoPilotMinGWUtil.convertBackSlash(tclFilePath);
		// The commands are written to the export Tcl file, chosen by project and file name; the
		// returned path is the one computed above.
		VivadoHLSGUIFlowUtil.instance().addCommandsToTclFile(currentProject, commands, VivadoHLSGUIFlowUtil.TclFileName.export);
		return tclFilePath;
	}

	@Override
	protected String getFlowServiceID() {
		return "hls.run.rtl";
	}

	/**
	 * The export opens no report of its own; the implementation report is opened from the report menu.
	 */
	@Override
	protected void postRunCommand() {
	}
}
