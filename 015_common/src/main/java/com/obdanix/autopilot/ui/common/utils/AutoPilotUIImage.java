/*
 * Maps a directive action's image key to a descriptor: "run_image" gives icons/run.gif, loaded
 * through AutoPilotImages.
 */
package com.obdanix.autopilot.ui.common.utils;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Descriptors of the directive actions' icons: key "<name>_image" is icons/<name>.gif.
 */
public class AutoPilotUIImage {

	public static ImageDescriptor getImageDescriptor(String key) {
		return AutoPilotImages.descriptor(key.replaceFirst("_image$", "") + ".gif");
	}
}
