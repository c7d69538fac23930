/*
 * Bundle activator that records the running instance in a static field while the bundle is started
 * and clears it when the bundle stops.
 */
package com.obdanix.autopilot.ui.cdfg.custom.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the CDFG views bundle.
 */
public class AutoPilotPlugin extends AbstractUIPlugin {

	private static AutoPilotPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds and cleared before super.stop, so getDefault returns
		// null outside the started period.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static AutoPilotPlugin getDefault() {
		return plugin;
	}
}
