package com.obdanix.autopilot.lb.model.librarybuilder;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Document
 * Root</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link DocumentRoot#getComponentConfigure <em>Component Configure</em>}
 * </li>
 * <li>{@link DocumentRoot#getLibraryConfigure <em>Library Configure</em>}</li>
 * <li>{@link DocumentRoot#getPlatform <em>Platform</em>}</li>
 * </ul>
 * </p>
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Component Configure</b></em>'
	 * reference.
	 * 
	 * @return the value of the '<em>Component Configure</em>' reference.
	 * @see #setComponentConfigure(ComponentConfigure)
	 */
	ComponentConfigure getComponentConfigure();

	/**
	 * Sets the value of the '
	 * {@link DocumentRoot#getComponentConfigure
	 * <em>Component Configure</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Component Configure</em>'
	 *            reference.
	 * @see #getComponentConfigure()
	 */
	void setComponentConfigure(ComponentConfigure value);

	/**
	 * Returns the value of the '<em><b>Library Configure</b></em>'
	 * reference.
	 * 
	 * @return the value of the '<em>Library Configure</em>' reference.
	 * @see #setLibraryConfigure(LibraryConfigure)
	 */
	LibraryConfigure getLibraryConfigure();

	/**
	 * Sets the value of the '
	 * {@link DocumentRoot#getLibraryConfigure
	 * <em>Library Configure</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Library Configure</em>'
	 *            reference.
	 * @see #getLibraryConfigure()
	 */
	void setLibraryConfigure(LibraryConfigure value);

	/**
	 * Returns the value of the '<em><b>Platform</b></em>' attribute. The
	 * literals are from the enumeration {@link PlatformType}.
	 * 
	 * @return the value of the '<em>Platform</em>' attribute.
	 * @see PlatformType
	 * @see #setPlatform(PlatformType)
	 */
	PlatformType getPlatform();

	/**
	 * Sets the value of the '
	 * {@link DocumentRoot#getPlatform
	 * <em>Platform</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Platform</em>' attribute.
	 * @see PlatformType
	 * @see #getPlatform()
	 */
	void setPlatform(PlatformType value);

} // DocumentRoot
