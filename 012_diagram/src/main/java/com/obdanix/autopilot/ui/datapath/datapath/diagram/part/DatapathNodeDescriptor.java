/*
 * An immutable pair, set once in the constructor, of a semantic element and the visual ID of the
 * diagram node chosen for it.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.part;

import org.eclipse.emf.ecore.EObject;

/**
 * A semantic child and the visual ID of the node that shows it.
 */
public class DatapathNodeDescriptor {

	private final EObject myModelElement;

	private final int myVisualID;

	public DatapathNodeDescriptor(EObject modelElement, int visualID) {
		myModelElement = modelElement;
		myVisualID = visualID;
	}

	public EObject getModelElement() {
		return myModelElement;
	}

	public int getVisualID() {
		return myVisualID;
	}
}
