/*
 * Opens the design viewer perspective, acting both as a workbench window action delegate and as a
 * command handler. execute and the delegate's run share one path: execute calls run with a null
 * action, which run never reads. The pulldown, lifecycle and handler listener methods are empty or
 * return null, so there is no menu and handler listeners are never notified.
 */
package com.obdanix.autopilot.ui.platform.actions;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * open the ObdaNix design viewer perspective
 *   
 */
public class ObdaNixOpenAnalysisPerspective extends Action 
        implements IWorkbenchWindowActionDelegate, 
        IWorkbenchWindowPulldownDelegate2,
        IHandler {
    
    @Override
    public void run(IAction action) {
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {
                try {
                    // Nothing happens when there is no workbench or no active window; a
                    // WorkbenchException from opening the perspective is only printed.
                    workbench.showPerspective("com.obdanix.autopilot.ui.platform.DesignViewerPerspective", window);
                } catch (WorkbenchException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
    }

    @Override
    public Menu getMenu(Control parent) {
        return null;
    }

    @Override
    public Menu getMenu(Menu parent) {
        return null;
    }

    @Override
    public void dispose() {
        
    }

    @Override
    public void init(IWorkbenchWindow window) {

    }

    @Override
    public void addHandlerListener(IHandlerListener handlerListener) {
        
    }

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        run(null);
        // Always null, which is the result the command framework receives.
        return null;
    }

    @Override
    public void removeHandlerListener(IHandlerListener handlerListener) {
        
    }
}
