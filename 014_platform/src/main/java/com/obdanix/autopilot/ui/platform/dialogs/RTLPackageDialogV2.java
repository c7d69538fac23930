/*
 * Hosts an RTLPackageSettingsV2 settings page inside a SettingPageDialog, binding the page to the
 * given solution file. After the base dialog is created it adds the packager title and image. It
 * restores and saves the window bounds the same way as RTLPackageDialog and under the same
 * settings key, so the two dialogs open at a shared position and size.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.repositories.AutoPilotApsRepository;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.platform.Activator;
import com.obdanix.autopilot.ui.platform.settings.RTLPackageSettingsV2;
import com.obdanix.autopilot.ui.platform.settings.SettingPageDialog;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

public class RTLPackageDialogV2 extends SettingPageDialog {

	/**
	 * Same key and settings store as RTLPackageDialog, so bounds saved by either dialog are reused
	 * by the other.
	 */
	private static final String AUTOMG_DIALOG_BOUND = "automg_dialog_bound";
	
	
	public RTLPackageDialogV2(Shell parentShell, IProject project,
			IFile solutionFile, AutoPilotApsRepository apsRepo) {
		// The page is built from the parent shell and the caller's repository, then handed to the
		// base class. It is bound to the solution file through the inherited page field.
		super(new RTLPackageSettingsV2(parentShell, null, apsRepo), parentShell);
		RTLPackageSettingsV2 page = (RTLPackageSettingsV2)this.page;
		this.page.setResource(solutionFile);
	}
	
	@Override
	public void create() {
		// The title and image are applied after super.create() returns, when the dialog's controls
		// have been built.
		super.create();
		setTitleImage(AutoPilotPlatFormImages
				.getImage("auto_ippackage_action_image"));
		setTitle(ObdaNixVersionControlUtil.rtlPackager);
	}
	
	@Override
	protected Point getInitialSize() {
		// Defaults to 500x480, replaced by the saved width and height (indices 2 and 3) when
		// exactly four values are stored.
		Point result = super.getInitialSize();
		result.x = 500;
		result.y = 480;
		String[] values = Activator.getDefault().getDialogSettings().getArray(
				AUTOMG_DIALOG_BOUND);
		if (null != values && values.length == 4) {
			result.x = Integer.parseInt(values[2]);
			result.y = Integer.parseInt(values[3]);
		}
		return result;
	}
	
	
	@Override
	protected Point getInitialLocation(Point initialSize) {
		Point result = super.getInitialLocation(initialSize);
		String[] values = Activator.getDefault().getDialogSettings().getArray(
				AUTOMG_DIALOG_BOUND);
		if (null != values && values.length == 4) {
			result.x = Integer.parseInt(values[0]);
			result.y = Integer.parseInt(values[1]);
		}
		return result;
	}

	@Override
	public boolean close() {
		// The bounds are recorded before super.close() disposes the shell, in x, y, width, height
		// order.
		Shell shell = getShell();
		if (null != shell) {
			Rectangle rec = shell.getBounds();
			if (null != rec) {
				// stored as x, y, width, height
				String[] value = { new Integer(rec.x).toString(),
						new Integer(rec.y).toString(),
						new Integer(rec.width).toString(),
						new Integer(rec.height).toString() };
				Activator.getDefault().getDialogSettings().put(
						AUTOMG_DIALOG_BOUND, value);
			}
		}
		return super.close();
	}

	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText(ObdaNixVersionControlUtil.rtlPackager + " Dialog");
		super.configureShell(newShell);
	}
	
	@Override
	protected int getShellStyle() {
		int shellStyle = super.getShellStyle();
		return shellStyle | SWT.RESIZE;
	}

	
}
