/*
 * Opens the active solution's cosimulation report in the simulation report editor. The project
 * comes from the project utility and the active solution from the solution utility. The report is
 * looked up under the solution file's parent folder in sim/report and picked by the top module
 * name. The window field, set by init or by execute from the event, supplies the warning shell and
 * the editor page. A missing project returns silently, a missing active solution shows a warning,
 * and a missing report file does nothing.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AESLPerspectiveUtil;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.ide.IDE;

public class OpenSimulationReportAction extends Action implements IWorkbenchWindowActionDelegate,IHandler {

	@Override
	public void dispose() {
	}

	@Override
	public void run() {
		run(this);
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	private IWorkbenchWindow window;

	@Override
	public void run(IAction action) {
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null) {
			return;
		}
		
		IFile current = AutoPilotSolutionUtil.getActiveSolution(project);
		if (current == null) {
			MessageDialog.openWarning(
					window.getShell(),
					"No Active Solution",
					"Please set an active solution first!");
			
			return;
		}
		String projectName = VivadoPlatformUtil.getTopModule();
		IFolder reportFolder = current.getParent().getFolder(
				new Path("sim")).getFolder("report");
		// For a solution file in folder S, the file is sought in S/sim/report.
		IFile autosimRptFile = VivadoPlatformUtil.getCosimulationReportFile(
				reportFolder, projectName);

		// Unlike the synthesis report action, an absent report raises no dialog; the method just
		// ends.
		if (autosimRptFile.exists()) {
			try {
				// The perspective switch depends on the license flag; the editor opens regardless.
				if(AutoPilotLicenseManager.isEnableBeatFeature())
					AESLPerspectiveUtil.showPerspective("com.obdanix.autopilot.ui.platform.DesignViewerPerspective", window);
				IDE.openEditor(window.getActivePage(), autosimRptFile,
						"com.obdanix.autopilot.ui.report.editors.AutoPilotSimulationEditor");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		} 
		
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		window = HandlerUtil.getActiveWorkbenchWindow(event);
		// The action argument is null here; run(IAction) never reads it.
		run(null);
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}
	
}
