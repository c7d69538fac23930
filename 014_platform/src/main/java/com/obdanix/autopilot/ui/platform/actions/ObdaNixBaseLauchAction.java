/*
 * Adds launch-specific checks to the wrapper, plus helpers that choose and start a launch
 * configuration for a project. beforeRun extends the base check with a test bench main function
 * check and a prompt to save dirty editors. doLaunch asks getLauchConfigByMode for a configuration
 * among those the debug UI offers for the project, and launches the first name match.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.List;

import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.debug.internal.ui.contextlaunching.LaunchingResourceManager;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchShortcutExtension;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Base class for ObdaNix launch actions.
 * 
 */
public class ObdaNixBaseLauchAction extends ObdaNixActionWrapper {
    /**
     * run launch in run mode
     */
    protected static final String LAUNCH_MODE_RUN = "run";
    /**
     * run launch in debug mode
     */
    protected static final String LAUNCH_MODE_DEBUG = "debug";

    public ObdaNixBaseLauchAction() {
    }

    public ObdaNixBaseLauchAction(IActionDelegate actDelg) {
        super(actDelg);
    }

    @Override
    protected boolean beforeRun() {
        boolean ok = super.beforeRun();

        // The test bench check only runs when the base checks passed; a missing main function
        // shows a dialog and stops the run.
        if (ok && !AutoPilotPlatformUtil.hasTestbenchMainFunc(getCurrentProject())) {
            AutoPilotPlatformUtil.showCannotBuildDialog();
            return false;
        }
        
        // The save prompt runs even when the base checks failed; the result is false if either the
        // checks failed or the user cancelled saving.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        boolean cancel = !page.saveAllEditors(true);
        if (cancel) {
            return false;
        }

        return ok;
    }

    protected static boolean doLaunch(IProject proj, String mode) {
        ILaunchConfiguration targetConfig = getLauchConfigByMode(proj, mode);
        if (targetConfig != null) {
            // Returns false without launching when no configuration matches, so callers can fall
            // back to another launch path.
            DebugUITools.launch(targetConfig, mode);
            return true;
        }
    
        return false;
    }

    protected static ILaunchConfiguration getLauchConfigByMode(IProject proj, String mode) {
        // Collects the launch shortcuts for the project in this mode, then the configurations
        // those shortcuts contribute for it.
        LaunchingResourceManager launchMgr = DebugUIPlugin.getDefault().getLaunchingResourceManager();
        IStructuredSelection selection = new StructuredSelection(proj);
        List<LaunchShortcutExtension> shortcuts = launchMgr.getShortcutsForSelection(selection, mode);
        List<ILaunchConfiguration> configs = launchMgr.getParticipatingLaunchConfigurations(selection, proj, shortcuts, mode);
    
        ILaunchConfiguration targetConfig = null;
    
        // get the active build config
        ICConfigurationDescription bc = AutoPilotPlatformUtil.getActiveBuildConfig(proj);
        // Without an active build configuration no launch configuration is chosen, in either mode.
        if (bc == null) {
            return null;
        }
        for (ILaunchConfiguration config : configs) {
            // run mode picks the first launch config whose name ends with the active build config name,
            // other modes pick the first one whose name ends with "Debug"
            if (LAUNCH_MODE_RUN.equals(mode)) {
                if (config.getName().endsWith(bc.getName())) {
                    targetConfig = config;
                    break;
                }
            } else {
                if (config.getName().endsWith("Debug")) {
                    targetConfig = config;
                    break;
                }
            }
        }
        // Example: with active build config Release, run mode picks a configuration named proj
        // Release; debug mode accepts only a name ending in Debug. Null when nothing matches.
        return targetConfig;
    }
}
