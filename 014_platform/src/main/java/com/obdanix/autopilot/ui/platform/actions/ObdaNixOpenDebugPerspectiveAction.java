/*
 * Plain JFace action labelled Debug Perspective with its image, opening the platform Debug
 * perspective when run.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class ObdaNixOpenDebugPerspectiveAction extends Action {
    private IWorkbenchWindow window;
    
    public ObdaNixOpenDebugPerspectiveAction(IWorkbenchWindow window) {
        this.window = window;
        setText("Debug Perspective");
        setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("debug_project_image"));
    }
    
    @Override
    public void run() {
        // The inherited JFace run does nothing by default; the work follows.
        super.run();
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            // The perspective opens in whichever window is active at run time, not the window
            // given to the constructor; failures are only printed.
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {
                try {
                    workbench.showPerspective("org.eclipse.debug.ui.DebugPerspective", window);
                } catch (WorkbenchException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
