/*
 * Runs the program as an Equinox application. start creates the display, runs the licence check,
 * runs the workbench until it closes and maps a restart request to EXIT_RESTART; stop closes a
 * running workbench from any thread.
 */
package com.obdanix.autopilot.ui.platform;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Starts the program: the licence check first, then the workbench.
 */
public class Application implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			// Without a valid licence the tool's own message is shown and the workbench never opens.
			if (!AutoPilotLicenseValidation.validateLicense()) {
				AutoPilotLicenseValidation.displayErrorMessage();
				return IApplication.EXIT_OK;
			}
			int returnCode = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
			// A restart return makes the launcher start the application again; every other return
			// code exits normally.
			return returnCode == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			// The display is disposed on every path, including the licence-failure return and
			// exceptions.
			display.dispose();
		}
	}

	public void stop() {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		// Workbench calls must run on the UI thread, so stop hands the close to the display's
		// thread and waits for it to finish.
		display.syncExec(new Runnable() {
			public void run() {
				if (!display.isDisposed())
					workbench.close();
			}
		});
	}
}
