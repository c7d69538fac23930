/*
 * Project-menu entry that opens the add/remove source file action for the current window, and
 * greys itself out while a process runs. init registers it as a process listener and dispose
 * removes it, so the two must stay paired. selectionChanged keeps the proxy action that
 * processStateChanged enables or disables. execute sets the window from the workbench and runs the
 * same path.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ProjectMenuAddSourceAction
    extends AutoPilotProjectEnableWorkbenchWindowAction implements IAutoPilotProcessListener, IHandler {

    @Override
    public void dispose() {
        Activator.getDefault().removeProcessChangedListener(this);
        super.dispose();
    }

    @Override
    public void init(IWorkbenchWindow window) {
        super.init(window);
        Activator.getDefault().addProcessChangedListener(this);
    }

    @Override
    public void run(IAction action) {
    	// A fresh action is built per run and given the stored window through init before run is
    	// called.
    	AddRemoveFileAction arfAction = new AddRemoveFileAction();
        arfAction.init(getWindow());
        arfAction.run();
    }

    private IAction pluginAction;

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        super.selectionChanged(action, selection);
        // Keeps the proxy action so process events can toggle its enablement.
        pluginAction = action;
    }

    @Override
    public void processStateChanged(AutoPilotProcessListenerEvent event) {
        // 4: process started; 5 and 6: process finished
        if (event.getProcessState() == 4) {
            // Events that arrive before any selectionChanged find no proxy and change nothing;
            // states other than 4, 5 and 6 are ignored too.
            if (pluginAction != null) {
                pluginAction.setEnabled(false);
            }
        }

        if ((event.getProcessState() == 6)
                || (event.getProcessState() == 5)) {
            if (pluginAction != null) {
                pluginAction.setEnabled(true);
            }
        }

    }

    @Override
    public void addHandlerListener(IHandlerListener handlerListener) {	
    }

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {    	
    	// The window comes from the workbench's active window, not from the event.
    	setWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    	run(null);
    	return null;
    }

    @Override
    public void removeHandlerListener(IHandlerListener handlerListener) {    	
    }
}
