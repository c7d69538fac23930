/*
 * A Run toolbar button with a fixed tooltip that first tries to launch the current project in run
 * mode. It falls back to the standard Run toolbar behaviour when that fails.
 */
package com.obdanix.autopilot.ui.platform.actions;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.internal.ui.actions.RunToolbarAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Event;

public class ObdaNixRunToolbarAction extends ObdaNixBaseLauchAction {

	public ObdaNixRunToolbarAction() {
		super(new RunToolbarAction(){
			@Override
			protected void updateTooltip() {
				
				getAction().setToolTipText("Run");					
			}
			
			@Override
			public void run(final IAction action) {
				
				// doLaunch returning false means nothing was launched, so the inherited run
				// handles it.
				boolean b =doLaunch(getCurrentProject(), ILaunchManager.RUN_MODE);
				if(!b){
					super.run(action);
				}
			}
			
			// Clicks that arrive with an event are routed to the same run path.
			public void runWithEvent(final IAction action, final Event event) {
				  this.run(action);

			}			
		});
	}

}
