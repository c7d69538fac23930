/*
 * Lets the user pick any local file and opens it in the workbench editor that IDE chooses for a
 * file store. The folder the dialog starts in is read from the plugin activator, and the chosen
 * path is written back there. setWindow must be called before run, because both the dialog shell
 * and the page come from that window.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.platform.Activator;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDE;

/**
 * This class implements the same function as file->Open File... 
 */
public class AutoPilotOpenFileAction extends Action implements ActionFactory.IWorkbenchAction {

    private IWorkbenchWindow window;

    public void run() {
        FileDialog fd = new FileDialog(getShell(), SWT.OPEN);
        fd.setFilterPath(Activator.getDefault().getUserFileSelectionPath());
        String path = fd.open();
        // Stored before the null check, so cancelling the dialog also records null as the
        // remembered path.
        Activator.getDefault().setUserFileSelectionPath(path);
        if (path != null) {
            IFileStore fileStore = EFS.getLocalFileSystem().getStore(new Path(path));
            // Directories and paths that do not exist are skipped without a message.
            if (!fileStore.fetchInfo().isDirectory() && fileStore.fetchInfo().exists()) {
                IWorkbenchPage page = getWorkbenchPage();
                try {
                    // If the editor fails to open, the exception is swallowed and nothing is
                    // shown.
                    IDE.openEditorOnFileStore(page, fileStore);
                } catch (PartInitException e) {
                }
            }
        }
    }

    private IWorkbenchPage getWorkbenchPage() {
    	return window.getActivePage();
    }
  
    private Shell getShell() {
        if(window!=null)
        	return window.getShell();
        else
        	return null;
    }

    
    public void dispose() {

    }

    public void setWindow(IWorkbenchWindow window) {
        this.window = window;
    }
}
