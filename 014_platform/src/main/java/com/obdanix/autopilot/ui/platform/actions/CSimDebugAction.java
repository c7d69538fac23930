/*
 * Turns the simulation build action into a build-then-debug action. init keeps the parent's setup
 * but changes the dialog flag, the image and the event type. getPostCommandJobs supplies one job
 * to run after the build command. That job points the project's debug-mode launch configuration at
 * the solution's csim/sim/csim.exe, turns off the configuration's automatic build, saves only if
 * something changed, and then launches in debug mode. Any exception in that chain ends the job
 * with an error status and no launch.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;

@Deprecated
public class CSimDebugAction extends CSimBuildAction {

	@Override
	protected void init() {
		super.init();
		// These are set after super.init() so they replace whatever the parent assigned.
		donotShowDialog = false;
		titleImage = "debug_project_image";
		flowActionImage = titleImage;
		eventType=6;
	}
	
	@Override
	protected List<Job> getPostCommandJobs() {
		List<Job> jobs = new ArrayList<Job>();
		Job debugJob = new Job("Launch Debug") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					ObdaNixBaseLauchAction action = new ObdaNixBaseLauchAction() {
						@Override
						public void run() {
							ILaunchConfiguration targetConfig = this.getLauchConfigByMode(this.getCurrentProject(),
									ILaunchManager.DEBUG_MODE);
							// With no debug configuration for the project, nothing is rewritten
							// and nothing is launched.
							if (targetConfig == null)
								return;
							try {
								boolean changed = false;
								ILaunchConfigurationWorkingCopy copy = targetConfig.getWorkingCopy();

								// Both reads fall back to a default when the attribute is absent:
								// auto build counts as on and the path as an empty string.
								boolean autoBuild = copy.getAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_AUTO_ATTR",	true);
								String path = copy.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", "");
								if(autoBuild){
									copy.setAttribute("org.eclipse.cdt.launch.PROJECT_BUILD_CONFIG_AUTO_ATTR",	false);
									changed = true;
								}
								IFile curSolution = AutoPilotPlatformUtil.getCurrentSolution();
								String parent = curSolution.getParent().getRawLocation().toOSString();
								File solutionFolder = new File(parent);
								// The path is resolved against the folder that holds the solution
								// file. For example, a solution file in C:\ws\proj\solution1 gives
								// C:\ws\proj\solution1\csim\sim\csim.exe.
								File exeFile=new File(solutionFolder,"csim/sim/csim.exe");
								if(!exeFile.getAbsolutePath().equals(path)){
									copy.setAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", exeFile.getAbsolutePath());
									changed = true;
								}
								// Skipping doSave when nothing changed leaves the stored
								// configuration untouched.
								if (changed)
									copy.doSave();
								

							} catch (CoreException e) {
								// Wrapping lets the exception escape run(); the job's catch below
								// turns it into an ERROR status, and the launch is skipped.
								throw new RuntimeException(e.getMessage(), e);
							}
							this.doLaunch(this.getCurrentProject(), ILaunchManager.DEBUG_MODE);
						}

					};
					action.run();
				} catch (Exception e) {
					e.printStackTrace();
					return new Status(Status.ERROR, "com.obdanix.autopilot.ui.platform", e.getMessage());
				}
				return Status.OK_STATUS;
			}

		};

		jobs.add(debugJob);
		return jobs;
	}

}
