/*
 * Builds lookup tables from label strings to the SWT colors and fonts listed in COLORS and FONTS.
 * Each key is a prefix followed by the object's toString form. The static block fills all four
 * maps once, when the class loads. The plain and darkened color maps share the COLOR: key, so one
 * label finds both variants, while foreground colors are keyed with FG:.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * Eclipse specific constants for painting and data conversion
 *
 */
public class NatConstants implements FigureConstants {

    public static final String LABEL_PREFIX_COLOR = "COLOR:";

    public static final String LABEL_PREFIX_FONT = "FONT:";

    public static final String LABEL_PREFIX_FCOLOR = "FG:";

    public static final Color[] COLORS = new Color[] { COLOR_RED, COLOR_WHITE,
        COLOR_LABEL, COLOR_HEADER, COLOR_LINK, COLOR_GRID, COLOR_REG,
        COLOR_MEMORY, COLOR_NODE, COLOR_BLOCK, COLOR_REGION, COLOR_MODULE,
        COLOR_IO };

    public static final Font[] FONTS = new Font[] { FONT_BOLD, FONT_MONO,
        FONT_SMALL, FONT_SMALL_BOLD, FONT_DIAGRAM_TITLE, FONT_BOLD_ITALIC };

    /**
     * Keys are prefix plus Color.toString, so a label has to be built the same way to find an
     * entry.
     */
    public static final Map<String, Color> LABEL_COLOR_MAP = new HashMap<>();

    public static final Map<String, Color> LABEL_DARKEN_COLOR_MAP = new HashMap<>();

    public static final Map<String, Color> LABEL_FCOLOR_MAP = new HashMap<>();

    public static final Map<String, Font> LABEL_FONT_MAP = new HashMap<>();

    static {
        for (Color color : COLORS) {
            LABEL_COLOR_MAP.put(LABEL_PREFIX_COLOR + color, color);
        }
        for (Color color : COLORS) {
            // DARKEN comes from FigureConstants; each darkened color is computed once here rather
            // than at paint time.
            LABEL_DARKEN_COLOR_MAP.put(LABEL_PREFIX_COLOR + color, DARKEN.darken(color));
        }
        for (Color color : COLORS) {
            LABEL_FCOLOR_MAP.put(LABEL_PREFIX_FCOLOR + color, color);
        }
        for(Font font: FONTS) {
            LABEL_FONT_MAP.put(LABEL_PREFIX_FONT+font, font);
        }
    }
}
