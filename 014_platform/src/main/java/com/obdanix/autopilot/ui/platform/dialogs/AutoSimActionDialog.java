/*
 * Wraps a simulation settings page in a resizable dialog titled for C/RTL co-simulation. OK is
 * enabled only while the co-simulation argument editor reports no error. OK does nothing while the
 * page reports an invalid library directory. On close, the shell bounds are saved in the plugin
 * dialog settings as four strings (x, y, width, height) and read back to size and place the next
 * instance.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSettingDialogPage;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotSimulationSolutionSettingPageV2;
import com.obdanix.autopilot.ui.platform.settings.SettingPageDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

public class AutoSimActionDialog extends SettingPageDialog{

	private AutoPilotSimulationSolutionSettingPageV2 simulationSettingPage;
	/**
	 * Dialog-settings key for the saved bounds. Any subclass shares it, and so shares the
	 * remembered position and size.
	 */
	private static final String AUTOSIM_DIALOG_BOUND = "autosim_dialog_bound";
	public AutoSimActionDialog(AutoPilotSettingDialogPage page,
			Shell parentShell) {
		super(page, parentShell);
	}
	
	public AutoSimActionDialog(IFile activeSolutionFile, AutoPilotSimulationSolutionSettingPageV2 autoPilotSimulationSolutionSettingPageV2, Shell shell) {
		super(autoPilotSimulationSolutionSettingPageV2, shell);
		// Only this constructor sets the field. The library-directory check in okPressed therefore
		// runs only for dialogs built this way.
		this.simulationSettingPage = autoPilotSimulationSolutionSettingPageV2;
		this.init(activeSolutionFile);
	}

	@Override
	protected void okPressed() {
		if(simulationSettingPage != null)
		{
			if(!this.simulationSettingPage.isValidLibDirectory())
			{
				return;
			}
		}
		
		super.okPressed();
	}
	
	protected void init(IFile activeSolutionFile) {
		final AutoPilotSimulationSolutionSettingPageV2 p = (AutoPilotSimulationSolutionSettingPageV2)this.page;
		p.setShowCoSimArguments(true);
		p.getCoSimArgsEditing().setShowLinkerFlag(false);
		p.getCoSimArgsEditing().addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e) {
				// The button may be null if the editor changes before the button bar exists, so it
				// is checked before use.
				Button btn =AutoSimActionDialog.this.getButton(IDialogConstants.OK_ID);
				String msg = ((AutoPilotSimulationSolutionSettingPageV2)AutoSimActionDialog.this.page).getCoSimArgsEditing().getErrorMessage();
				if(btn != null){
					btn.setEnabled(msg == null);
				}
				AutoSimActionDialog.this.setErrorMessage(msg);
			}
			
		});
		// The resource is set after the listener is attached, so any change it triggers already
		// updates OK and the error message.
		p.setResource(activeSolutionFile);
	}
	
	@Override
	public boolean close() {
		Shell shell = this.getShell();
		if(shell!=null){
			Rectangle rec = shell.getBounds();
			if(rec!=null){
				// The order x, y, width, height matters: getInitialLocation reads indexes 0 and 1,
				// and getInitialSize reads indexes 2 and 3.
				String[] value = new String[]{
						new Integer(rec.x).toString(),
						new Integer(rec.y).toString(),
						new Integer(rec.width).toString(),
						new Integer(rec.height).toString()
				};
				Activator.getDefault().getDialogSettings().put(AUTOSIM_DIALOG_BOUND, value);
			}
		}
		return super.close();
	}

	@Override
	public void create() {
		super.create();
		this.setTitleImage(AutoPilotPlatFormImages.getImage("auto_sim_action_image"));
		this.setTitle("C/RTL Co-simulation");
	}

	@Override
	protected Point getInitialSize()
	{
		// The default is 470 x 650. Example: saved {"100","80","500","700"} gives a 500 x 700
		// dialog at (100, 80).
		Point result = super.getInitialSize();
		result.x = 470;
		result.y = 650;
		String[] values =Activator.getDefault().getDialogSettings().getArray(AUTOSIM_DIALOG_BOUND);
		if(values!=null&&values.length == 4){
			result.x = Integer.parseInt(values[2]);
			result.y = Integer.parseInt(values[3]);
		}
		return result;
	}
	
	protected Point getInitialLocation(Point initialSize)
	{
		Point result = super.getInitialLocation(initialSize);
		String[] values =Activator.getDefault().getDialogSettings().getArray(AUTOSIM_DIALOG_BOUND);
		if(values!=null&&values.length == 4){
			result.x = Integer.parseInt(values[0]);
			result.y = Integer.parseInt(values[1]);
		}
		return result;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText("Co-simulation Dialog");
	    // Help is switched off before super.configureShell so the shell is built without it.
	    this.setHelpAvailable(false);
		super.configureShell(newShell);
	}
	
	@Override
	protected int getShellStyle() {
	      return super.getShellStyle() | SWT.RESIZE;
	}

}
