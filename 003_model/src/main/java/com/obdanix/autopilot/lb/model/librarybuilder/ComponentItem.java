package com.obdanix.autopilot.lb.model.librarybuilder;

/**
 * A representation of the model object '<em><b>Item</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link ComponentItem#getType <em>Type</em>}</li>
 * <li>{@link ComponentItem#getInputNumber <em>Input Number</em>}</li>
 * <li>{@link ComponentItem#getBitWidth <em>Bit Width</em>}</li>
 * </ul>
 * </p>
 */
public interface ComponentItem extends ALBObject {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. The literals are from the enumeration {@link ModuleType}.
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see ModuleType
	 * @see #setType(ModuleType)
	 */
	ModuleType getType();

	/**
	 * Sets the value of the '{@link ComponentItem#getType <em>Type</em>}' attribute.
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see ModuleType
	 * @see #getType()
	 */
	void setType(ModuleType value);

	/**
	 * Returns the value of the '<em><b>Input Number</b></em>' attribute.
	 * @return the value of the '<em>Input Number</em>' attribute.
	 * @see #setInputNumber(int)
	 */
	int getInputNumber();

	/**
	 * Sets the value of the '{@link ComponentItem#getInputNumber <em>Input Number</em>}' attribute.
	 * @param value the new value of the '<em>Input Number</em>' attribute.
	 * @see #getInputNumber()
	 */
	void setInputNumber(int value);

	/**
	 * Returns the value of the '<em><b>Bit Width</b></em>' attribute.
	 * @return the value of the '<em>Bit Width</em>' attribute.
	 * @see #setBitWidth(String)
	 */
	String getBitWidth();

	/**
	 * Sets the value of the '{@link ComponentItem#getBitWidth <em>Bit Width</em>}' attribute.
	 * @param value the new value of the '<em>Bit Width</em>' attribute.
	 * @see #getBitWidth()
	 */
	void setBitWidth(String value);

} // ComponentItem
