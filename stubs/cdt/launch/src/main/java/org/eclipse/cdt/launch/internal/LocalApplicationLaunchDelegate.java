package org.eclipse.cdt.launch.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

/**
 * Stands in for CDT's local C/C++ application launch. "run" starts the configured program (relative to its
 * project) with its arguments in its working directory and hands the process to the Debug framework, so its
 * output shows in the console. "debug" has no debugger engine behind it: it starts the same program under the GDB
 * command line in the console, stopped at the configured stop symbol (main by default); GDB commands are typed
 * into the console. The project is built before the launch only when asked (build-before-launch not 0).
 */
public class LocalApplicationLaunchDelegate extends LaunchConfigurationDelegate {
	static final String ATTR = "org.eclipse.cdt.launch.";

	static IProject project(ILaunchConfiguration config) throws CoreException {
		String name = config.getAttribute(ATTR + "PROJECT_ATTR", "");
		return name.isEmpty() ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	@Override
	public boolean buildForLaunch(ILaunchConfiguration config, String mode, IProgressMonitor monitor) throws CoreException {
		IProject project = project(config);
		// Any value but 0 builds, including 2, which CDT treats as "use the workspace setting" and
		// then follows that preference.
		if (project != null && project.isOpen() && config.getAttribute(ATTR + "ATTR_BUILD_BEFORE_LAUNCH_ATTR", 2) != 0)
			buildProjects(new IProject[] { project }, monitor);
		return false;
	}

	@Override
	public void launch(ILaunchConfiguration config, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		IStringVariableManager vars = VariablesPlugin.getDefault().getStringVariableManager();
		IProject project = project(config);
		File base = project == null || project.getLocation() == null ? null : project.getLocation().toFile();
		File program = file(base, vars.performStringSubstitution(config.getAttribute(ATTR + "PROGRAM_NAME", "")));
		if (!program.isFile())
			throw new CoreException(Status.error("Program file does not exist: " + program));
		String wd = vars.performStringSubstitution(config.getAttribute(ATTR + "WORKING_DIRECTORY", ""));
		List<String> cmd = new ArrayList<>();
		if (ILaunchManager.DEBUG_MODE.equals(mode))
			cmd.addAll(List.of("gdb", "-q", "-ex", "break " + config.getAttribute(ATTR + "DEBUGGER_STOP_AT_MAIN_SYMBOL", "main"),
					"-ex", "run", "--args"));
		cmd.add(program.getAbsolutePath());
		cmd.addAll(Arrays.asList(DebugPlugin.parseArguments(vars.performStringSubstitution(config.getAttribute(ATTR + "PROGRAM_ARGUMENTS", "")))));
		Process p = DebugPlugin.exec(cmd.toArray(new String[0]), wd.isEmpty() ? base : file(base, wd),
				DebugPlugin.getDefault().getLaunchManager().getEnvironment(config));
		DebugPlugin.newProcess(launch, p, program.getPath());
	}

	private static File file(File base, String path) {
		File f = new File(path);
		return f.isAbsolute() || base == null ? f : new File(base, path);
	}
}
