/*
 * Holds string constants shared by the diagram code: two lookup keys, two opcode names and one
 * suffix string.
 */
package com.obdanix.autopilot.ui.cdfg.diagram;

public class AutoPilotDiagramConstants {
    
    public static final String VERTICAL_SPACE_BETWEEN_NODE_KEY = "vertical_space_between_node_key";
    public static final String NODE_WIDTH_UNIT_KEY = "node_width_unit_key";
    public static final String CALL_FUCNTION_OPCODE = "call";
    public static final String ALLOCA_NODE = "alloca";
    public static final String CDFG_DIAGRAM_GUIDELINE_EXTENSION = "_GuideLine";
    
    
}
