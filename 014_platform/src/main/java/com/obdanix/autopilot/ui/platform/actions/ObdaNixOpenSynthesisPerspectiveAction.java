/*
 * A toolbar and menu action with its own label and icon, built for one window.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * Menu and toolbar action that opens the synthesis perspective, using the same steps as
 * ObdaNixOpenSynthesisPerspective.run.
 */
public class ObdaNixOpenSynthesisPerspectiveAction extends Action {
	private IWorkbenchWindow window; 

	public ObdaNixOpenSynthesisPerspectiveAction(IWorkbenchWindow window) {
		this.window = window;		
		this.setText("Synthesis Perspective");
		// The icon is looked up by this key in the platform image registry helper.
		this.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("obdanix_synthesis_perspective_image"));
	}
	
	@Override
	public void run() {	
		// The inherited run is called first, before the perspective is shown.
		super.run();
	       IWorkbench workbench = PlatformUI.getWorkbench();
	        if (workbench != null) {
	            // The window is resolved when the action runs, not taken from the constructor, so
	            // the switch happens in whichever window is active.
	            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
	            if (window != null) {
	                    try {
	                        workbench.showPerspective("com.obdanix.autopilot.ui.platform.perspective", window); //$NON-NLS-1$
	                    } catch (WorkbenchException e) {
	                        e.printStackTrace();
	                    }
	            }
	        }
	       
	}

}
