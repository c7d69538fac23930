package com.obdanix.autopilot.lb.model.librarybuilder;

import org.eclipse.emf.ecore.EObject;

/**
 * A model object that carries an id.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link ALBObject#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 */
public interface ALBObject extends EObject {
	/**
	 * Returns the value of the '<em><b>Id</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Id</em>' attribute.
	 * @see #setId(String)
	 */
	String getId();

	/**
	 * Sets the value of the '{@link ALBObject#getId <em>Id</em>}' attribute.
	 * @param value the new value of the '<em>Id</em>' attribute.
	 * @see #getId()
	 */
	void setId(String value);

} // ALBObject
