/*
 * The root of a log file, with one ErrorLogs and one WarningLogs as single-valued features that
 * are set and read by name through eSet and eGet.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelObject;

/** Root of the log file: the error and the warning logs. */
public interface LogRoot extends ModelObject {
	default ErrorLogs getErrorLogs() {
		return eGet("errorLogs");
	}

	default void setErrorLogs(ErrorLogs value) {
		eSet("errorLogs", value);
	}

	default WarningLogs getWarningLogs() {
		return eGet("warningLogs");
	}

	default void setWarningLogs(WarningLogs value) {
		eSet("warningLogs", value);
	}
}
