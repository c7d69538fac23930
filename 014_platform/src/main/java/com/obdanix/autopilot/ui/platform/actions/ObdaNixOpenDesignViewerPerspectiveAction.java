/*
 * Plain JFace action labelled Analysis Perspective that opens the design viewer perspective in the
 * active window.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class ObdaNixOpenDesignViewerPerspectiveAction extends Action {
    private IWorkbenchWindow window;
    
    public ObdaNixOpenDesignViewerPerspectiveAction(IWorkbenchWindow window) {
        this.window = window;
        // The label says Analysis while the perspective opened is the design viewer one, the same
        // id that ObdaNixOpenAnalysisPerspective uses.
        setText("Analysis Perspective");
        setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("analysis_perspective_image"));
    }
    
    @Override
    public void run() {
        super.run();
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            // Uses the active window at run time rather than the constructor's window; a
            // WorkbenchException is only printed, and with no workbench or window nothing opens.
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {
                try {
                    workbench.showPerspective("com.obdanix.autopilot.ui.platform.DesignViewerPerspective", window);
                } catch (WorkbenchException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
