package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.policies;

/**
 * The semantic role of the diagram; modules come from the function-call report only.
 */
public class DataPathDiagramItemSemanticEditPolicy extends DatapathBaseItemSemanticEditPolicy {
}
