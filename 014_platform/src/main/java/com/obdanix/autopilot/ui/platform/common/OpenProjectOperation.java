/*
 * Imports an existing product project directory into the Eclipse workspace as a C project and
 * prepares it for use. openAutoPilotProject checks the directory, requires an application file in
 * it and a path free of spaces. Then, in one workspace operation, it creates the project or reuses
 * its description, recreates the C project if it lacks the GNU GCC tool chain, updates settings,
 * unhides .project and .cproject and fills empty solution target information. After that it closes
 * the intro page, opens the active solution's report and, in a second workspace operation, sets up
 * launch configurations, showing an error dialog if that fails.
 */
package com.obdanix.autopilot.ui.platform.common;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.SolutionFile.LibraryList;
import com.obdanix.autopilot.ui.models.SolutionFile.library;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.actions.OpenReportAction;
import com.obdanix.autopilot.ui.platform.util.AutoPilotLaunchUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotTemplateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class OpenProjectOperation {

    /**
     * Open an existing project. The project must have previously been created by AutoPilot
     * @param projectPathFile a File object denoting the project directory
     * @throws RuntimeException if projectPathFile is not a directory.
     */
    public void openAutoPilotProject(final File projectPathFile) {

				// A path that does not exist also fails this check and throws.
				if (!projectPathFile.isDirectory()) {
					throw new RuntimeException("Parameter is not a directory");
				}

				// The search result must be non-null, and its absolute path must contain no
				// spaces. Either failure shows an error only when a workbench shell exists, then
				// returns without touching the workspace.
				File appFile = VivadoPlatformUtil.searchAppFile(projectPathFile);
				if(appFile == null) {
					Shell shell = AutoPilotPlatformUtil.getWokbenchShell();
					if(shell != null) {
						MessageDialog.openError(shell,
								"Invalid Directory", projectPathFile.getAbsolutePath() + " does not contain a " + ObdaNixVersionControlUtil.productName + " project.");
					}
					
					return;
				}
				
				if(appFile.getAbsolutePath().indexOf(' ') != -1) {
					Shell shell = AutoPilotPlatformUtil.getWokbenchShell();
					if(shell != null) {
						MessageDialog.openError(shell,
								"Invalid Directory", "Project path should not contain spaces.");
					}
					return;
				}
				
				final IWorkspace workspace = ResourcesPlugin.getWorkspace();
				
				final IWorkspaceRoot root = workspace.getRoot();

				// The workspace project is named after the directory's last path segment, so two
				// directories with the same name map to the same IProject.
				final File projectDescriptionFile = new File(projectPathFile.getAbsolutePath() + File.separator + ".project");
				String projectName = projectPathFile.getName();
				final IProject proj = root.getProject(projectName);

				IWorkspaceRunnable wr = new IWorkspaceRunnable() {
					@Override
					public void run(IProgressMonitor monitor) throws CoreException {
						// create is set when the directory has no .project file. recreate is set
						// when a loaded project's C setup does not use the GNU GCC tool chain.
						// Both cases lead to createNewCProject, which receives the recreate value.
						boolean create = false;
						boolean recreate = false;
						if (projectDescriptionFile.exists()) {//already created CDT project
							// Force project to be under the project path rather than in the workspace path.
							IProjectDescription description = workspace.loadProjectDescription(new Path(projectDescriptionFile.getAbsolutePath()));
							description.setLocationURI(projectPathFile.toURI());
							// IProject.create throws if a project with this name already exists in
							// the workspace; the exception leaves the runnable and is printed by
							// the caller, so the remaining steps are skipped.
							proj.create(description, new SubProgressMonitor(monitor, 1));

							if (!proj.isOpen()) proj.open(new SubProgressMonitor(monitor, 1));
							
							if(!AutoPilotPlatformUtil.useGnuGccToolChain(proj)) {
								recreate = true;
							}
							
						} else create = true;
						
						if (create || recreate) {
							AutoPilotPlatformUtil.createNewCProject(projectName, projectPathFile.toURI(), recreate, monitor);
						}
						
						// The following steps run for both new and reused projects, in this order.
						// checkSolutionTargetInfoIsEmpty runs last, so it reads the solution
						// folders of the fully set up project.
						AutoPilotPlatformUtil.updateCProjectSetting(proj);
						
						changeProjectFileAttributesIfNecessary(proj);
						
						AutoPilotPlatformUtil.postOpenProject(proj);

						checkSolutionTargetInfoIsEmpty(proj);
					}

					private void changeProjectFileAttributesIfNecessary(
							final IProject proj) {
						// Each file's hidden attribute is cleared separately; if one update fails,
						// its trace is printed and the other file is still processed.
						IFile projectFile = proj.getFile(".project");
						ResourceAttributes resourceAtrribute = projectFile.getResourceAttributes();
						if(resourceAtrribute.isHidden()) {
							resourceAtrribute.setHidden(false);
							try {
								projectFile.setResourceAttributes(resourceAtrribute);

							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
						
						IFile cprojectFile = proj.getFile(".cproject");
						ResourceAttributes cresourceAtrribute = cprojectFile.getResourceAttributes();
						if(cresourceAtrribute.isHidden()) {
							cresourceAtrribute.setHidden(false);
							try {
								cprojectFile.setResourceAttributes(cresourceAtrribute);

							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
					}
				};
				
				try {
					// run in workspace runnable to have only one resource change event
					// instead of receiving one for each subsequent change.
					ResourcesPlugin.getWorkspace().run(wr, new NullProgressMonitor());
				} catch (CoreException e) {
					// A failure here is only printed; the intro page is still closed, and the
					// report and launch setup still run.
					e.printStackTrace();
				}
				
				AutoPilotPlatformUtil.closeIntroPage();
				Activator.setCloseIntroPageAfterOpenProjectFromCommandLine(true);

				OpenReportAction.openActiveSolutionReport();

				// The variable is reused for a second workspace operation that updates the C
				// project settings again and then sets up launch configurations.
				wr = new IWorkspaceRunnable() {
					@Override
					public void run(IProgressMonitor monitor) throws CoreException {

						AutoPilotPlatformUtil.updateCProjectSetting(proj);
						AutoPilotLaunchUtil.setupProjectLaunchConfig(proj);

					}
				};
				try {
					// run in workspace runnable to have only one resource change event
					// instead of receiving one for each subsequent change.
					ResourcesPlugin.getWorkspace().run(wr, new NullProgressMonitor());
				} catch (final CoreException e) {
					// syncExec opens the error dialog on the UI thread, as SWT requires, and this
					// method waits until the dialog is dismissed.
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openError(null,"Error", "Fail to setup launch configurations of " 
						+ proj + ".\n" + e.getMessage());
						}					
					});
				}
    }
    
    /**
     * Collects the solution folders whose target information is blank after trimming, so "  "
     * counts as empty. Each such folder then receives the default target derived from the value of
     * the first library in its list, and its repository is saved. An empty library list ends the
     * whole method at that folder, so any later folders stay unchanged.
     */
    private void checkSolutionTargetInfoIsEmpty(final IProject proj) {
		List<IFolder> allSolutionFolders = AutoPilotSolutionUtil.getAllSolutionFolders(proj);
		final List<IFolder> targetEmptySolutionFolders = new ArrayList<IFolder>();
		for(IFolder folder : allSolutionFolders){
			AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(folder);

			String targetInformation = apsRepo.getTargetInformation();
			if(targetInformation.trim().equals("")) {
				targetEmptySolutionFolders.add(folder);
			}
		}
		
		if(!targetEmptySolutionFolders.isEmpty()) {
					for(IFolder folder : targetEmptySolutionFolders){
						AutoPilotApsRepository apsRepo = AutoPilotApsRepository.getInstance(folder);

						LibraryList libraryList = apsRepo.getLibraryList();
						List<library> libs = libraryList.getLibrary();
						// Without a library no default target can be derived.
						if(libs.isEmpty()) {
							return;
						}
						library lib = libs.get(0);
						
						String libValue = lib.getValue();
						String defaultDeviceValue = AutoPilotTemplateUtil.getDefultTargetInfoValue(libValue);
						
						apsRepo.setTargetInformation(defaultDeviceValue);
						apsRepo.save();
					}
		}
	}

}
