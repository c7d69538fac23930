/*
 * The EMF plugin singleton of the Cdfg edit code. The item providers get their strings and icons
 * through INSTANCE, which hands lookups to the Implementation that the platform creates as the
 * bundle activator.
 */
package com.obdanix.autopilot.ui.cdfg.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the Cdfg edit plugin: the resource locator of the item
 * providers' strings (plugin.properties) and images (icons/).
 */
public final class CdfgEditPlugin extends EMFPlugin {
	public static final CdfgEditPlugin INSTANCE = new CdfgEditPlugin();

	private static Implementation plugin;

	public CdfgEditPlugin() {
		// No delegate locators, so only this plugin's own resources are searched.
		super(new ResourceLocator [] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		// This is null until an Implementation exists. Outside a running platform, EMFPlugin then
		// locates resources from its own class location, which is how the plain JUnit test still
		// gets its labels.
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>, the bundle activator.
	 */
	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			super();
			// The static field is set in the constructor, so it is set once the platform starts
			// the bundle.
			plugin = this;
		}
	}

}
