/*
 * Runs when the add-clock dialog's OK button is selected. It finds the APS repository of the
 * current project's active solution, adds a clock with the dialog's stored name and period, and
 * saves. Those values are the last pair the verifier saw as valid together, copied by the dialog's
 * updateValue.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.dialog;

import com.obdanix.autopilot.ui.common.platform.AutoPilotSolutionUtil;
import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class OKSelectionListener implements SelectionListener {
	private final AutoPilotAddClockDialog addClockDialog;

	public OKSelectionListener(AutoPilotAddClockDialog autoPilotAddClockDialog) {
		this.addClockDialog = autoPilotAddClockDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		IProject currentProject = AutoPilotPlatformUtil.getRCPAutoPilotProject();

		AutoPilotApsRepository apsRepo = AutoPilotApsRepository
				.getInstance(AutoPilotSolutionUtil.getActiveSolution(currentProject));
		apsRepo.addClock(this.addClockDialog.getClockName(),
				this.addClockDialog.getPeriod());
		apsRepo.save();
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

}
