package com.obdanix.autopilot.ui.platform.actions;

public class ObdaNixBuildActiveConfigMenu extends ObdaNixBaseLauchAction {

    public ObdaNixBuildActiveConfigMenu() {
        // The pulldown entries are built by ObdaNixBuildActiveConfigMenuAction.
        super(new ObdaNixBuildActiveConfigMenuAction());
    }

}
