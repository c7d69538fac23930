/*
 * Creates recent-projects model objects by class name through the shared ModelFactory, and
 * declares the dynamic object classes that carry the typed accessor interfaces.
 */
package com.obdanix.autopilot.ui.models.recentprojects;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the recent projects model (recentproject.xml). */
public class RecentprojectsFactory extends ModelFactory {

	public static final RecentprojectsFactory eINSTANCE = new RecentprojectsFactory();

	private RecentprojectsFactory() {
		// The package's constructor reads this factory's instance, so the package is handed over
		// as a supplier and is read only when the supplier is called.
		super(() -> RecentprojectsPackage.eINSTANCE);
	}

	public RecentProjectRoot createRecentProjectRoot() {
		return create("RecentProjectRoot");
	}

	public RecentProject createRecentProject() {
		return create("RecentProject");
	}

	public static class RecentProjectRootImpl extends DynamicEObjectImpl implements RecentProjectRoot {
	}

	public static class RecentProjectImpl extends DynamicEObjectImpl implements RecentProject {
	}
}
