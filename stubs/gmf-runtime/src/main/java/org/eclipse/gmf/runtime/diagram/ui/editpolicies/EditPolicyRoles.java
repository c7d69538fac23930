// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

/** Roles of the diagram edit policies. */
public interface EditPolicyRoles {
	String SEMANTIC_ROLE = "SemanticPolicy";
	String CANONICAL_ROLE = "Canonical";
	String CREATION_ROLE = "CreationPolicy";
	String DRAG_DROP_ROLE = "DragDropPolicy";
	String OPEN_ROLE = "OpenPolicy";
}
