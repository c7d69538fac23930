/*
 * Registers the two known color names in the shared JFace color registry the first time each is
 * asked for, then answers every lookup from that registry.
 */
package com.obdanix.autopilot.ui.common.utils;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Named colors of the GUI, kept in the JFace color registry; null for an unknown name.
 */
public class AutopilotColors {

	public static Color getColor(String name) {
		ColorRegistry registry = JFaceResources.getColorRegistry();
		// Only missing entries are filled in, so a value already registered under either name is
		// kept.
		if (!registry.hasValueFor(name)) {
			if ("console_stream_pink".equals(name))
				registry.put(name, new RGB(255, 0, 255));
			else if ("set_part_search_option_dialog_background_color".equals(name))
				registry.put(name, new RGB(255, 255, 255));
		}
		return registry.get(name);
	}
}
