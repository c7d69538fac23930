/*
 * Shows the same RTL implementation settings as a SettingPageDialog that wraps an
 * AutoPilotMGSolutionSettingPageV2 bound to the solution file. The page supplies the controls, and
 * this class adds the title, icon, shell text and resizing. Its bounds key has the same value as
 * in AutoMGActionDialogV2, so both dialogs read and write one saved position and size.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.settings.AutoPilotMGSolutionSettingPageV2;
import com.obdanix.autopilot.ui.platform.settings.SettingPageDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

/**
 * dialog to control RTL Implementation settings
 * 
 */
public class AutoMGActionDialogV3  extends SettingPageDialog {

	
	private final static String AUTOMG_DIALOG_BOUND = "automg_dialog_bound";
	
	public AutoMGActionDialogV3(Shell parentShell, IProject project,IFile file){
		// The page is built without a resource and then given the solution file through
		// setResource on the inherited page field.
		super(new AutoPilotMGSolutionSettingPageV2(parentShell,null),parentShell);
		AutoPilotMGSolutionSettingPageV2 page = (AutoPilotMGSolutionSettingPageV2)this.page;
		this.page.setResource(file);
	}
	
	@Override
	public void create() {
		// Title and image are set after super.create() so that the controls built there already
		// exist.
		super.create();
		setTitleImage(AutoPilotPlatFormImages
				.getImage("auto_mg_action_image"));
		setTitle(ObdaNixVersionControlUtil.rtlImplementation);
	}

	@Override
	protected Point getInitialSize() {
		// Starts from 500 x 480 and uses the saved width and height at indexes 2 and 3 when
		// exactly four values are stored.
		Point result = super.getInitialSize();
		result.x = 500;
		result.y = 480;	
		String[] values = Activator.getDefault().getDialogSettings()
				.getArray(AUTOMG_DIALOG_BOUND);
		if (values != null && values.length == 4) {
			result.x = Integer.parseInt(values[2]);
			result.y = Integer.parseInt(values[3]);
		}
		return result;
	}
	


	/**
	 * Restores the saved x and y from indexes 0 and 1; any other array length keeps the parent
	 * class's position.
	 */
	protected Point getInitialLocation(Point initialSize) {
		Point result = super.getInitialLocation(initialSize);
		String[] values = Activator.getDefault().getDialogSettings()
				.getArray(AUTOMG_DIALOG_BOUND);
		if (values != null && values.length == 4) {
			result.x = Integer.parseInt(values[0]);
			result.y = Integer.parseInt(values[1]);
		}
		return result;
	}
	
	
	@Override
	public boolean close() {
		// Stores x, y, width and height before super.close() disposes the shell, in the order the
		// two getters read them.
		Shell shell = getShell();
		if (shell != null) {
			Rectangle rec = shell.getBounds();
			if (rec != null) {
				String[] value = { new Integer(rec.x).toString(),
						new Integer(rec.y).toString(),
						new Integer(rec.width).toString(),
						new Integer(rec.height).toString() };
				Activator.getDefault().getDialogSettings()
						.put(AUTOMG_DIALOG_BOUND, value);
			}
		}
		return super.close();
	}

	@Override
	protected void configureShell(Shell newShell) {
		if(ObdaNixVersionControlUtil.isVivado()){
			newShell.setText("RTL Implementation Dialog");
		}else{
			newShell.setText("RTL Implementation Dialog");
		}
		super.configureShell(newShell);
	}

	@Override
	protected int getShellStyle() {
		// RESIZE lets the user change the size that close() saves.
		return super.getShellStyle() | SWT.RESIZE;
	}


}
