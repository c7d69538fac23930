/*
 * Keeps one lazily built JFace ColorRegistry that maps string keys to RGB values for the diagram
 * and its views. The first call to getColorRegistry, getColor or getColorDescriptor runs
 * initializeColorRegistry, which creates the registry and has registerColor fill it; later calls
 * reuse that instance. Callers pass the public key constants to getColor for an SWT Color or to
 * getColorDescriptor for a descriptor.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.util;

import org.eclipse.jface.resource.ColorDescriptor;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class AutoPilotCustomColors {
    public static final String BLOCK_FOREGROUND_COLOR = "block_foreground_color";
    public static final String SELECTEDBLOCK_FOREGROUND_COLOR = "selectedblock_foreground_color";
    public static final String BLOCK_BACKGROUND_COLOR = "block_background_color";
    /**
     * The stored key string does not match this constant's name, so look the color up through the
     * constant rather than by a guessed string.
     */
    public static final String GUIDELINE_BLOCK_BACKGROUND_COLOR = "console_inputstream_color";
    public static final String CFG_REGION_BACKGROUND_COLOR = "cfg_region_background_color";
    public static final String  GUIDELINE_DIALOG_SCHEDULE_INFO_BACKGROUND = "guideline_dialog_schedule_info_background";
    public static final String  GUIDELINE_DIALOG_NODE_BACKGROUND = "guideline_dialog_node_background";
    public static final String  GUIDELINE_DIALOG_CELL_BACKGROUND = "guideline_dialog_cell_background";
    public static final String GUIDELINE_REGION_BACKGROUND_COLOR = "guideline_region_background_color";
    public static final String GUIDELINE_REGION_BORDER_COLOR = "guideline_region_border_color";
    public static final String CFG_REGION_BORDER_COLOR = "cfg_region_border_color";
    public static final String LOOP_DETAIL_CRITICAL_PATH_COLOR = "loop_detail_critical_path_color";
    
    //resource view colors
    public static final String RESOURCE_VIEW_BACKGROUND_COLOR = "resoure_view_background_color";
    public static final String RESOURCE_VIEW_RESOURCE_BACKGROUND_COLOR = "resource_view_resource_background_color";
    public static final String RESOURCE_VIEW_OPERATION_BACKGROUND_COLOR = "resource_view_operation_background_color";
    
    //fsm view colors
    public static final String FSM_VIEW_STATE_PROCESS_BACKGROUND_COLOR = "fsm_view_state_process_background_color";
    public static final String FSM_VIEW_STATE_SUCCESS_BACKGROUND_COLOR = "fsm_view_state_success_background_color"; 
    public static final String FSM_VIEW_OPERATION_BACKGROUND_COLOR = "fsm_view_operation_background_color";
    
    /**
     * Null until first requested, and replaced wholesale whenever initializeColorRegistry runs.
     */
    private static ColorRegistry colorRegistry;

    public static ColorRegistry getColorRegistry() {
        if (colorRegistry == null) {
            initializeColorRegistry();
        }
        return colorRegistry;
    }

    /**
     * Goes through getColorRegistry, so a first lookup also builds and fills the registry before
     * the key is resolved.
     */
    public static Color getColor(String descriptor) {
        ColorRegistry registry = getColorRegistry();
        return registry != null ? registry.get(descriptor) : null;
    }

    /**
     * Calls getColorRegistry twice; the first call may trigger initialization and the second
     * returns the same instance.
     */
    public static ColorDescriptor getColorDescriptor(String descriptor) {
        return getColorRegistry() != null ? getColorRegistry()
                .getColorDescriptor(descriptor) : null;
    }

    /**
     * Must run only after colorRegistry has been assigned, as initializeColorRegistry does, or the
     * put calls would hit null. Every key here is distinct, so no entry overwrites another;
     * SELECTEDBLOCK_FOREGROUND_COLOR and BLOCK_BACKGROUND_COLOR share RGB(0,0,255) but stay
     * separate entries.
     */
    private final static void registerColor() {
        colorRegistry.put(BLOCK_FOREGROUND_COLOR, new RGB(0,0,0));
        colorRegistry.put(SELECTEDBLOCK_FOREGROUND_COLOR, new RGB(0,0,255));
        colorRegistry.put(BLOCK_BACKGROUND_COLOR, new RGB(0,0,255));
        colorRegistry.put(GUIDELINE_BLOCK_BACKGROUND_COLOR, new RGB(255,255,189));
        colorRegistry.put(CFG_REGION_BACKGROUND_COLOR, new RGB(0,255,0));
        colorRegistry.put(GUIDELINE_DIALOG_SCHEDULE_INFO_BACKGROUND, new RGB(255,239,198));
        colorRegistry.put(GUIDELINE_DIALOG_CELL_BACKGROUND, new RGB(238,238,238));
        colorRegistry.put(GUIDELINE_DIALOG_NODE_BACKGROUND, new RGB(204,232,255));
        colorRegistry.put(GUIDELINE_REGION_BACKGROUND_COLOR, new RGB(221,240,255));
        colorRegistry.put(GUIDELINE_REGION_BORDER_COLOR, new RGB(255,0,128));
        colorRegistry.put(CFG_REGION_BORDER_COLOR, new RGB(0,200,0));
        colorRegistry.put(LOOP_DETAIL_CRITICAL_PATH_COLOR, new RGB(246,146,29));
        
        //resource view colors
        colorRegistry.put(RESOURCE_VIEW_BACKGROUND_COLOR, new RGB(212,245,255));
        colorRegistry.put(RESOURCE_VIEW_RESOURCE_BACKGROUND_COLOR, new RGB(255, 147,43));
        colorRegistry.put(RESOURCE_VIEW_OPERATION_BACKGROUND_COLOR, new RGB(63,128,205));
        
        //FSM view colors
        colorRegistry.put(FSM_VIEW_STATE_PROCESS_BACKGROUND_COLOR, new RGB(220,220,220));
        colorRegistry.put(FSM_VIEW_STATE_SUCCESS_BACKGROUND_COLOR, new RGB(160,202,74));
        colorRegistry.put(FSM_VIEW_OPERATION_BACKGROUND_COLOR, new RGB(153,204,255));
    
    }

    /**
     * The no-argument ColorRegistry constructor hooks the registry to the current SWT display, so
     * the first call belongs on the UI thread. Calling this again swaps in a fresh registry, and
     * later lookups go to that new one.
     */
    public static ColorRegistry initializeColorRegistry() {
    	colorRegistry = new ColorRegistry();
        registerColor();
        return colorRegistry;
    }
}
