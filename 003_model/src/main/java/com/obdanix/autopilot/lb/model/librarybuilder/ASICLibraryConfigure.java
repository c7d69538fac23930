package com.obdanix.autopilot.lb.model.librarybuilder;

/**
 * A representation of the model object '<em><b>ASIC
 * Library Configure</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link ASICLibraryConfigure#getUserLibConfiguration <em>User Lib Configuration</em>}</li>
 * </ul>
 * </p>
 */
public interface ASICLibraryConfigure extends LibraryConfigure {
	/**
	 * Returns the value of the '<em><b>User Lib Configuration</b></em>'
	 * reference.
	 * 
	 * @return the value of the '<em>User Lib Configuration</em>' reference.
	 * @see #setUserLibConfiguration(AbstractUserLibConfiguration)
	 */
	AbstractUserLibConfiguration getUserLibConfiguration();

	/**
	 * Sets the value of the '
	 * {@link ASICLibraryConfigure#getUserLibConfiguration
	 * <em>User Lib Configuration</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>User Lib Configuration</em>'
	 *            reference.
	 * @see #getUserLibConfiguration()
	 */
	void setUserLibConfiguration(AbstractUserLibConfiguration value);

} // ASICLibraryConfigure
