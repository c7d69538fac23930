/*
 * Lets the user pick synthesized solutions of the current project and opens them side by side in
 * the compare-reports editor, from a window action or as a command handler. run lists all solution
 * folders and keeps those whose syn/report folder holds a synthesis report for the top module. It
 * shows a selection dialog and, on OK, opens the editor with the checked folders. When the beat
 * feature is licensed, it first switches to the design viewer perspective. As a process listener,
 * it disables the captured menu action for one process state and re-enables it for two others.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.utils.AutoPilotLicenseManager;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.dialogs.AutoPilotSolutiionSelectionDialog;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditorInput;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.handlers.HandlerUtil;

public class CompareReportsAction extends AutoPilotProjectEnableWorkbenchWindowAction
		implements IAutoPilotProcessListener,IHandler {

	/**
	 * init sets this, as do execute (from the event) and addHandlerListener (through setWindow);
	 * run reads it directly.
	 */
	private IWorkbenchWindow window;

	/**
	 * Stays null until selectionChanged runs, and processStateChanged does nothing while it is
	 * null.
	 */
	private IAction pluginAction;

	public CompareReportsAction() {
		setText("Compare Reports...");
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("compare_report_image"));
	}

	@Override
	public void dispose() {
		Activator.getDefault().removeProcessChangedListener(this);
	}

	@Override
	public void init(IWorkbenchWindow window) {
		this.window = window;
		// Registration is undone in dispose.
		Activator.getDefault().addProcessChangedListener(this);
	}

	
	public void run() {
		run(this);
	}

	@Override
	public void run(IAction action) {
		IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if(project==null){
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;
		List<IFolder> solutionFolders = AutoPilotPlatformUtil
				.getAllSolutionFolder(project);
		String topModule = VivadoPlatformUtil
				.getTopModule();
		List<IFolder> availableSolutionFolders = computeAvailableSolutions(
				topModule, solutionFolders);
		AutoPilotSolutiionSelectionDialog dialog = new AutoPilotSolutiionSelectionDialog(
				window.getShell(), availableSolutionFolders,
				"compare");
		// Cancelling the dialog opens nothing and leaves the perspective as it is.
		if (dialog.open() == Window.OK) {
			if (page != null
					&& AutoPilotLicenseManager.isEnableBeatFeature()) {
					try {
						// Comparing by id means the perspective is switched only when another one
						// is showing.
						if (!page.getPerspective().getId()
								.equals("com.obdanix.autopilot.ui.platform.DesignViewerPerspective")) {
							window.getWorkbench().showPerspective("com.obdanix.autopilot.ui.platform.DesignViewerPerspective",window);
						}
					} catch (WorkbenchException e) {
						e.printStackTrace();
					}
			}
			List<IFolder> checkedSolutionFolders = dialog.getCheckedSolutionFolders();
			// The editor also gets the top module, the same one used to filter the available
			// folders.
			AutoPilotCompareReportsEditorInput input = new AutoPilotCompareReportsEditorInput(
					checkedSolutionFolders,topModule);
			try {
				page.openEditor(
						input,
						"com.obdanix.autopilot.ui.report.editors.AutoPilotCompareReportsEditor");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}
	}

	private List<IFolder> computeAvailableSolutions(String topModule,
			List<IFolder> solutionFolders) {
		// Input order is kept. For example, [sol1 with a syn/report for the top module, sol2
		// without syn, sol3 with syn but no report] yields [sol1].
		List<IFolder> result = new ArrayList<IFolder>();
		for (IFolder f : solutionFolders) {
			if (isSynthesisedSolution(f)) {
				if(exsitTopModuleReport(f,topModule)){
					result.add(f);
				}
				
			}
		}
		return result;
	}

	private boolean exsitTopModuleReport(IFolder f, String topModule) {
		IFolder synFolder = f.getFolder("syn");//$NON-NLS-1$
		IFolder reportFolder = synFolder.getFolder("report");//$NON-NLS-1$
		// The report file is located from the top module via VivadoPlatformUtil; only its
		// existence is tested.
		return VivadoPlatformUtil.getSynthesisReportFile(reportFolder, topModule).exists();
	}

	private boolean isSynthesisedSolution(IFolder f) {
		IFolder synFolder = f.getFolder("syn");//$NON-NLS-1$
		return synFolder.exists();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// keep the menu action so process state changes can toggle its enablement
		pluginAction = action;
	}

	@Override
	public void processStateChanged(AutoPilotProcessListenerEvent event) {
		// State 4 disables the action and states 5 or 6 enable it; any other state leaves
		// enablement unchanged.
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

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		this.setWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The handler path takes its window from the event instead of init, which does not run for
		// handlers.
		window =HandlerUtil.getActiveWorkbenchWindow(event);
		run(null);
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {

	}

}
