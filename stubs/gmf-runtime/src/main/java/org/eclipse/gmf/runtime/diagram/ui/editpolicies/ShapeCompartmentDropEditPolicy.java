// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

/** The drag and drop role of a compartment. */
public class ShapeCompartmentDropEditPolicy extends DragDropEditPolicy {
}
