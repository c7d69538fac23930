/*
 * Builds file URLs for HTML pages under the install root's doc folder; the getters only return the
 * URL string, while openFeedbackURL also opens it in the workbench's external browser.
 */
package com.obdanix.autopilot.ui.common.utils;

import java.io.File;
import java.net.URL;

import org.eclipse.ui.PlatformUI;

/**
 * Opens the install's documents and the feedback page in the external browser.
 */
public class ObdaNixCustomerSupportUtil {

	public static String getUserguideurl() {
		return docUrl("userguide");
	}

	public static String getTutorialurl() {
		return docUrl("tutorials");
	}

	public static String getReleasenoteurl() {
		return docUrl("releasenotes");
	}

	public static void openFeedbackURL() {
		openSpecifiedURL(docUrl("feedback"));
	}

	public static void openSpecifiedURL(String url) {
		try {
			PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(new URL(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The file URL of <root>/doc/<name>.html. */
	private static String docUrl(String name) {
		return new File(AutoPilotUtil.getAutoPilotRoot() + "/doc/" + name + ".html").toURI().toString();
	}
}
