/*
 * Opens the implementation report of the current project's active solution in a dedicated report
 * editor. The workbench window is captured in one of two ways: init sets it when the class is used
 * as a window action delegate, and execute sets it when it is invoked as a command handler.
 * run(IAction) then resolves the project, the active solution and the impl/report folder next to
 * the solution file. It prefers the verilog report over the vhdl one, and any missing step ends
 * the action silently.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;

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
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class OpenImplementationReportAction extends Action implements
		IWorkbenchWindowActionDelegate, IHandler {

	/**
	 * Window whose active page hosts the editor. It is set by init or execute and must be set
	 * before run(IAction) reaches the openEditor call.
	 */
	private IWorkbenchWindow window;

	public void dispose() {

	}

	public void init(IWorkbenchWindow window) {
		this.window = window;

	}

	public void run(IAction action) {
		IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if (project == null)
			return;
		IFile activeSolutionFile = AutoPilotSolutionUtil
				.getActiveSolution(project);
		if (activeSolutionFile == null)
			return;
		// The report folder is resolved relative to the folder that holds the solution file, e.g.
		// a solution in dir/sol gives dir/sol/impl/report.
		IFolder implReportFolder = activeSolutionFile.getParent()
				.getFolder(new Path("impl")).getFolder("report");
		if (!implReportFolder.exists())
			return;
		// Both candidate files use the same top module name, one in the vhdl subfolder and one in
		// the verilog subfolder.
		String topModule = VivadoPlatformUtil.getTopModule();
		IFile vhdlReportFile = VivadoPlatformUtil.getImplementationReportFile(
				implReportFolder.getFolder("vhdl"), topModule);
		IFile verilogReportFile = VivadoPlatformUtil
				.getImplementationReportFile(
						implReportFolder.getFolder("verilog"), topModule);
		// The verilog report wins when both exist; if neither exists, nothing is opened.
		if (verilogReportFile.exists()) {
			try {
				IDE.openEditor(
						window.getActivePage(),
						verilogReportFile,
						"com.obdanix.autopilot.ui.report.editors.AutoPilotImplementationSingleReportEditor");
			} catch (PartInitException e) {
				// A failure to open the editor is only printed, not shown to the user.
				e.printStackTrace();
			}
		} else if (vhdlReportFile.exists()) {
			try {
				IDE.openEditor(
						window.getActivePage(),
						vhdlReportFile,
						"com.obdanix.autopilot.ui.report.editors.AutoPilotImplementationSingleReportEditor");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {

	}

	@Override
	public void run() {
		// Passes itself as the IAction; run(IAction) never reads its argument.
		this.run(this);
	}

	public void addHandlerListener(IHandlerListener handlerListener) {

	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Takes the window from the workbench, so a command invocation works without init having
		// been called.
		this.window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		this.run(null);
		return null;
	}

	public void removeHandlerListener(IHandlerListener handlerListener) {

	}
}
