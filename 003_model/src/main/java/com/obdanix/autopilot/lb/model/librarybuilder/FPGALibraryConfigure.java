package com.obdanix.autopilot.lb.model.librarybuilder;

/**
 * A representation of the model object '<em><b>FPGA
 * Library Configure</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link FPGALibraryConfigure#getFamily <em>Family</em>}</li>
 * <li>{@link FPGALibraryConfigure#getDevice <em>Device</em>}</li>
 * <li>{@link FPGALibraryConfigure#getPackage <em>Package</em>}</li>
 * <li>{@link FPGALibraryConfigure#getSpeed <em>Speed</em>}</li>
 * </ul>
 * </p>
 */
public interface FPGALibraryConfigure extends LibraryConfigure {
	/**
	 * Returns the value of the '<em><b>Family</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Family</em>' attribute.
	 * @see #setFamily(String)
	 */
	String getFamily();

	/**
	 * Sets the value of the '
	 * {@link FPGALibraryConfigure#getFamily
	 * <em>Family</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Family</em>' attribute.
	 * @see #getFamily()
	 */
	void setFamily(String value);

	/**
	 * Returns the value of the '<em><b>Device</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Device</em>' attribute.
	 * @see #setDevice(String)
	 */
	String getDevice();

	/**
	 * Sets the value of the '
	 * {@link FPGALibraryConfigure#getDevice
	 * <em>Device</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Device</em>' attribute.
	 * @see #getDevice()
	 */
	void setDevice(String value);

	/**
	 * Returns the value of the '<em><b>Package</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Package</em>' attribute.
	 * @see #setPackage(String)
	 */
	String getPackage();

	/**
	 * Sets the value of the '
	 * {@link FPGALibraryConfigure#getPackage
	 * <em>Package</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Package</em>' attribute.
	 * @see #getPackage()
	 */
	void setPackage(String value);

	/**
	 * Returns the value of the '<em><b>Speed</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Speed</em>' attribute.
	 * @see #setSpeed(String)
	 */
	String getSpeed();

	/**
	 * Sets the value of the '
	 * {@link FPGALibraryConfigure#getSpeed
	 * <em>Speed</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Speed</em>' attribute.
	 * @see #getSpeed()
	 */
	void setSpeed(String value);

} // FPGALibraryConfigure
