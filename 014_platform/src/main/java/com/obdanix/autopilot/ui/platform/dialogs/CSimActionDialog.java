/*
 * Reuses the co-simulation dialog for C simulation of a project, with the testbench group and
 * linker flag hidden. init(IProject) overloads rather than overrides init(IFile), and
 * simulationSettingPage stays null, so okPressed skips the library check. The title, image and
 * saved-bounds key are inherited.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.platform.settings.AutoPilotSimulationProjectSettingsPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class CSimActionDialog extends AutoSimActionDialog{

	
	public CSimActionDialog(Shell parentShell, IProject project) {
		super(new AutoPilotSimulationProjectSettingsPage(parentShell, null), parentShell);
		this.init(project);
	}

	protected void init(IProject project) {
		final AutoPilotSimulationProjectSettingsPage p = (AutoPilotSimulationProjectSettingsPage)this.page;
		p.setShowTestbenchFileGroup(false);
		p.getCoSimArgsEditing().setShowLinkerFlag(false);
		p.setResource(project);
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		// super sets its own shell text first; this line then replaces it.
		super.configureShell(newShell);
		newShell.setText("C Simulation Dialog");
	}
}
