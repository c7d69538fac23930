/*
 * Semantic role of this edge part; creation requests are refused by its base.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.policies;

public class CdfgEdge2ItemSemanticEditPolicy extends CdfgBaseItemSemanticEditPolicy {
}
