/*
 * Semantic role of this block compartment part; it inherits the refusal of creation requests.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.policies;

public class CdfgBlockNodeOfBlockCompartment2ItemSemanticEditPolicy extends CdfgBaseItemSemanticEditPolicy {
}
