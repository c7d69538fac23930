/*
 * Reads launch parameters saved in ".StartupConfiguration.xml" inside the workspace directory and
 * acts on them at startup. getTclInitializationFile and the no-argument openSpecifiedProject both
 * find the workspace by walking three parents up from the plugin state location. They go on only
 * when the directory one level further up exists and is named exactly as
 * AutoPilotVersionInfoUtil.getVersion(). The file is loaded as an EMF resource whose first root
 * holds name/value parameters; "f" supplies a Tcl file path and "p" a project to open. Both
 * openSpecifiedProject overloads open a project with the same sequence and then fire a selection
 * event for state update.
 */
package com.obdanix.autopilot.ui.platform.util;

import com.obdanix.autopilot.ui.common.utils.AutoPilotCygwinUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotVersionInfoUtil;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.models.StartupConfiguration.Parameter;
import com.obdanix.autopilot.ui.models.StartupConfiguration.StartupConfigurationPackage;
import com.obdanix.autopilot.ui.models.StartupConfiguration.StartupParameters;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.common.OpenProjectOperation;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class AutoPilotStartupUtil {

	/**
	 * get startUp.Tcl FileName that pass from command line with switch -f
	 */
	public static String getTclInitializationFile() {
		// Stays empty if any parent directory is missing, the version-name check fails, the
		// configuration file is absent, or no parameter is named "f".
		String tclInitializationFilePath = "";

		File stateDir = Activator.getDefault().getStateLocation().toFile();
		File pluginsDir = stateDir.getParentFile();
		if (pluginsDir != null) {
			File metadataDir = pluginsDir.getParentFile();

			if (metadataDir != null) {
				File workspaceDir = metadataDir.getParentFile();

				if (workspaceDir != null) {
					File installDir = workspaceDir.getParentFile();

					String startupConfigurationFilePath = "";

					// A workspace that does not sit directly under a directory named as the
					// current version has its startup configuration ignored.
					if (installDir != null && installDir.exists()
							&& installDir.getName().equals(
									AutoPilotVersionInfoUtil.getVersion())) {
						startupConfigurationFilePath = workspaceDir + File.separator
								+ ".StartupConfiguration.xml";

						File startupConfigurationFile = new File(
								startupConfigurationFilePath);

						if (startupConfigurationFile.exists()) {
							ResourceSet rset = new ResourceSetImpl();

							StartupConfigurationPackage pkg = StartupConfigurationPackage.eINSTANCE;

							// Registering the package under its namespace URI lets this resource
							// set resolve the file's model types when it loads.
							rset.getPackageRegistry().put(pkg.getNsURI(), pkg);

							URI resourceURI = URI
									.createFileURI(startupConfigurationFilePath);
							Resource resource = TODOUtil.getEMFResource(rset,
									resourceURI);

							// Assumes the loaded resource has at least one root and that the first
							// root is StartupParameters; otherwise get(0) or the cast throws.
							StartupParameters parameters = (StartupParameters) resource
									.getContents().get(0);

							for (Parameter param : parameters.getParameters()) {
								String paraName = param.getName();
								String paraValue = param.getValue();

								// Names are trimmed before comparison, values are not, and the
								// break makes the first "f" entry win.
								if (paraName.trim().equals("f")) {
									tclInitializationFilePath = paraValue;
									break;
								}
							}
						}

					}
				}
			}
		}
		return tclInitializationFilePath;
	}

	/**
	 * open the given project file
	 */
	public static boolean openSpecifiedProject(String prjFile) {
		// The result is true once the open has been started; the outcome of openAutoPilotProject
		// is not inspected.
		boolean open = false;
		File projectFile = new File(prjFile);

		if (projectFile != null) {
			// The intro page is closed before opening. The user selection path is cleared and
			// solution-change listeners are notified afterwards, so they see the new project.
			AutoPilotPlatformUtil.closeIntroPage();
			OpenProjectOperation opo = new OpenProjectOperation();
			opo.openAutoPilotProject(projectFile);

			Activator.getDefault().clearUserSelectionPath();
			AutoPilotPlatformUtil.fireSolutionChanged();

			open = true;
		}

		// Resource state is refreshed through a selection event on the active page, and skipped
		// when there is no active window.
		IWorkbench workbench = PlatformUI.getWorkbench();

		if (workbench != null) {
			IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();

			if (win != null) {
				IWorkbenchPage page = win.getActivePage();
				AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(page);
			}
		}
		return open;
	}
	
	/**
	 * open the project passed from command line with switch -p
	 */
	public static boolean openSpecifiedProject() {
		// Returns false when the configuration is unavailable or has no "p" entry; a found "p"
		// entry yields true.
		boolean open = false;

		File stateDir = Activator.getDefault().getStateLocation().toFile();
		File pluginsDir = stateDir.getParentFile();
		if (pluginsDir != null) {
			File metadataDir = pluginsDir.getParentFile();
			if (metadataDir != null) {
				File workspaceDir = metadataDir.getParentFile();

				if (workspaceDir != null) {
					File installDir = workspaceDir.getParentFile();

					String startupConfigurationFilePath = null;
					File projectFile = null;

					if (installDir != null && installDir.exists()
							&& installDir.getName().equals(
									AutoPilotVersionInfoUtil.getVersion())) {
						startupConfigurationFilePath = workspaceDir + File.separator
								+ ".StartupConfiguration.xml";

						File startupConfigurationFile = new File(
								startupConfigurationFilePath);

						if (startupConfigurationFile.exists()) {
							ResourceSet rset = new ResourceSetImpl();

							StartupConfigurationPackage pkg = StartupConfigurationPackage.eINSTANCE;

							rset.getPackageRegistry().put(pkg.getNsURI(), pkg);

							URI resourceURI = URI
									.createFileURI(startupConfigurationFilePath);
							Resource resource = TODOUtil.getEMFResource(rset,
									resourceURI);

							StartupParameters parameters = (StartupParameters) resource
									.getContents().get(0);

							for (Parameter param : parameters.getParameters()) {
								String paraName = param.getName();
								String paraValue = param.getValue();
								// One trailing separator is stripped, so "work/proj/" becomes
								// "work/proj".
								if (paraValue.endsWith(File.separator))
									paraValue = paraValue
											.substring(
													0,
													paraValue.length()
															- File.separator
																	.length());

								if (paraValue.contains(File.separator)) {
									paraValue.substring(paraValue
											.lastIndexOf(File.separator),
											paraValue.length());
								}

								File paraValueFile = new File(paraValue);

								// Only the first "p" entry is used. An absolute path is used
								// directly, and a relative one is joined to getPWD(); e.g. on a
								// non-Windows system, PWD "/home/u" and "proj" give
								// "/home/u/proj".
								if (paraName.trim().equals("p")) {
									if (paraValueFile.isAbsolute())
										projectFile = new File(paraValue);
									else {
										String appFileName = "";
										if (AutoPilotUtil.isWindows()) {
											// Under Cygwin, the working directory is converted
											// with linuxFilePathToWinFilePath before joining; on
											// other Windows setups, the joined path goes through
											// convertBackSlash instead.
											if (AutoPilotCygwinUtil
													.isCygwin()) {
												appFileName = AutoPilotCygwinUtil
														.linuxFilePathToWinFilePath(AutoPilotPlatformUtil
																.getPWD())
														+ File.separator
														+ paraValue;
											} else {
												appFileName = AutoPilotPlatformUtil
														.getPWD()
														+ File.separator
														+ paraValue;
												appFileName = AutoPilotMinGWUtil
														.convertBackSlash(appFileName);
											}
										} else {
											appFileName = AutoPilotPlatformUtil
													.getPWD()
													+ File.separator
													+ paraValue;
										}
										projectFile = new File(appFileName);
									}

									break;
								}
							}

							if (projectFile != null) {
								AutoPilotPlatformUtil.closeIntroPage();
								OpenProjectOperation opo = new OpenProjectOperation();
								opo.openAutoPilotProject(projectFile);

								Activator.getDefault()
										.clearUserSelectionPath();
								AutoPilotPlatformUtil.fireSolutionChanged();

								open = true;
							}

							// This state-update event fires whenever the configuration file
							// exists, even if no "p" entry was found.
							IWorkbench workbench = PlatformUI.getWorkbench();

							if (workbench != null) {
								IWorkbenchWindow win = workbench
										.getActiveWorkbenchWindow();

								if (win != null) {
									IWorkbenchPage page = win.getActivePage();
									AutoPilotResourceStateUtil.fireSelectionChangedEventForStateUpdate(page);
								}
							}
						}
					}
				}
			}
		}

		return open;
	}
}
