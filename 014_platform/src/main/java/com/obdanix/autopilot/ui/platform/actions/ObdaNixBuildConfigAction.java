/*
 * Menu entry for one build configuration, running through the launch action checks before its
 * delegate.
 */
package com.obdanix.autopilot.ui.platform.actions;

import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.actions.BuildAction;

public class ObdaNixBuildConfigAction extends ObdaNixBaseLauchAction {
    private String displayName;
    
    public ObdaNixBuildConfigAction(HashSet<IProject> projects, String configName, String displayName, int accel, BuildAction buildAction) {
        super(new BuildConfigActionDelegate(projects, configName, displayName, accel, buildAction));
        this.displayName = displayName;
    }

    /**
     * Both the label and the tooltip come from the constructor's display name, whatever setText or
     * setToolTipText may set.
     */
    @Override
    public String getText() {
        return displayName;
    }
    
    @Override
    public String getToolTipText() {
        return displayName;
    }
}
