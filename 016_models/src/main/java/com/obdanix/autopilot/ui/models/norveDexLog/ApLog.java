/*
 * One log entry: a java.util.Date, the message, the project and solution it came from, and a
 * LogType marking it as error or warning. All are features reached by name through eGet and eSet.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelObject;
import java.util.Date;

/** A log entry. */
public interface ApLog extends ModelObject {
	default Date getDate() {
		return eGet("date");
	}

	default void setDate(Date value) {
		eSet("date", value);
	}

	default String getMessage() {
		return eGet("message");
	}

	default void setMessage(String value) {
		eSet("message", value);
	}

	default String getProjectName() {
		return eGet("projectName");
	}

	default void setProjectName(String value) {
		eSet("projectName", value);
	}

	default String getSolutionName() {
		return eGet("solutionName");
	}

	default void setSolutionName(String value) {
		eSet("solutionName", value);
	}

	default LogType getType() {
		return eGet("type");
	}

	default void setType(LogType value) {
		eSet("type", value);
	}
}
