/*
 * Per-flow log lists plus one show flag per flow. synLog, simLog, mgLog, packageLog and csimLog
 * each hold a list container. showSyn, showSim, showMG, showPackage and showCSim say whether the
 * log view shows that flow. All are features read and written by name through eGet and eSet.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelObject;

/** The logs of each flow and whether the view shows them. */
public interface Logs extends ModelObject {
	default AutoSynLogs getSynLog() {
		return eGet("synLog");
	}

	default void setSynLog(AutoSynLogs value) {
		eSet("synLog", value);
	}

	default AutoSimLogs getSimLog() {
		return eGet("simLog");
	}

	default void setSimLog(AutoSimLogs value) {
		eSet("simLog", value);
	}

	default AutoMGLogs getMgLog() {
		return eGet("mgLog");
	}

	default void setMgLog(AutoMGLogs value) {
		eSet("mgLog", value);
	}

	default AutoPackageLogs getPackageLog() {
		return eGet("packageLog");
	}

	default void setPackageLog(AutoPackageLogs value) {
		eSet("packageLog", value);
	}

	default CSimLogs getCsimLog() {
		return eGet("csimLog");
	}

	default void setCsimLog(CSimLogs value) {
		eSet("csimLog", value);
	}

	default boolean isShowSyn() {
		// The result is unboxed, so a null from eGet would throw a NullPointerException here.
		// ApLogPackage gives each of these show flags the default "true".
		return eGet("showSyn");
	}

	default void setShowSyn(boolean value) {
		eSet("showSyn", value);
	}

	default boolean isShowSim() {
		return eGet("showSim");
	}

	default void setShowSim(boolean value) {
		eSet("showSim", value);
	}

	default boolean isShowMG() {
		return eGet("showMG");
	}

	default void setShowMG(boolean value) {
		eSet("showMG", value);
	}

	default boolean isShowPackage() {
		return eGet("showPackage");
	}

	default void setShowPackage(boolean value) {
		eSet("showPackage", value);
	}

	default boolean isShowCSim() {
		return eGet("showCSim");
	}

	default void setShowCSim(boolean value) {
		eSet("showCSim", value);
	}
}
