/*
 * Opens the active solution's synthesis report in the report editor, and warns the user when no
 * solution is active or the report file is absent. It can be driven three ways: as a window action
 * delegate through run(IAction), as a plain JFace action through run(), or as a command handler
 * through execute, which first takes the window from the event. Whichever path is used, the window
 * field must be set before run(IAction), because the warning dialogs and the editor page come from
 * it. The static openActiveSolutionReport repeats the lookup without any dialogs and uses the
 * workbench's active window.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AESLPerspectiveUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.ide.IDE;

public class OpenReportAction extends Action implements IWorkbenchWindowActionDelegate,IHandler{
	
	public void run(IAction action) {
		// Only the first project is read, and only to check that the workspace has one; an empty
		// workspace returns with no message.
		IProject project = null;
		IProject [] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		if (projects.length != 0) {
			project = projects[0];
		}

		if (project == null) {
			return;
		}

		IFile current = AutoPilotPlatformUtil.getCurrentSolution();
		if (current == null) {
			MessageDialog.openWarning(
					window.getShell(),
					"No Active Solution",
					"Please set an active solution first!");
			
			return;
		}
		String projectName = VivadoPlatformUtil.getTopModule();
		// The report lives under the solution file's parent folder: for a solution file in folder
		// S the lookup is S/syn/report, and the file inside it is picked by the top module name.
		IFolder reportFolder = current.getParent().getFolder(
				new Path("syn")).getFolder("report");
		IFile rptFile = VivadoPlatformUtil.getSynthesisReportFile(reportFolder, projectName);
		// The handle can point to a file not yet written, so existence is checked before any
		// editor is opened.
		if (!rptFile.exists()) {
			MessageDialog.openWarning(window.getShell(), "Warning", "The report has not been created yet. Please run synthesis first.");
		} else {
			try {
				// The design perspective is switched to only when the license flag allows it; the
				// editor opens either way.
				if(AutoPilotLicenseManager.isEnableBeatFeature())
					AESLPerspectiveUtil.showPerspective("com.obdanix.autopilot.ui.platform.DesignViewerPerspective", window);
				IDE.openEditor(window.getActivePage(), rptFile,
						"com.obdanix.autopilot.ui.report.editors.AutoPilotRPTFileEditor");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void openActiveSolutionReport(){
		IFile current = AutoPilotPlatformUtil.getCurrentSolution();
		if (current == null){
			return;
		}
		
		String projectName = VivadoPlatformUtil.getTopModule();
		IFolder reportFolder = current.getParent().getFolder(
				new Path("syn")).getFolder("report");
		IFile rptFile = VivadoPlatformUtil.getSynthesisReportFile(reportFolder, projectName);
		if (!rptFile.exists()) {
			return;
		} else {
			try {
			    
				IWorkbenchPage currentPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IDE.openEditor(currentPage, rptFile,
						"com.obdanix.autopilot.ui.report.editors.AutoPilotRPTFileEditor");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	private IWorkbenchWindow window;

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

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		window = HandlerUtil.getActiveWorkbenchWindow(event);
		run(null);
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}

}
