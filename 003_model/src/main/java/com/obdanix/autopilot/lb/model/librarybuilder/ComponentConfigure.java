package com.obdanix.autopilot.lb.model.librarybuilder;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Component
 * Configure</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link ComponentConfigure#getItems <em>Items</em>}</li>
 * </ul>
 * </p>
 */
public interface ComponentConfigure extends EObject {
	/**
	 * Returns the value of the '<em><b>Items</b></em>' reference
	 * list. The list contents are of type
	 * {@link ComponentItem}.
	 * 
	 * @return the value of the '<em>Items</em>' reference list.
	 */
	EList<ComponentItem> getItems();

} // ComponentConfigure
