/*
 * Toggles the beta GUI features setting and restarts the workbench so the new value takes effect.
 * The constructor picks the menu text once from the stored flag. run asks for confirmation,
 * records the project location, flips the flag, marks a restart, saves the configuration and
 * restarts. Both read the same singleton configuration repository.
 */
package com.obdanix.autopilot.ui.platform.actions;

import com.obdanix.autopilot.ui.common.repositories.GUIInstanceConfigurationRepository;
import com.obdanix.autopilot.ui.common.utils.AutoPilotMinGWUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class BetaFeatureSwitchAction extends Action
{
	private IWorkbenchWindow window;

	/**
	 * Each title serves as both the menu text and the confirmation dialog title.
	 */
	private String enableTitle = "Enable Beta GUI Features";
	private String disableTitle = "Disable Beta GUI Features";

	public BetaFeatureSwitchAction(IWorkbenchWindow window)
	{
		this.window = window;
		GUIInstanceConfigurationRepository repo = GUIInstanceConfigurationRepository.getInstance();
		// The label names the change that clicking would make, so when beta features are on it
		// offers to disable them.
		if ( repo.isEnableBetaFeature()) {
			this.setText(disableTitle);
		} else
			this.setText(enableTitle);
		this.setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("betafeature_switch_icon_image"));
	}

	@Override
	public void run()
	{
		super.run();
		GUIInstanceConfigurationRepository guiConfig = GUIInstanceConfigurationRepository.getInstance();
		String dialogTitle = "";
		if ( guiConfig.isEnableBetaFeature() ) {
			dialogTitle = disableTitle;
		} else {
			dialogTitle = enableTitle;
		}
		boolean confirmed = MessageDialog.openConfirm(this.window.getShell(),
				dialogTitle, "This operation needs to restart GUI, do you want to continue?");
		// Declining returns before anything in the configuration is touched.
		if ( !confirmed )
			return;

		IWorkbench workbench = PlatformUI.getWorkbench();
		// Without a workbench or an active window the action stops here, before any value is
		// changed or saved.
		if ( workbench == null)
			return;
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if ( window == null)
			return ;
		final IProject project = AutoPilotPlatformUtil.getRCPAutoPilotProject();
		// The project location is stored with the setting; with no project an empty path is
		// stored, which replaces any earlier path.
		if ( project != null) {
			String prjPath = project.getLocation().toOSString();
			if ( AutoPilotUtil.isWindows() )
				prjPath = AutoPilotMinGWUtil.convertBackSlash(prjPath);
			guiConfig.setPrjPath(prjPath);
		} else
			guiConfig.setPrjPath("");
		// The flag is flipped from its current stored value. Saving comes before restart so the
		// new flag and restart marker are already in the stored configuration when the workbench
		// restarts.
		guiConfig.setEnableBetaFeature(!guiConfig.isEnableBetaFeature());
		guiConfig.setRestart(true);
		guiConfig.save();
		PlatformUI.getWorkbench().restart();
	}
}
