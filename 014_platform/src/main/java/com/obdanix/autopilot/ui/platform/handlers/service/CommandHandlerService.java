/*
 * A workbench source provider that publishes ten string-valued variables (enable/disable,
 * exist/notExist, start/stop) which command enablement expressions can test. Each variable lives
 * in a field and is recomputed when a selection changes, when the process state changes or when a
 * part is activated. Each update method writes its field and then calls fireSourceChanged for that
 * one variable, while getCurrentState returns all ten at once. initialize registers the provider
 * with the Activator so that process events reach processStateChanged, and dispose removes that
 * process listener.
 */
package com.obdanix.autopilot.ui.platform.handlers.service;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotResourceStateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.services.IServiceLocator;

/**
 * Each status field is paired with a public source name in both getCurrentState and
 * getProvidedSourceNames, so adding or removing a variable means changing both methods.
 */
public class CommandHandlerService extends AbstractSourceProvider implements ISelectionListener, IAutoPilotProcessListener,
		IPartListener {

	
	/**
	 * These strings are the variable names that expressions test; note that
	 * sourceName_editorStatus is published as "editorActived", and clients must use that value.
	 */
	public final static String sourceName_projectStatus = "projectStatus";
	public final static String sourceName_activeSolutionFileStatus = "activeSolutionFileStatus";
	public final static String sourceName_synthesisFolderStatus = "synthesisFolderStatus";
	public final static String sourceName_simulationFolderStatus = "simulationFolderStatus";
	public final static String sourceName_rtlReportStatus = "rtlReportStatus";
	public final static String sourceName_multiSolutions = "multiSolutions";
	public final static String sourceName_inactiveSolutionEditors = "inactiveSolutionEditors";
	public final static String sourceName_compareReports = "compareReports";
	public final static String sourceName_processStatus = "processStatus";
	public final static String sourceName_editorStatus = "editorActived";
	
	/**
	 * Expressions compare against these literal values, so changing a value breaks every
	 * expression that tests for it.
	 */
	private final static String ENABLE = "enable";
	private final static String DISABLE = "disable";
	
	private final static String EXIST = "exist";
	private final static String NOT_EXIST = "notExist";
	
	private final static String START = "start";
	private final static String STOP = "stop";
	
	
	/**
	 * Defaults hold until the first event: no project, nothing existing, reports not comparable,
	 * no process running.
	 */
	private String projectStatus = DISABLE;
	private String activeSolutionFileStatus = NOT_EXIST;
	private String synthesisFolderStatus = NOT_EXIST;
	private String simulationFolderStatus = NOT_EXIST;
	private String rtlReportStatus = NOT_EXIST;
	private String multiSolutionsStatus = NOT_EXIST;
	private String inactiveSolutionEditors = NOT_EXIST;
	private String compareReports = DISABLE;
	private String processStatus = STOP;
	private String editorStatus = NOT_EXIST;
	
	@Override
	public void initialize(IServiceLocator locator) {
		// Besides process events, the same object is handed to the Activator as its save-as
		// listener.
		Activator.getDefault().addProcessChangedListener(this);
		Activator.getDefault().setSaveAsListener(this);
	}

	@Override
	public void dispose() {
		// Only the process listener is removed here; the save-as registration set in initialize is
		// left as is.
		Activator.getDefault().removeProcessChangedListener(this);
	}

	@Override
	public Map<?, ?> getCurrentState() {
		// A new map is built on each call, so the caller gets a snapshot that later field updates
		// do not change.
		Map<String, String> currentState = new HashMap<String, String>();
		currentState.put(sourceName_projectStatus, projectStatus);
		currentState.put(sourceName_activeSolutionFileStatus, activeSolutionFileStatus);
		
		currentState.put(sourceName_synthesisFolderStatus, synthesisFolderStatus);
		currentState.put(sourceName_simulationFolderStatus, simulationFolderStatus);
		currentState.put(sourceName_rtlReportStatus, rtlReportStatus);
		currentState.put(sourceName_multiSolutions, multiSolutionsStatus);
		currentState.put(sourceName_inactiveSolutionEditors, inactiveSolutionEditors);
		currentState.put(sourceName_compareReports, compareReports);
		currentState.put(sourceName_processStatus, processStatus);
		
		currentState.put(sourceName_editorStatus, editorStatus);
		
		return currentState;
	}

	@Override
	public String[] getProvidedSourceNames() {
		// The size of 10 matches the ten names; a new variable needs a larger array and a new
		// entry in getCurrentState.
		String[] providedSourceNames = new String[10];
		providedSourceNames[0] = sourceName_projectStatus;
		providedSourceNames[1] = sourceName_activeSolutionFileStatus;
		
		providedSourceNames[2] = sourceName_synthesisFolderStatus;
		providedSourceNames[3] = sourceName_simulationFolderStatus;
		
		providedSourceNames[4] = sourceName_rtlReportStatus;
		providedSourceNames[5] = sourceName_multiSolutions;
		providedSourceNames[6] = sourceName_inactiveSolutionEditors;
		providedSourceNames[7] = sourceName_compareReports;
		
		providedSourceNames[8] = sourceName_processStatus;
		providedSourceNames[9] = sourceName_editorStatus;
		
		return providedSourceNames;
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// This runs before the early returns, so the inactive-editors variable is refreshed even
		// while a process runs or the selection is text.
		this.updateInactiveSolutionEditorsStatus();
		
		//if some process is running, we do not do the remaining things
		if (Activator.getDefault().getRunningProcess() != null) {
			return;
		}
		// else if is text selection, we do not update other states
		if (selection instanceof TextSelection) {
			return;
		}
		
		//update compare report status
		this.updateCompareReportStatus();
		
		//update project status
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		// A null project maps to disable, and the later update methods map a null solution file to
		// notExist.
		this.updateProjectStatus(project);

		//update active solution
		IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(project);
		this.updateActiveSolutionStatus(activeSolutionFile);
		
		//update folder
		this.updateSynthesisFolderStatus(activeSolutionFile);
		this.updateSimulationFolderStatus(activeSolutionFile);
		this.updateRtlReportStatus(activeSolutionFile);
		
		//update multi solutions
		this.updateMultiSolutions(project);
		
	}
	
	/**
	 * If the check throws, the field keeps its previous value and no change event is fired.
	 */
	private void updateCompareReportStatus() {
		try {
			boolean canCompareReports = AutoPilotResourceStateUtil.canCompareReports();
			if (canCompareReports) {
				this.compareReports = ENABLE;
			} else {
				this.compareReports = DISABLE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
				
		// The event fires on every successful check, even when the value did not change.
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_compareReports, this.compareReports);
		
	}
	
	private void updateInactiveSolutionEditorsStatus() {
		//update inactive solution file status
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page  = window == null ? null : window.getActivePage();
		// With no active window or page, no editors can be inspected, so the variable falls back
		// to notExist.
		if (page == null) {
			this.inactiveSolutionEditors = this.NOT_EXIST;
		} else {
			IEditorReference[] editorReferences = page.getEditorReferences();
			List<IEditorReference> result = computeToBeClosedInActionSolutionEditorReferences(editorReferences);
			if (result.isEmpty()) {
				this.inactiveSolutionEditors = this.NOT_EXIST;
			} else {
				this.inactiveSolutionEditors = this.EXIST;
			}
			
		}
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_inactiveSolutionEditors, this.inactiveSolutionEditors);

	}
	
	/**
	 * Collects editors whose input is a workspace file outside the active solution folder. Editors
	 * with non-file inputs are never collected. If getEditorInput throws, the input stays null,
	 * fails the instanceof test, and the editor is skipped.
	 */
	private List<IEditorReference> computeToBeClosedInActionSolutionEditorReferences(IEditorReference[] editorReferences) {
		List<IEditorReference> toBeClosedEditorReferences = new ArrayList<IEditorReference>();
		for (IEditorReference editorRefer : editorReferences) {
			IEditorInput editorInput = null;
			try {
				editorInput = editorRefer.getEditorInput();
			} catch (PartInitException e) {
				e.printStackTrace();
			}
			if (editorInput instanceof FileEditorInput) {
				FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
				IFile editorFile = fileEditorInput.getFile();
				if (!AutoPilotSolutionUtil.isBelongToActiveSolutionFolder(editorFile)) {
					//source files and test bench files of the project are not to be closed
					if (editorFile.getParent() instanceof IFolder) {
						IFolder parentFolder = (IFolder) editorFile.getParent();
						if (parentFolder.getParent() instanceof IProject) {
							if (parentFolder.getName().equals("source")
									|| parentFolder.getName().equals("testbench")) {
								continue;
							}
						}
					} 
					toBeClosedEditorReferences.add(editorRefer);
				}
			}
		}
		
		return toBeClosedEditorReferences;
		
	}
	
	/**
	 * Another solution exists when there are two or more solutions, or exactly one that is not
	 * active. Example: one active solution gives notExist, one inactive gives exist, and two of
	 * any kind give exist.
	 */
	private void updateMultiSolutions(IProject project) {
		String hasMultiSolutions = null;
		if (project == null) {
			hasMultiSolutions = NOT_EXIST;
		} else {
			List<IFile> solutionFiles = AutoPilotSolutionUtil.getAllSolutions(project);
			if (solutionFiles.isEmpty()) {
				hasMultiSolutions = NOT_EXIST;
			} else if (solutionFiles.size() == 1 && AutoPilotSolutionUtil.isActiveSolution(solutionFiles.get(0))) {
				hasMultiSolutions = NOT_EXIST;
			} else {
				hasMultiSolutions = EXIST;
			}
		}

		this.multiSolutionsStatus = hasMultiSolutions;
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_multiSolutions, multiSolutionsStatus);
	}

	private void updateRtlReportStatus(IFile activeSolutionFile) {
		String isExisted = null;
		if (activeSolutionFile == null) {
			isExisted = NOT_EXIST;
		} else {
			// Builds the handle for <solution folder>/impl/report; the folder must exist before
			// its contents are checked.
			IFolder implReportFolder = activeSolutionFile.getParent().getFolder(new Path("impl")).
					getFolder("report");
			if (implReportFolder.exists()) {
				String topModule = VivadoPlatformUtil.getTopModule();
				// The report for the top module is looked up in both the vhdl and verilog
				// subfolders.
				IFile vhdlReportFile = VivadoPlatformUtil.getImplementationReportFile(
						implReportFolder.getFolder("vhdl"), topModule);
				IFile verilogReportFile = VivadoPlatformUtil.getImplementationReportFile(
						implReportFolder.getFolder("verilog"), topModule);
				// A report in either language is enough for exist; only when both are missing is
				// the status notExist.
				if (!vhdlReportFile.exists() && !verilogReportFile.exists()) {
					isExisted = NOT_EXIST;
				} else {
					isExisted = EXIST;
				}
			} else {
				isExisted = NOT_EXIST;
			}
		}

		this.rtlReportStatus = isExisted;
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_rtlReportStatus, rtlReportStatus);
	}

	private void updateSimulationFolderStatus(IFile activeSolutionFile) {
		String isExisted = null;
		if (activeSolutionFile == null) {
			isExisted = NOT_EXIST;
		} else {
			// The sim folder is looked up beside the solution file; only its presence is checked,
			// not its contents.
			IFolder simFolder = activeSolutionFile.getParent().getFolder(new Path("sim"));
			if (simFolder.exists()) {
				isExisted = EXIST;
			} else {
				isExisted = NOT_EXIST;
			}
		}

		this.simulationFolderStatus = isExisted;
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_simulationFolderStatus, simulationFolderStatus);
	}

	private void updateSynthesisFolderStatus(IFile activeSolutionFile) {
		String isExisted = null;
		if (activeSolutionFile == null) {
			isExisted = NOT_EXIST;
		} else {
			// The same check as for simulation, applied to the syn folder beside the solution
			// file.
			IFolder synFolder = activeSolutionFile.getParent().getFolder(new Path("syn"));
			if (synFolder.exists()) {
				isExisted = EXIST;
			} else {
				isExisted = NOT_EXIST;
			}
		}

		this.synthesisFolderStatus = isExisted;
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_synthesisFolderStatus, synthesisFolderStatus);
	}

	private void updateActiveSolutionStatus(IFile activeSolutionFile) {
		String isExisted = null;
		// Only the null test decides the value; whether the file still exists on disk is not
		// checked here.
		if (activeSolutionFile == null) {
			isExisted = NOT_EXIST;
		} else {
			isExisted = EXIST;
		}

		this.activeSolutionFileStatus = isExisted;
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_activeSolutionFileStatus, activeSolutionFileStatus);
	}


	/**
	 * Any non-null project handle yields enable, whether or not that project is open.
	 */
	private void updateProjectStatus(IProject project) {
		String newProjectStatus;
		if (project == null) {
			newProjectStatus = DISABLE;
		} else {
			newProjectStatus = ENABLE;
		}

		this.projectStatus = newProjectStatus;
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_projectStatus, projectStatus);
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		String newProcessState;
		// process state 4 marks a started process
		if (event.getProcessState() == 4) {
			newProcessState = START;
		} else {
			newProcessState = STOP;
		}
		
		this.processStatus = newProcessState;
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_processStatus, processStatus);
		
		// This refresh brings up to date the variables that selectionChanged skipped while the
		// process was running.
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		this.updateProjectStatus(project);
		
		//update active solution
		IFile activeSolutionFile = AutoPilotSolutionUtil.getActiveSolution(project);
		this.updateActiveSolutionStatus(activeSolutionFile);
		
		//update folder
		this.updateSynthesisFolderStatus(activeSolutionFile);
		this.updateSimulationFolderStatus(activeSolutionFile);
		this.updateRtlReportStatus(activeSolutionFile);
		
	}

	/**
	 * The part argument is ignored; the result comes from the active page's active editor.
	 * Activating a view therefore leaves the status at exist as long as a file editor remains the
	 * page's active editor.
	 */
	@Override
	public void partActivated(IWorkbenchPart part) {
		if (this.isEditorPartActived()) {
			editorStatus = EXIST;
		} else {
			editorStatus = NOT_EXIST;
		}
		
		this.fireSourceChanged(ISources.WORKBENCH, sourceName_editorStatus, editorStatus);
	}
	
	/**
	 * Returns true only when the active page has an active editor whose input is a
	 * FileEditorInput. No window, no page, no editor or any other input type gives false.
	 */
	private boolean isEditorPartActived() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		
		if (page == null) {
			return false;
		}
		
		IEditorPart editorPart = page.getActiveEditor();
		
		if (editorPart == null) {
			return false;
		} 
		
		IEditorInput editorInput = editorPart.getEditorInput();
		
		if (editorInput instanceof FileEditorInput) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The other part events leave editorStatus unchanged, so a change such as closing the last
	 * editor shows up only at the next activation.
	 */
	@Override
	public void partBroughtToTop(IWorkbenchPart part) {

	}

	@Override
	public void partClosed(IWorkbenchPart part) {

	}


	@Override
	public void partDeactivated(IWorkbenchPart part) {

	}

	@Override
	public void partOpened(IWorkbenchPart part) {

	}

}
