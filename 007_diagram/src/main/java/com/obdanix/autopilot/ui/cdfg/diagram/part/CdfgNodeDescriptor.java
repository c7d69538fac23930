/*
 * Immutable pair of a model element and a visual ID; getModelElements reduces a list of such pairs
 * to its elements, keeping the order.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A semantic child and the visual ID of the view that shows it.
 */
public class CdfgNodeDescriptor {

	private final EObject myModelElement;

	private final int myVisualID;

	public CdfgNodeDescriptor(EObject modelElement, int visualID) {
		myModelElement = modelElement;
		myVisualID = visualID;
	}

	public EObject getModelElement() {
		return myModelElement;
	}

	public int getVisualID() {
		return myVisualID;
	}

	/** The model elements of a list of descriptors, in its order. */
	public static List getModelElements(List descriptors) {
		List result = new ArrayList();
		for (Object descriptor : descriptors) {
			// Every entry must be a CdfgNodeDescriptor (link descriptors qualify); any other
			// object throws ClassCastException.
			result.add(((CdfgNodeDescriptor) descriptor).getModelElement());
		}
		return result;
	}
}
