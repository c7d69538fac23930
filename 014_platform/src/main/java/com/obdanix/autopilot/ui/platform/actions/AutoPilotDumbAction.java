/*
 * A process-state listener with no visible action of its own. It registers with the activator when
 * it is constructed. On each event it enables or disables every action that the activator reports
 * as depending on process state.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchWindow;

public class AutoPilotDumbAction extends Action implements IAutoPilotProcessListener {

	

	private IWorkbenchWindow window;
	public AutoPilotDumbAction(final IWorkbenchWindow window) {
		this.window = window;
		Activator.getDefault().addProcessChangedListener(this);
	}
	
	@Override
	public void processStateChanged(final AutoPilotProcessListenerEvent event) {
		// The list is fetched again on every event, so actions registered later are still covered.
		List<IAction> actions = Activator.getDefault().getAllBasedOnProcessStateActions();
		// State 4 disables every action, and states 5 or 6 enable them all; other states change
		// nothing.
		if(event.getProcessState() == 4){
			for(IAction aciton : actions){
				aciton.setEnabled(false);
			}
		}
		if(event.getProcessState() == 6 || event.getProcessState() == 5){
			for(IAction aciton : actions){
				aciton.setEnabled(true);
			}
		}
		
	}

}
