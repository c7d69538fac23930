/*
 * Runs an incremental CDT build of the current workspace project once the launch action checks
 * pass.
 */
package com.obdanix.autopilot.ui.platform.actions;

import org.eclipse.cdt.internal.ui.cview.BuildGroup;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class ObdaNixBuildAction extends ObdaNixBaseLauchAction {

    public ObdaNixBuildAction() {
        // delg is already assigned here: field initialisers run after the implicit super call and
        // before this statement, so the placeholder delegate is replaced by the build delegate.
        setActionDelegate(delg);
    }
    
    private IActionDelegate delg = new IActionDelegate() {
        @Override
        public void selectionChanged(IAction action, ISelection selection) {
        }

        @Override
        public void run(IAction action) {
            IProject currentProject = getCurrentProject();
            // Builds the first workspace project, not the selected one, in the window recorded by
            // init.
            BuildGroup.CDTBuildAction buildAction = new BuildGroup.CDTBuildAction(getWindow(), IncrementalProjectBuilder.INCREMENTAL_BUILD);
            buildAction.selectionChanged(new StructuredSelection(currentProject));
            buildAction.run();
        }
    }; 
}
