/*
 * Bundle activator that publishes itself as a static singleton between start and stop and holds
 * the listeners for ended library builder runs. The listener list is copy-on-write, so adding or
 * removing a listener during notification does not disturb an iteration in progress.
 */
package com.obdanix.autopilot.librarybuilder.ui;

import com.obdanix.autopilot.librarybuilder.ui.listeners.ILibraryBuilderRunListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the library builder bundle; it keeps the listeners told when a run ends.
 */
public class AutoPilotLibraryUIPlugin extends AbstractUIPlugin {
	private static AutoPilotLibraryUIPlugin plugin;

	private List<ILibraryBuilderRunListener> runListeners = new CopyOnWriteArrayList<ILibraryBuilderRunListener>();

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after the superclass start returns, so getDefault returns null before start and
		// after stop.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static AutoPilotLibraryUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the live list, not a copy; each iteration over it walks a snapshot.
	 */
	public List<ILibraryBuilderRunListener> getRunListeners() {
		return runListeners;
	}

	public void addLibraryBuilderRunListener(ILibraryBuilderRunListener listener) {
		runListeners.add(listener);
	}

	public void removeLibraryBuilderRunListener(ILibraryBuilderRunListener listener) {
		runListeners.remove(listener);
	}
}
