/*
 * View action that clears stored flow logs for the active solution, saves the log repository and
 * refreshes the log view. It acts only when the view passed to init is an AutoPilotErrorLogView2,
 * so init must run before run.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.platform.repository.ApLogRepository;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class AutoPilotClearLogsViewAction implements IViewActionDelegate {

    private IViewPart view;
    
    @Override
    public void init(IViewPart view) {
        this.view = view;
    }

    @Override
    public void run(IAction action) {
        if(!(view instanceof AutoPilotErrorLogView2)){
            return;
        }
        AutoPilotErrorLogView2 logView = (AutoPilotErrorLogView2) view;
        
        boolean isError = false;
        // The concrete view type selects which log set is cleared: an AutoPilotErrorLogView3
        // passes true, any other AutoPilotErrorLogView2 passes false.
        if(logView instanceof AutoPilotErrorLogView3){
            isError = true;
        }
        ApLogRepository apLogRepo = ApLogRepository.getInstance();
        apLogRepo.clearAllFlowLogsForActiveSolution(isError);
        // Saving after clearing makes the empty state persist. The tree is refreshed last so it
        // reads the already-cleared repository.
        apLogRepo.save();
        
        logView.refreshTreeViewer();
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        
    }

}
