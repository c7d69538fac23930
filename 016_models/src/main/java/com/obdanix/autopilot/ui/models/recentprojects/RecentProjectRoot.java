/*
 * Exposes the root's rprojects list, which is live: the test adds to it directly and the entry is
 * saved.
 */
package com.obdanix.autopilot.ui.models.recentprojects;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** The recent projects, newest first. */
public interface RecentProjectRoot extends ModelObject {
	default EList<RecentProject> getRprojects() {
		return eGet("rprojects");
	}
}
