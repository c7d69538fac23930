/*
 * Debug toolbar button that launches the project's Debug launch configuration, and otherwise
 * behaves like the platform debug toolbar action.
 */
package com.obdanix.autopilot.ui.platform.actions;

import org.eclipse.debug.internal.ui.actions.DebugToolbarAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Event;

public class ObdaNixDebugToolbarAction extends ObdaNixBaseLauchAction {

    public ObdaNixDebugToolbarAction() {
        super(new DebugToolbarAction() {
            @Override
            protected void updateTooltip() {
                getAction().setToolTipText("Debug");
            }
            
            @Override
            public void run(IAction action) {
                // Falls back to the platform behaviour only when no active build configuration
                // exists or no launch configuration name ends in Debug.
                boolean launched = doLaunch(getCurrentProject(), ObdaNixBaseLauchAction.LAUNCH_MODE_DEBUG);
                if (!launched) {
                    super.run(action);
                }
            }
            
            @Override
            public void runWithEvent(IAction action, Event event) {
                // Routing events to run keeps a single launch path; the wrapper has already called
                // beforeRun by then.
                run(action);                
            }
        });
    }
    
    @Override
    protected boolean calculateEnable() {
        // Disabled for apcc projects, enabled for all others.
        boolean autocc = isAutoccProject();
        if (autocc) {
        	return !autocc;
        } else {
        	return true; 
        }
    }
}
