/*
 * Feeds the CDT active-configuration pulldown with build entries that always target the RCP
 * AutoPilot project. init keeps the window, and makeAction turns each configuration name from the
 * superclass into an ObdaNixBuildConfigAction holding a fresh CDT incremental build action.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.HashSet;

import org.eclipse.cdt.internal.ui.cview.BuildGroup;
import org.eclipse.cdt.ui.actions.BuildActiveConfigMenuAction;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.BuildAction;

public class ObdaNixBuildActiveConfigMenuAction extends BuildActiveConfigMenuAction {
    IWorkbenchWindow window = null;
    
    @Override
    public void init(IWorkbenchWindow window) {
        super.init(window);
        // Stored after super.init returns; makeAction reads it each time it creates a build
        // action.
        this.window = window;
    }
    
    @Override
    protected IAction makeAction(String sName, StringBuffer builder, int accel) {
        BuildAction buildAction = new BuildGroup.CDTBuildAction(window, IncrementalProjectBuilder.INCREMENTAL_BUILD);
        HashSet<IProject> projects = new HashSet<IProject>();
        projects.add(AutoPilotPlatformUtil.getRCPAutoPilotProject());
        // The accelerator value is passed on increased by one, and the entry is enabled regardless
        // of project state.
        IAction action = new ObdaNixBuildConfigAction(projects, sName, builder.toString(), accel + 1, buildAction);
        action.setEnabled(true);
        return action;
    }
}
