/*
 * Pairs a time value, kept as a string rather than a number, with a visibility flag.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

public interface CdfgSchedule extends EObject {
	String getTime();

	void setTime(String value);

	boolean isVisible();

	void setVisible(boolean value);
}
