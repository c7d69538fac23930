/*
 * Holds a single Logs object under the "logs" feature, which splits the errors by flow.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelObject;

/** The error logs. */
public interface ErrorLogs extends ModelObject {
	default Logs getLogs() {
		return eGet("logs");
	}

	default void setLogs(Logs value) {
		eSet("logs", value);
	}
}
