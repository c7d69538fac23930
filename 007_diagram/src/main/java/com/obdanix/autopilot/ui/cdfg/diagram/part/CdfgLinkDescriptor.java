/*
 * Immutable link record: the link element and its visual ID go to the node descriptor base, and
 * this class adds the two end objects and the element type.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * An edge of the CDFG with its two ends and the visual ID of the connection that shows it.
 */
public class CdfgLinkDescriptor extends CdfgNodeDescriptor {

	private final EObject mySource;

	private final EObject myDestination;

	private final IElementType myElementType;

	public CdfgLinkDescriptor(EObject source, EObject destination, EObject linkElement, IElementType elementType, int linkVID) {
		// So getModelElement and getVisualID of a link return the edge element and the link's
		// visual ID.
		super(linkElement, linkVID);
		mySource = source;
		myDestination = destination;
		myElementType = elementType;
	}

	public EObject getSource() {
		return mySource;
	}

	public EObject getDestination() {
		return myDestination;
	}

	public IElementType getElementType() {
		return myElementType;
	}
}
