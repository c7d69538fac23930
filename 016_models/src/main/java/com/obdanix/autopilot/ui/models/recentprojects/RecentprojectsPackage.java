/*
 * Defines the recent-projects model under its namespace URI, binding it to its factory and to the
 * two accessor interfaces whose model classes it registers.
 */
package com.obdanix.autopilot.ui.models.recentprojects;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The recent projects model (recentproject.xml). */
public class RecentprojectsPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/recentprojects";

	public static final RecentprojectsPackage eINSTANCE = new RecentprojectsPackage();

	private RecentprojectsPackage() {
		super("recentprojects", eNS_URI, RecentprojectsFactory.eINSTANCE, "",
				RecentProjectRoot.class, RecentProject.class);
	}
}
