/*
 * Debug action whose delegate, after the wrapper's checks, verifies the test bench main function,
 * links test bench files and hands off to the platform debug toolbar action. It is enabled only
 * outside apcc projects.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.ObdaNixPlatformCDTUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.internal.ui.actions.DebugToolbarAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

@Deprecated
public class ObdaNixDebugAction extends ObdaNixActionWrapper {

    public ObdaNixDebugAction() {
        super(new IActionDelegate() {
    
            @Override
            public void selectionChanged(IAction action, ISelection selection) {
                // do nothing
            }
    
            @Override
            public void run(IAction action) {
                // Returns quietly when the workspace has no project.
                IProject proj = getCurrentProject();
                if (proj == null) {
                    return;
                }
    
                if (!AutoPilotPlatformUtil.hasTestbenchMainFunc(getCurrentProject())) {
                    AutoPilotPlatformUtil.showCannotBuildDialog();
                    return;
                }
    
                ObdaNixPlatformCDTUtil.linkTestBenchFiles();
                // A new DebugToolbarAction is created for each run and given the proxy action.
                DebugToolbarAction dta = new DebugToolbarAction();
                dta.run(action);
            }
        });
    }

    @Override
    public String getToolTipText() {
        return "Debug";
    }

    public void init(IWorkbenchWindow window) {
        super.init(window);
    }
    
    @Override
    protected boolean calculateEnable() {
        // False for an open C project compiled with apcc, true otherwise; selectionChanged
        // consults this only when the RCP project exists.
        return !isAutoccProject();
    }
}
