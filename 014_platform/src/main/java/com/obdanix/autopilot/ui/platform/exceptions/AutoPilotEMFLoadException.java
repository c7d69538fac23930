/*
 * A checked exception with nothing added beyond what Exception provides.
 */
package com.obdanix.autopilot.ui.platform.exceptions;

public class AutoPilotEMFLoadException extends Exception {

	private static final long serialVersionUID = 1L;

}
