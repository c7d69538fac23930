/*
 * Adds a solution to the current project from a single platform-configuration page. performFinish
 * takes the solution name, asks before replacing an existing folder of that name, creates the
 * solution and refreshes the project. Finish is blocked while the page shows a non-empty error
 * message.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.platform.common.AutoPilotSolutionOperation;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public class AutoPilotNewSolutionWizard extends Wizard implements INewWizard {

	private IWorkbenchWindow window;
	private SolutionPlatformWizardPage5 solutionPlatformPage;
	
	public AutoPilotNewSolutionWizard(IWorkbenchWindow window)
	{
		this.window = window;
		setHelpAvailable(false);
		setNeedsProgressMonitor(false);
	}
	
	@Override
	public void addPages() {
		solutionPlatformPage = new SolutionPlatformWizardPage5(false);
		solutionPlatformPage.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("new_gcc_autopilot_proj_configure_wiz_image"));
		solutionPlatformPage.setTitle("Solution Configuration");
		addPage(solutionPlatformPage);
		setWindowTitle("Solution Wizard");
	}
	
	@Override
	public boolean canFinish() {
		// An empty error message counts as no error; otherwise the default check, which requires
		// every page to be complete, decides.
		if (solutionPlatformPage != null && solutionPlatformPage.getErrorMessage() != null && !solutionPlatformPage.getErrorMessage().equals("")) {
			return false;
		}
		return super.canFinish();
	}
	
	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
	}
	
	@Override
	public boolean performFinish() {
		String solutionName = solutionPlatformPage.getSolutionName();
		// With no current project, performFinish returns false, which keeps the wizard open.
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		if (currentProject == null) {
			return false;
		}
		IFolder solutionFolder = currentProject.getFolder(solutionName);
		// An existing folder with the solution's name is removed only after the user confirms.
		// Declining, or a failed delete, returns false and keeps the wizard open so the name can
		// be changed.
		if (solutionFolder.exists()) {
			boolean delete = deleteFolder(solutionName, solutionFolder);
			if (!delete) {
				return false;
			}
		}
		AutoPilotSolutionOperation so = new AutoPilotSolutionOperation(currentProject, window, false);
		so.createNewSolution(solutionName, solutionPlatformPage);
		try {
			// Refreshes the whole project so the new solution folder shows up in the workspace.
			currentProject.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	private boolean deleteFolder(final String solutionName, final IFolder solutionFolder) {
		// Returns true only when the user chooses Yes; every other outcome leaves the folder in
		// place and returns false.
		final boolean okPressed = MessageDialog.openQuestion(getShell(),
				"Folder Overwrite", "There is already a '" + solutionName
						+ "' folder inside the project folder."
						+ "\nClick Yes to overwrite this folder.\nClick No to retrun to the Solution Wizard.");
		if (!okPressed) {
			return false;
		}
		try {
			// Passing true forces the delete even for resources that are out of sync with the file
			// system.
			solutionFolder.delete(true, new NullProgressMonitor());
			return true;
		} catch (CoreException e) {
			e.printStackTrace();
			MessageDialog.openInformation(getShell(), "Warning", "Delete folder '" + solutionFolder + "' failed.");
			return false;
		}
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		
	}
	
}
