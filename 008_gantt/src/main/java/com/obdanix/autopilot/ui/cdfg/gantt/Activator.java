/*
 * A bundle activator that keeps the running instance in a static field from start to stop, so
 * getDefault returns null before start and after stop.
 */
package com.obdanix.autopilot.ui.cdfg.gantt;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/** The gantt viewer bundle; gives its log. */
public class Activator extends Plugin {
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
