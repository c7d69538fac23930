/*
 * Project-menu entry that opens the testbench folder add/remove action for the project returned by
 * getRCPAutoPilotProject, and disables itself while a process runs. The process listener is added
 * in init and removed in dispose. selectionChanged stores the proxy action whose enablement
 * processStateChanged toggles. execute takes the active workbench window and runs the same path
 * with a null action.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.platform.AutoPilotProjectUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.listeners.AutoPilotProcessListenerEvent;
import com.obdanix.autopilot.ui.platform.listeners.IAutoPilotProcessListener;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ProjectMenuAddTestbenchAction extends AutoPilotProjectEnableWorkbenchWindowAction implements IAutoPilotProcessListener, IHandler {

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
        IProject project = AutoPilotProjectUtil.getRCPAutoPilotProject();
        // A null project ends the run with no message; otherwise the project is set on a new
        // action before it runs.
        if (project == null) {
            return;
        }
        AddRemoveTbTclFolderAction artAction = new AddRemoveTbTclFolderAction(getWindow());
        artAction.setProject(project);
        artAction.run();
    }
    private IAction pluginAction;

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // Here the proxy is stored before the superclass handles the selection.
        pluginAction = action;
        super.selectionChanged(action, selection);
    }

    @Override
    public void processStateChanged(AutoPilotProcessListenerEvent event) {
        // 4: process started; 5 and 6: process finished
        if(event.getProcessState() == 4) {
            // The proxy is null until the first selectionChanged, so early events change nothing;
            // states other than 4, 5 and 6 leave enablement as it is.
            if(pluginAction != null) {
                pluginAction.setEnabled(false);
            }
        }
        
        if((event.getProcessState() == 6) || (event.getProcessState() == 5)) {
            if(pluginAction != null) {
                pluginAction.setEnabled(true);
            }
        }
    }

    @Override
    public void addHandlerListener(IHandlerListener handlerListener) {
        
    }

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
    	// The window is taken from the workbench rather than the event, and run ignores the null
    	// action.
    	setWindow(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
    	run(null);
    	return null;
    }

    @Override
    public void removeHandlerListener(IHandlerListener handlerListener) {
        
    }
}
