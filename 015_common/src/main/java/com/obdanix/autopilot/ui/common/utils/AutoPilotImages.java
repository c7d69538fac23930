/*
 * Caches images in the common plugin's registry: the first request for a key registers a
 * descriptor, later requests get the same image, and the registry disposes it.
 */
package com.obdanix.autopilot.ui.common.utils;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.obdanix.autopilot.ui.common.AutoPilotCommonPlugin;

/**
 * Shared images, keyed "<plugin class>.<file>": the file is read from the common bundle's icons
 * folder once and kept in its image registry.
 */
public class AutoPilotImages {

	public static Image get(String key) {
		ImageRegistry registry = AutoPilotCommonPlugin.getDefault().getImageRegistry();
		if (registry.getDescriptor(key) == null)
			registry.put(key, descriptor(key.substring(key.lastIndexOf('.', key.lastIndexOf('.') - 1) + 1)));
		return registry.get(key);
	}

	/** The bundle's icons/<file>, or the missing image when the bundle does not hold it. */
	static ImageDescriptor descriptor(String file) {
		ImageDescriptor d = AbstractUIPlugin.imageDescriptorFromPlugin(AutoPilotCommonPlugin.PLUGIN_ID, "icons/" + file);
		return d == null ? ImageDescriptor.getMissingImageDescriptor() : d;
	}
}
