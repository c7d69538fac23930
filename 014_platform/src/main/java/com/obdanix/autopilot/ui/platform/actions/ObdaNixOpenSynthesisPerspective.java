/*
 * An action delegate that switches the active workbench window to the synthesis perspective. It
 * ignores the proxy action, the selection and the window passed to init. Both pulldown getMenu
 * methods return null, so it offers no drop-down menu. It does nothing when there is no workbench
 * or no active window.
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

public class ObdaNixOpenSynthesisPerspective extends Action implements
		IWorkbenchWindowActionDelegate, IWorkbenchWindowPulldownDelegate2 {


	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(final IAction action) {
	       // The window is looked up at each call instead of being kept from init.
	       IWorkbench workbench = PlatformUI.getWorkbench();
	        if (workbench != null) {
	            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
	            if (window != null) {
	                    try {
	                        // The perspective is named by its fixed registered id.
	                        workbench.showPerspective("com.obdanix.autopilot.ui.platform.perspective", window); //$NON-NLS-1$
	                    } catch (WorkbenchException e) {
	                        // A failure to open the perspective is only printed, and the current
	                        // perspective stays as it was.
	                        e.printStackTrace();
	                    }
	            }
	        }
	}


	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(final IAction action, final ISelection selection) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowPulldownDelegate2#getMenu(org.eclipse.swt.widgets.Control)
	 */
	public Menu getMenu(final Control parent) {	
		// Returning null means there is no pulldown menu for a parent control.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowPulldownDelegate#getMenu(org.eclipse.swt.widgets.Menu)
	 */
	public Menu getMenu(final Menu parent) {
		// Returning null here too means there is no pulldown menu for a parent menu.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate2#dispose()
	 */
	public void dispose() {


	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(final IWorkbenchWindow window) {

	}

}
