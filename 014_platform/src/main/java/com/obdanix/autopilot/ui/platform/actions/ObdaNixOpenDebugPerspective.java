/*
 * Opens the platform Debug perspective in the active workbench window, acting as a window action
 * delegate. It ignores the action and selection it is given, offers no pulldown menu and keeps no
 * state, so init and dispose have nothing to do.
 */
package com.obdanix.autopilot.ui.platform.actions;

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

public class ObdaNixOpenDebugPerspective extends Action implements IWorkbenchWindowActionDelegate,
        IWorkbenchWindowPulldownDelegate2 {

    @Override
    public void run(IAction action) {
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {
                try {
                    // Without a workbench or an active window nothing opens; a WorkbenchException
                    // is only printed.
                    workbench.showPerspective("org.eclipse.debug.ui.DebugPerspective", window);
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
        // Null means no pulldown menu is shown for this delegate.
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

}
