/*
 * Keeps two mutable counters shared by all code that generates labels, and validates a version
 * string, reporting a bad one in an error dialog.
 */
package com.obdanix.autopilot.ui.common.utils;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Label counters of the directive editor and the check of an IP version.
 */
public class AutoPilotConstants {
	/** The number of the next generated function label ("label<n>"). */
	public static int FUNCTIONLABLENUMBER = 1;
	/** The number of the next generated statement label ("<function>_label<n>"). */
	public static int STATEMENTLABELNUMBER = 1;

	/**
	 * An empty version (the default is used) or numbers joined by dots with an optional letter
	 * revision, as "1.0" or "1.00.a"; anything else is reported and refused.
	 */
	public static boolean versionCheck(String version) {
		// "1", "2.10" and "1.00.a" pass; "1.0a" fails because the letter must follow a dot, and
		// "1.0.A" fails because only lowercase letters are allowed.
		if (version == null || version.trim().length() == 0 || version.trim().matches("\\d+(\\.\\d+)*(\\.[a-z])?"))
			return true;
		MessageDialog.openError(Display.getDefault().getActiveShell(), "Invalid Version Value",
				"The version must be numbers separated by dots, optionally ending with a letter, as 1.0 or 1.00.a.");
		return false;
	}
}
