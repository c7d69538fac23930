/*
 * Cleans every project in the workspace from a background workspace job, behind the wrapper's
 * project and setup checks. Both run paths of the delegate end in doClean, which only schedules
 * the job and returns at once. The clean itself happens later, on the job's thread.
 */
package com.obdanix.autopilot.ui.platform.actions;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;

public class ObdaNixBuildCleanAction extends ObdaNixActionWrapper {

    public ObdaNixBuildCleanAction() {
        // Because this delegate implements IActionDelegate2, the wrapper's runWithEvent calls
        // beforeRun and then runWithEvent here; only the wrapper's base checks apply, with no
        // editor save prompt.
        super(new IActionDelegate2() {
            @Override
            public void selectionChanged(IAction action, ISelection selection) {
                // do nothing
            }

            @Override
            public void run(IAction action) {
                doClean();
            }

            @Override
            public void runWithEvent(IAction action, Event event) {
                doClean();
            }
            
            private void doClean() {
                WorkspaceJob clean = new WorkspaceJob("Clean") { //$NON-NLS-1$
                    public IStatus runInWorkspace(IProgressMonitor monitor)
                            throws CoreException {
                        // Workspace-wide clean with no progress monitor; a CoreException leaves
                        // the method and is reported through the job framework instead of the OK
                        // status.
                        ResourcesPlugin.getWorkspace().build(
                                IncrementalProjectBuilder.CLEAN_BUILD, null);
                        return Status.OK_STATUS;
                    }
                };
                clean.schedule();
            }

            @Override
            public void init(IAction action) {
                // do nothing
            }

            @Override
            public void dispose() {
                // do nothing
            }
        });
    }
}
