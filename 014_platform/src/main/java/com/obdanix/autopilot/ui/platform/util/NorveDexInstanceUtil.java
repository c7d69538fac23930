/*
 * Turns the instance location into a plain java.io.File.
 */
package com.obdanix.autopilot.ui.platform.util;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

/**
 * The running instance's folders.
 */
public class NorveDexInstanceUtil {

	/** The workspace (instance location) folder, null when there is none. */
	public static File getWorkspaceFolder() {
		Location location = Platform.getInstanceLocation();
		if (location == null || location.getURL() == null) {
			return null;
		}
		// URL.getFile yields the path of the location URL, which is used unchanged as the folder
		// path.
		return new File(location.getURL().getFile());
	}
}
