/*
 * Builds a zip archive of the current project by running the external zip command many times
 * against one archive file. A dialog picks the target, and the user must agree before an existing
 * file is replaced. A background job then adds project metadata, design and testbench sources with
 * the non-standard headers they include, found recursively, and solution scripts. After that it
 * deletes archive entries named after sibling project folders and adds workspace log files. The
 * working directory of each zip call decides the path stored in the archive; execute, the handler
 * entry, picks the active window and then calls run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.parsers.AutoPilotCDT7Parser;
import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotVersionInfoUtil;
import com.obdanix.autopilot.ui.common.utils.NorveDexSystemCmdUtil;
import com.obdanix.autopilot.ui.common.utils.VivadoPlatformUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.platform.dialogs.ArchiveProjectDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.util.NorveDexInstanceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.cdt.internal.core.model.CModelManager;
import org.eclipse.cdt.internal.core.model.Include;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ArchiveProjectAction extends AutoPilotProjectEnableWorkbenchWindowAction implements
		IHandler {
	
	public ArchiveProjectAction() {
		super.setText("Archive Project");	
	}

	@Override
	public void run(IAction action) {

		// The window comes from the superclass, and execute sets it before it calls run.
		final IWorkbenchWindow workbenchWindow = getWindow();
		
		final IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		final String projectName = currentProject.getName();
				
		final ArchiveProjectDialog archiveDialog = new ArchiveProjectDialog(workbenchWindow.getShell());
		int returnCode = archiveDialog.open();
		// Any result other than OK, such as cancelling the dialog, ends the action before any file
		// is touched.
		if (Window.OK != returnCode)
			return;
		
		final File targetArchiveFile = archiveDialog.getTargetArchiveFile();
		if (targetArchiveFile!= null && targetArchiveFile.exists()) {
			boolean confirmed = MessageDialog.openConfirm(workbenchWindow.getShell(),
					"Warning",
					"The file `" + targetArchiveFile.getAbsolutePath() + "` already exists.\n"
					+ "Ok to overwrite?");
			if (!confirmed)
				return;
			
			// zip adds to an archive that already exists, so the old file is removed before the
			// job starts to keep its entries out of the new archive.
			targetArchiveFile.delete();
		}
		
		// The archiving runs as a background Job so the many zip processes do not block the UI
		// thread; all helper methods live inside the anonymous class.
		Job job = new Job(ObdaNixVersionControlUtil.productName + " Project Archival") {

			@Override
			public IStatus run(IProgressMonitor progressMonitor) {
				File targetArchiveDirectory = archiveDialog.getTargetArchiveDirectory();
				// The directory is created first so that zip can write the archive into it.
				if (!targetArchiveDirectory.exists())
					targetArchiveDirectory.mkdirs();
												
				// zip runs relative to the directory containing the project
				File prjPath = currentProject.getRawLocation().toFile();
				// With the project's parent as working directory, entries are stored as project
				// name plus path, for example "prj/.project".
				File workDir = prjPath.getParentFile();
				
				// With no target file the job adds nothing and still returns OK status.
				if (targetArchiveFile != null)
				{
					// project files under root project
					archiveProjectFiles(currentProject, targetArchiveFile, workDir);

					// design and testbench files with their included headers
					archiveDesignFiles(currentProject, targetArchiveFile);
					
					workDir = prjPath.getParentFile();
					// solution files under project, files under solutions
					archiveSolutionFiles(currentProject, archiveDialog, targetArchiveFile, workDir);
					
					// This runs after all additions, so the deletion applies to every entry added
					// up to this point.
					deleteUnrelatedProjectFolders(projectName, targetArchiveFile, workDir);
					
					archiveWorkspaceLogFiles(targetArchiveFile);
					
					reportArchiveStatus(workbenchWindow, targetArchiveFile);
				}
				
				return Status.OK_STATUS;
			}

			private void reportArchiveStatus(
					final IWorkbenchWindow workbenchWindow,
					final File targetArchiveFile) {
				// Success is judged only by whether the archive file exists. The dialog is posted
				// through asyncExec because the job does not run on the display thread.
				if (targetArchiveFile.exists()) {
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							MessageDialog.openInformation(workbenchWindow.getShell(), "Project Archival Successful", "Project Archival Successful");
					}});							
				}
			}

			private void deleteUnrelatedProjectFolders(String projectName,
					File targetArchiveFile, File workDir) {
				File[] fileChildren = workDir.listFiles();
				for (File currentFile : fileChildren) {
					if (!currentFile.isDirectory())
						continue;
					// The project's own folder is skipped so its entries stay in the archive.
					if (currentFile.getName() == null || currentFile.getName().equals(projectName))
						continue;

					File appFile = VivadoPlatformUtil.searchAppFile(currentFile);
					// Only sibling folders that hold an app file are handled; zip -d deletes the
					// archive entries that match that folder name.
					if (appFile != null) {
						String[] cmd = { "zip", "-rd",
								targetArchiveFile.getAbsolutePath(),
								currentFile.getName()};
						NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
					}
				}		
			}

			private void archiveWorkspaceLogFiles(File targetArchiveFile) {
				File wokrspaceFolder = NorveDexInstanceUtil.getWorkspaceFolder();
				if (wokrspaceFolder != null) {
					// Running from the workspace's parent makes entry paths start with the
					// directory named by the version string, and -i keeps only files ending in
					// .log.
					File workDir = wokrspaceFolder.getParentFile();
					if (workDir != null) {
						String[] cmd = {
								"zip",
								"-r",
								targetArchiveFile.getAbsolutePath(),
								AutoPilotVersionInfoUtil.getVersion(),
								"-i", "*.log" };
						NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
					}
				}
			}

			private void archiveSolutionFiles(IProject IProject,
					ArchiveProjectDialog archiveDialog,
					File targetArchiveFile, File workDir) {
				
				// archive all solutions unless only the active solution is requested
				if (!archiveDialog.isOnlyArchiveActiveSoluton()) {
					// Example: project "prj" with solution "solution1" adds
					// prj/solution1/script.tcl, directives.tcl, solution1.aps and
					// solution1.directive, with one zip call for each.
					List<IFolder> allSolutions = AutoPilotSolutionUtil.getAllSolutionFolders(IProject);
					for (IFolder solutionFolder : allSolutions) {
						String[] cmd = { "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
								File.separator + solutionFolder.getName() + File.separator + "script.tcl" };
						NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
						
						cmd = new String[]{ "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
								File.separator + solutionFolder.getName() + File.separator + "directives.tcl"};
						NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
						
						cmd = new String[]{ "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
								File.separator + solutionFolder.getName() + File.separator + solutionFolder.getName() + ".aps"};
						NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
						
						cmd = new String[]{ "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
								File.separator + solutionFolder.getName() + File.separator + solutionFolder.getName() + ".directive"};
						NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
					}
				}
				else {
					// Adds the same four files as above, but only for the active solution.
					IFolder activeSolution = AutoPilotSolutionUtil.getActiveSolutionFolder(IProject);
					String[] cmd = { "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
							File.separator + activeSolution.getName() + File.separator + "script.tcl" };
					NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
					
					cmd = new String[]{ "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
							File.separator + activeSolution.getName() + File.separator + "directives.tcl"};
					NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);

					cmd = new String[]{ "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
							File.separator + activeSolution.getName() + File.separator + activeSolution.getName() + ".aps"};
					NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
					
					cmd = new String[]{ "zip", "-r", targetArchiveFile.getAbsolutePath(), IProject.getName() + 
							File.separator + activeSolution.getName() + File.separator + activeSolution.getName() + ".directive"};
					NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
				}			
			}

			private void archiveDesignFiles(IProject IProject,
					File targetArchiveFile) {
				AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(IProject); 
				
				// Design files are resolved with false and testbench files with true, matching the
				// isTb flag later passed to handleHeaderFile.
				ArrayList<file> designFiles = appRepo.getSynSourceFiles();
				for (file currentDesignFile : designFiles) {
					
					String currentDesignFileLocation = AutoPilotPlatformUtil.
							getAbsolutePath(currentDesignFile.getName(), false);
					
					File designFile = new File(currentDesignFileLocation);
					
					handleDesignFile(targetArchiveFile, designFile);

					// handleHeaderFile starts a fresh header list for each source file, so a
					// header shared by two sources is zipped again for each one.
					handleHeaderFile(IProject, targetArchiveFile,
							designFile.getName(), false);
				}

				ArrayList<file> tbFiles = appRepo.getTBFiles();
				for (file currentTbFile : tbFiles) {
	
					String currentDesignFileLocation = AutoPilotPlatformUtil.
							getAbsolutePath(currentTbFile.getName(),true);
					
					File designFile = new File(currentDesignFileLocation);
					
					handleDesignFile(targetArchiveFile, designFile);

					handleHeaderFile(IProject, targetArchiveFile,
							designFile.getName(), true);
				}
			}

			private void archiveProjectFiles(IProject IProject,
					File targetArchiveFile,
					File workDir) {
				// Adds .project, .cproject, .apc and the .settings folder, then every *.app file
				// anywhere under the project through the -i filter.
				String[] cmd = { "zip", "-r",
						targetArchiveFile.getAbsolutePath(),
						IProject.getName() + File.separator + ".project" };
				NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);

				cmd = new String[] { "zip", "-r",
						targetArchiveFile.getAbsolutePath(),
						IProject.getName() + File.separator + ".cproject" };
				NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);

				cmd = new String[] { "zip", "-r",
						targetArchiveFile.getAbsolutePath(),
						IProject.getName() + File.separator + ".apc" };
				NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);

				cmd = new String[] { "zip", "-r",
						targetArchiveFile.getAbsolutePath(),
						IProject.getName() + File.separator + ".settings" };
				NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);

				cmd = new String[] { "zip", "-r",
						targetArchiveFile.getAbsolutePath(), IProject.getName(),
						"-i", "*.app" };
				NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
			}

			private void handleDesignFile(File targetArchiveFile, File designFile) {
				// Running zip in the file's own directory stores the file by bare name at the
				// archive root, so /work/src/top.cpp becomes the entry top.cpp.
				File workDir = (designFile).getParentFile();
				String[] cmd = new String[]{ "zip", "-r", targetArchiveFile.getAbsolutePath(),
						designFile.getName() };
				NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
			}

			private void handleHeaderFile(final IProject IProject,
					final File targetArchiveFile, final String fileName,
					final boolean isTb) {
				// The list holds the header names already archived and is shared by the whole
				// recursion for this source file.
				ArrayList<String> headerFiles = new ArrayList<String>();
				ITranslationUnit translationUnit =
						AutoPilotCDT7Parser.getITranslationUnit(IProject, fileName, isTb);
				archiveInclcudeFileRecursively(IProject, translationUnit,
						headerFiles);							
			}

			private void archiveInclcudeFileRecursively(
					IProject IProject,
					ITranslationUnit tu,
					ArrayList<String> headerFiles) {
				try {						
					// A null unit archives nothing and ends this branch of the recursion.
					if (tu != null) {
						for (Object includeFile : tu.getIncludes()) {
							// Only Include elements are handled; any other objects returned by
							// getIncludes are ignored.
							if (includeFile instanceof Include) {
								Include include = (Include)includeFile;
								String includeFullPath = include.getFullFileName();
								
								File incFile = new File(includeFullPath);
								
								String headerName = incFile.getName();
								File workDir = incFile.getParentFile();

								// Includes marked standard are skipped. Names already in the list
								// are not revisited, which stops include cycles. Matching is by
								// name only, so a header with the same name from another directory
								// is not added.
								if (!include.isStandard() && !headerFiles.contains(headerName)) {										
									headerFiles.add(headerName);
									String[] cmd = { "zip", "-r",
											targetArchiveFile.getAbsolutePath(),
											headerName };
									NorveDexSystemCmdUtil.runSystemCmd(cmd, workDir);
									
									CModelManager cmodelManager = CModelManager.getDefault();
									// Each header is opened as its own translation unit so that
									// its includes are followed in turn, depth first.
									ICProject cproject = cmodelManager.create(IProject);
									ITranslationUnit tanslationUnit = cmodelManager
												.createTranslationUnitFrom(
														cproject, URIUtil.toPath(URIUtil
																.toURI(includeFullPath)));
									archiveInclcudeFileRecursively(IProject,
											tanslationUnit, headerFiles);
								}
							}
						}
					}
				} catch (CModelException e) {
					// A model error ends the scan of this unit's remaining includes; headers
					// archived before the error stay in the archive.
					e.printStackTrace();
				}
			}
		};
		
		// run returns right after scheduling, and the archiving goes on in the background.
		job.schedule();
	}

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {

	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The command path has no action, so it sets the active window first and passes null as
		// the action argument, which run does not use.
		setWindow((PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow()));
		run(null);
		
		return null;
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {

	}
}
