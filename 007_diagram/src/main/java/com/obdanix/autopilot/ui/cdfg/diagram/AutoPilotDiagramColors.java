/*
 * Keeps one JFace ColorRegistry in static state and fills it with fixed RGB values under the
 * string keys declared here. getColor and getColorDescriptor both reach it through
 * getColorRegistry. The first call to getColorRegistry builds the registry and registers every
 * entry, and later calls reuse it. Calling initializeColorRegistry again swaps in a fresh
 * registry, so Colors handed out earlier stay tied to the old one.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

import org.eclipse.jface.resource.ColorDescriptor;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class AutoPilotDiagramColors {

    public static final String GUIDELINE_BLOCK_BACKGROUND_COLOR = "console_inputstream_color";
    public static final String SCHEDULE_SHAPE_BACKGROUND_ODD = "schedule_shape_background_odd";
    public static final String SCHEDULE_SHAPE_BACKGROUND_EVEN = "schedule_shape_background_even";
    /**
     * This is a prefix, not a full key: registerColor appends "1" to "10", so group 3 is looked up
     * as NODE_GROUP_INFORMATION_COLOR + "3". Numbers outside 1..10 have no entry registered by
     * this class.
     */
    public static final String NODE_GROUP_INFORMATION_COLOR = "node_group_information_color_";
    public static final String SCHEDULE_NODE_BACKGROUND = "schedule_node_background";
    public static final String SELECTED_DATA_EDGES_COLOR = "selected_data_edge_color";
    public static final String SELECTED_CONTROL_EDGES_COLOR = "selected_control_edge_color";
    public static final String ORANGE_COLOR = "orange_color";
    
    /**
     * Null until the first lookup or an explicit initializeColorRegistry call; every static
     * accessor here shares this single instance.
     */
    private static ColorRegistry colorRegistry;

    public static ColorRegistry getColorRegistry() {
        if (colorRegistry == null) {
            initializeColorRegistry();
        }
        return colorRegistry;
    }

    /**
     * The registry creates the Color from the stored RGB and keeps ownership of it, so callers
     * must not dispose it.
     */
    public static Color getColor(String key) {
        return getColorRegistry().get(key);
    }

    public static ColorDescriptor getColorDescriptor(String key) {
        return getColorRegistry().getColorDescriptor(key);
    }

    /**
     * Needs colorRegistry already assigned, which initializeColorRegistry does just before calling
     * this.
     */
    private static final void registerColor() {
        colorRegistry.put(GUIDELINE_BLOCK_BACKGROUND_COLOR, new RGB(255, 255, 189));
        colorRegistry.put(SCHEDULE_SHAPE_BACKGROUND_ODD, new RGB(240, 240, 240));
        colorRegistry.put(SCHEDULE_SHAPE_BACKGROUND_EVEN, new RGB(230, 230, 230));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "1", new RGB(203, 155, 255));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "2", new RGB(255, 255, 155));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "3", new RGB(255, 104, 253));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "4", new RGB(153, 255, 51));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "5", new RGB(255, 204, 204));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "6", new RGB(51, 204, 204));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "7", new RGB(255, 153, 0));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "8", new RGB(221, 221, 221));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "9", new RGB(173, 216, 230));
        colorRegistry.put(NODE_GROUP_INFORMATION_COLOR + "10", new RGB(102, 204, 204));
        colorRegistry.put(SCHEDULE_NODE_BACKGROUND, new RGB(153, 204, 255));
        colorRegistry.put(SELECTED_DATA_EDGES_COLOR, new RGB(129, 139, 251));
        colorRegistry.put(SELECTED_CONTROL_EDGES_COLOR, new RGB(0, 0, 0));
        colorRegistry.put(ORANGE_COLOR, new RGB(255, 165, 0));
        
    }

    public static ColorRegistry initializeColorRegistry() {
        colorRegistry = new ColorRegistry();
        registerColor();
        return colorRegistry;
    }

}
