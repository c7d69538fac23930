/*
 * The log model as a singleton, built from its name, namespace URI and factory, with ten
 * interfaces and LogType as its classes.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The error and warning log model of the log view. */
public class ApLogPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/norveDexLog";

	public static final ApLogPackage eINSTANCE = new ApLogPackage();

	private ApLogPackage() {
		super("norveDexLog", eNS_URI, ApLogFactory.eINSTANCE, "",
				LogRoot.class, ErrorLogs.class, WarningLogs.class, Logs.class, AutoSynLogs.class, AutoSimLogs.class,
				AutoMGLogs.class, AutoPackageLogs.class, CSimLogs.class, ApLog.class, LogType.class);
		// Gives each of the five show flags of Logs the default "true", so every flow starts out
		// shown; a new show flag added to Logs must be named here to share that default.
		for (String f : new String[] { "showSyn", "showSim", "showMG", "showPackage", "showCSim" }) {
			setDefault("Logs", f, "true");
		}
	}
}
