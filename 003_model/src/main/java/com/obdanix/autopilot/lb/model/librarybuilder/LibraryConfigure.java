package com.obdanix.autopilot.lb.model.librarybuilder;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Library
 * Configure</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link LibraryConfigure#getApLibName <em>Ap Lib Name</em>}</li>
 * </ul>
 * </p>
 */
public interface LibraryConfigure extends EObject {
	/**
	 * Returns the value of the '<em><b>Ap Lib Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Ap Lib Name</em>' attribute.
	 * @see #setApLibName(String)
	 */
	String getApLibName();

	/**
	 * Sets the value of the '
	 * {@link LibraryConfigure#getApLibName
	 * <em>Ap Lib Name</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Ap Lib Name</em>' attribute.
	 * @see #getApLibName()
	 */
	void setApLibName(String value);

} // LibraryConfigure
