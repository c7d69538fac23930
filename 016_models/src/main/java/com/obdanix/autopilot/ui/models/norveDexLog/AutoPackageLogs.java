/*
 * Holds the RTL export entries as the "logs" EList of ApLog, set on Logs as packageLog.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** Log entries of the RTL export. */
public interface AutoPackageLogs extends ModelObject {
	default EList<ApLog> getLogs() {
		return eGet("logs");
	}
}
