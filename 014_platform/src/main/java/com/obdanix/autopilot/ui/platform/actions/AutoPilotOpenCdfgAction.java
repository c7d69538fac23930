/*
 * Opens the design viewer for the top module of the active solution. A run first requires a
 * project, no running job that computes schedule-viewer data, and an active solution, and may
 * switch to the design-viewer perspective. Depending on the solution repository setting and the
 * licence flag, it either opens the top-level editor on a model read from an .aemf file, or
 * schedules a UI job that creates and opens a cdfg diagram for the .adb file. Enablement is driven
 * from two sides: selectionChanged checks the project, solution and syn folder, and process events
 * received through the registration made in init toggle the same remembered action.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.custom.CreatAndOpenCDFGDiagramUIJob;
import com.obdanix.autopilot.ui.cdfg.diagram.part.DataFlowEditorInput;
import com.obdanix.autopilot.ui.common.AutoPilotCommonPlugin;
import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAEMFFileRepository;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCDTUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class AutoPilotOpenCdfgAction extends Action implements
		IWorkbenchWindowActionDelegate, IAutoPilotProcessListener {
	/**
	 * Set by init; used for dialog shells and the active page.
	 */
	private IWorkbenchWindow window;
	/**
	 * Refreshed at the start of every run; createCdfgDiagramFile reads it to build the diagram
	 * path, so it must only be called after run has set it.
	 */
	private IProject currentProject;
	/**
	 * The proxy action last passed to selectionChanged; it is null until then, so process events
	 * arriving earlier change nothing.
	 */
	private IAction pluginAction;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		// Undoes the registration made in init so the plugin stops sending process events to this
		// instance.
		Activator.getDefault().removeProcessChangedListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow
	 * )
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
		Activator.getDefault().addProcessChangedListener(this);
	}

	@Override
	public void run() {
		run(this);
	}

	public void run(IAction action) {
		currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();

		if (currentProject == null)
			return;
		// Stops with a warning while the background data job is running.
		if(AutoPilotCommonPlugin.getDefault().isHasRunningCreateAEMFJob()){
			MessageDialog
			.openWarning(
					window.getShell(),
					"Warning",
					"The job of computing data for schedule viewer is running, please wait a moment.");
			return;
		}// if
		IFile activeSolutionFile = AutoPilotPlatformUtil.getCurrentSolution();
		if (activeSolutionFile == null) {
			MessageDialog
					.openWarning(
							window.getShell(),
							"No Active Solution",
							"Please set an active solution first!");
			return;
		}
		
		IWorkbenchPage page = window.getActivePage();
		
		if(page!=null)
		{
			// Switches perspective only when the licence feature is on and the page is not already
			// showing it; if the switch fails, the error is printed and the editor is still
			// opened.
			if(AutoPilotLicenseManager.isEnableBeatFeature() && !page.getPerspective().getId().equals("com.obdanix.autopilot.ui.platform.DesignViewerPerspective"))
			{
				try
				{
					window.getWorkbench().showPerspective("com.obdanix.autopilot.ui.platform.DesignViewerPerspective", window);
				}
				catch(WorkbenchException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		// Builds <solution folder>/.autopilot/db; for example, a solution file in sol1 gives
		// sol1/.autopilot/db.
		IFolder activeDBFolder = activeSolutionFile.getParent()
				.getFolder(new Path(".autopilot")).getFolder("db");
		
		String defaultTopModule = VivadoPlatformUtil.getTopModule();
		
		IFile defaultAdbFile = activeDBFolder.getFile(defaultTopModule+".adb");
		
		// Going up from db through .autopilot reaches the solution folder, which is the key the
		// repository instance is looked up by.
		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
		.getInstance((IFolder)activeDBFolder.getParent().getParent());
		
		if(!apsRepo.isShowDetailDesignViewer()&&AutoPilotLicenseManager.isEnableBeatFeature())
		{
			// Drops the four-character ".adb" suffix from the OS path, so
			// /ws/p/sol1/.autopilot/db/top.adb becomes /ws/p/sol1/.autopilot/db/top.aemf.
			File aemfFile = new File(defaultAdbFile.getLocation().toOSString()
					.substring(0, defaultAdbFile.getLocation().toOSString().length() - 4) + ".aemf");
			AutoPilotAEMFFileRepository aemfRepository = new AutoPilotAEMFFileRepository(aemfFile, defaultAdbFile.getLocation().toFile());
			
			
			DBCdfg cdfg = aemfRepository.getDBCdfgEMFModel();	
			try {
				page.openEditor(new DataFlowEditorInput(defaultAdbFile, cdfg),
						"com.obdanix.autopilot.ui.cdfg.custom.gef.editor.toplevel.TopLevelDesignViewerShapesEditor");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
		else
		{
			// Reached when the repository asks for the detailed viewer or the licence feature is
			// off.
			createCdfgDiagramFile(defaultAdbFile);
		}
	}

	private void createCdfgDiagramFile(IFile temp_cdfg_file) {
		boolean useGanttView = false;
		if (useGanttView) {
			AutoPilotPlatformUtil.openGanttDiagram(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage(),
					temp_cdfg_file);
		} else {
			// create and open the cdfg diagram for the adb file.
			String base_file_name = temp_cdfg_file.getName().substring(0,
					temp_cdfg_file.getName().length() - 4);
			// Strips ".adb" from the file name and builds /project/<project-relative
			// folder>/<base>.cdfg_diagram, for example /p/sol1/.autopilot/db/top.cdfg_diagram;
			// this path serves only the check against opening the same diagram twice.
			String cdfg_diagram_file_path = File.separator + currentProject.getName() +
					File.separator
					+ temp_cdfg_file.getParent()
							.getProjectRelativePath().toOSString()
					+ File.separator + base_file_name
					+ ".cdfg_diagram";
			IWorkbenchPage page = null;
			if (window != null) {
				page = window.getActivePage();
			}
			boolean isAvoid = AutoPilotCDTUtil.avoidOpenSameFileTwice(page,
					cdfg_diagram_file_path);
			// When the utility reports true, no job is scheduled.
			if (isAvoid) {
				return;
			}
			CreatAndOpenCDFGDiagramUIJob job = new CreatAndOpenCDFGDiagramUIJob(
					temp_cdfg_file);
			// The diagram is created and opened later by the job, after this method has returned.
			job.schedule();
		}
	}

	/**
	 * selectionChanged event processor
	 * @param action
	 * @param selection
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Remembered before any early return so that later process events can toggle this action.
		pluginAction = action;
		// While a process runs, enablement is left to processStateChanged.
		if (Activator.getDefault().getRunningProcess() != null) {
			return;
		}
		// Text selections leave the current enablement unchanged.
		if (selection instanceof TextSelection)
			return;
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null) {
			action.setEnabled(false);
			return;
		}
		IFile activeSolutionFile = AutoPilotSolutionUtil
				.getActiveSolution(project);
		if (activeSolutionFile == null) {
			action.setEnabled(false);
			return;
		}
		// The action is enabled only when a syn folder sits beside the active solution file.
		IFolder synFolder = activeSolutionFile.getParent().getFolder(
				new Path("syn"));
		if (!synFolder.exists()) {
			action.setEnabled(false);
			return;
		}
		action.setEnabled(true);
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		// State 4 disables the remembered action, and states 5 and 6 enable it again; other states
		// leave it as it is.
		if (event.getProcessState() == 4
				&& pluginAction != null) {
			pluginAction.setEnabled(false);
		}
		if ((event.getProcessState() == 6 || event
				.getProcessState() == 5)
				&& pluginAction != null) {
			pluginAction.setEnabled(true);
		}
	}
}
