// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/** Converts between colors and the integers notation styles store them as (red in the low byte). */
public class FigureUtilities {
	private static final Map<Integer, Color> COLORS = new HashMap<Integer, Color>();

	public static int RGBToInteger(RGB rgb) {
		return rgb.red | rgb.green << 8 | rgb.blue << 16;
	}

	public static Color integerToColor(int value) {
		Color color = COLORS.get(value);
		if (color == null) {
			color = new Color(Display.getCurrent(), value & 0xFF, value >> 8 & 0xFF, value >> 16 & 0xFF);
			COLORS.put(value, color);
		}
		return color;
	}
}
