/*
 * Extends the shared CDT helpers with steps that prepare a project for building and launching.
 * linkTestBenchFiles reads the current project's file list from its app repository. Each testbench
 * entry that is not C, C++ or header source is placed into the launch folder, by a symbolic link
 * or, on Windows, by a copy. refreshProjectFolder resyncs the workspace with the files on disk.
 * isCRelatedFile classifies a name by its extension, and changeDefaultBinaryFileName sets the
 * build output name for every CDT configuration.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotAppRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotCDTUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.models.ProjectFile.file;
import com.obdanix.autopilot.ui.models.ProjectFile.project;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ObdaNixPlatformCDTUtil extends AutoPilotCDTUtil {
	public static final String AUTOCC_WARNING_MESSAGE = "Debug info to original source code is not available with 'apcc' compiler.\nDebug action will be disabled.\n\n\tDo you want to make the change?";

	//link testbench files;
	public static void linkTestBenchFiles(){
		// Nothing happens when there is no current project. An entry counts as testbench unless
		// its tb flag is exactly "false" or "0", so "1", "true" or any other text qualifies.
		IProject currentProject = AutoPilotProjectUtil.getRCPAutoPilotProject();
		if(currentProject != null){
			AutoPilotAppRepository appRepo = AutoPilotAppRepository.getInstance(currentProject);
			project root = appRepo.getRoot();
			@SuppressWarnings("unchecked")
			List<file> fileList = (List<file>)root.getFiles().getFile();
			for(file fl : fileList){
				if(fl.getTb().equals("false") || fl.getTb().equals("0")){
					continue;
				}
				String fileName = fl.getName();
				
				boolean cRelatedFile = false;
				
				// The three extension lists are checked in turn, stopping at the first match.
				// Example: tb.cpp is skipped as C++ source, while data/in.dat matches none of them
				// and is linked.
				for(String ext : cExtensions){
					if(fileName.endsWith(ext)){
						cRelatedFile = true;
						break;
					}
				}
		
				if(!cRelatedFile){
					for(String ext : cppExtensions){
						if(fileName.endsWith(ext)){
							cRelatedFile = true;
							break;
						}
					}
				}

				if(!cRelatedFile){
					for(String ext : headExtensions){
						if(fileName.endsWith(ext)){
							cRelatedFile = true;
							break;
						}
					}
				}
				
				if(!cRelatedFile){
					createLinkFile(currentProject, fileName);
				}
			}
		}
	}

	/**
	 * create link file for launch folder.
	 * @param currentProject
	 * @param fileName
	 */
	private static void createLinkFile(IProject currentProject, String fileName) {
		// The target path is made relative to the launch folder, because the command below runs
		// with the launch folder as its working directory.
		String absolutePath = AutoPilotPlatformUtil.getAbsolutePath(fileName, true);
		IContainer launchFolder = AutoPilotLaunchUtil.getLaunchFolder();
		String relativePath = AutoPilotPlatformUtil.getWorkingDirectoryRelativePath(new File(launchFolder.getRawLocation().toOSString()), absolutePath);
		// lastIndexOf returns -1 when there is no slash, so a bare name such as in.dat is used
		// whole, and data/in.dat becomes in.dat.
		String linkName = fileName.substring(fileName.lastIndexOf("/")+1);
		String projectLocation = currentProject.getRawLocation().toOSString();
		File linkFile = new File(projectLocation + File.separator + linkName);
		// On non-Windows hosts, an existing directory with the link's name at the project root
		// ends the call before any command runs.
		if(!AutoPilotUtil.isWindows() && linkFile.exists() && linkFile.isDirectory()){
			return;
		}
		
		ProcessBuilder processBuilder = null;
		if(AutoPilotUtil.isWindows())
		{
			// On Windows the file or folder is copied into the launch folder with cp -r.
			// Elsewhere, ln -sf makes a symbolic link named after the last path segment and
			// replaces any existing file of that name.
			String[] cmd = new String[]{"cp", "-r", relativePath, "./"};
			processBuilder = new ProcessBuilder(cmd);
		}
		else
		{
			String[] cmd = new String[]{"ln", "-sf", relativePath, linkName};
			processBuilder = new ProcessBuilder(cmd);
		}
		processBuilder.directory(new File(launchFolder.getRawLocation().toOSString()));
		processBuilder = processBuilder.redirectErrorStream(true);
		try {
			// The process is started but not waited for, and its merged output is never read. A
			// failure to start it is dropped silently.
			processBuilder.start();
		} catch (IOException e) {
		}
	}
	public static void refreshProjectFolder(){
		// The job refreshes the whole project tree, and join blocks the caller until the job ends.
		// With no project, the job returns cancel status.
		WorkspaceJob refresh = new WorkspaceJob("Refresh") {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor)
					throws CoreException {
				IProject proj = AutoPilotPlatformUtil.getRCPAutoPilotProject();
				if (proj == null)
					return Status.CANCEL_STATUS;
				proj.refreshLocal(IProject.DEPTH_INFINITE, monitor);
				return Status.OK_STATUS;
			}};
			refresh.schedule();
			try {
				refresh.join();
			} catch (InterruptedException e) {
			}
	}
	
	/**
	 * A null name returns false. Otherwise the name matches when it ends with any extension from
	 * getAllCExtensions.
	 */
	public static boolean isCRelatedFile(String fileName){
		boolean flag = false;
		if(fileName != null){
			List<String> cRelatedExtensions = getAllCExtensions();
			for(String extension : cRelatedExtensions){
				if(fileName.endsWith(extension)){
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	public static final String AESL_BUILD_DEFAULT_BINARY_FILENAME = "a";
	/**
	 * The artifact name of every configuration becomes a.exe on Windows or a.out elsewhere. The
	 * edited description is then stored back through setProjectDescription. A null project does
	 * nothing.
	 */
	public static void changeDefaultBinaryFileName(IProject project){
		if(project != null){
			ICProjectDescription desc = CoreModel.getDefault().getProjectDescription(project);
			ICConfigurationDescription[] configDescriptions = desc.getConfigurations();
			for(ICConfigurationDescription configDes : configDescriptions){
				IConfiguration config = ManagedBuildManager.getConfigurationForDescription(configDes);
				if(AutoPilotUtil.isWindows()){
					config.setArtifactName(AESL_BUILD_DEFAULT_BINARY_FILENAME + ".exe");
				}else{
					config.setArtifactName(AESL_BUILD_DEFAULT_BINARY_FILENAME + ".out");
				}
			}
			try {
				CoreModel.getDefault().setProjectDescription(project, desc);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
}
