package com.obdanix.autopilot.ui.datapath.datapath;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Data Path Port</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getName <em>Name</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getId <em>Id</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitWidth <em>Bit Width</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitVecs <em>Bit Vecs</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getArraySize <em>Array Size</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getIfType <em>If Type</em>}</li>
 *   <li>{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getDirection <em>Direction</em>}</li>
 * </ul>
 *
 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort()
 * @model
 * @generated
 */
public interface DataPathPort extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Id</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Id</em>' attribute.
	 * @see #setId(int)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort_Id()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Int"
	 * @generated
	 */
	int getId();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getId <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Id</em>' attribute.
	 * @see #getId()
	 * @generated
	 */
	void setId(int value);

	/**
	 * Returns the value of the '<em><b>Bit Width</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Bit Width</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bit Width</em>' attribute.
	 * @see #setBitWidth(int)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort_BitWidth()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Int"
	 * @generated
	 */
	int getBitWidth();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitWidth <em>Bit Width</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bit Width</em>' attribute.
	 * @see #getBitWidth()
	 * @generated
	 */
	void setBitWidth(int value);

	/**
	 * Returns the value of the '<em><b>Bit Vecs</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Bit Vecs</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bit Vecs</em>' attribute.
	 * @see #setBitVecs(String)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort_BitVecs()
	 * @model
	 * @generated
	 */
	String getBitVecs();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getBitVecs <em>Bit Vecs</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bit Vecs</em>' attribute.
	 * @see #getBitVecs()
	 * @generated
	 */
	void setBitVecs(String value);

	/**
	 * Returns the value of the '<em><b>Array Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Array Size</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Array Size</em>' attribute.
	 * @see #setArraySize(int)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort_ArraySize()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Int"
	 * @generated
	 */
	int getArraySize();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getArraySize <em>Array Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Array Size</em>' attribute.
	 * @see #getArraySize()
	 * @generated
	 */
	void setArraySize(int value);

	/**
	 * Returns the value of the '<em><b>If Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.obdanix.autopilot.ui.datapath.datapath.IfType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>If Type</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>If Type</em>' attribute.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.IfType
	 * @see #setIfType(IfType)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort_IfType()
	 * @model
	 * @generated
	 */
	IfType getIfType();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getIfType <em>If Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>If Type</em>' attribute.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.IfType
	 * @see #getIfType()
	 * @generated
	 */
	void setIfType(IfType value);

	/**
	 * Returns the value of the '<em><b>Direction</b></em>' attribute.
	 * The literals are from the enumeration {@link com.obdanix.autopilot.ui.datapath.datapath.Direction}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Direction</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Direction</em>' attribute.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Direction
	 * @see #setDirection(Direction)
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#getDataPathPort_Direction()
	 * @model
	 * @generated
	 */
	Direction getDirection();

	/**
	 * Sets the value of the '{@link com.obdanix.autopilot.ui.datapath.datapath.DataPathPort#getDirection <em>Direction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Direction</em>' attribute.
	 * @see com.obdanix.autopilot.ui.datapath.datapath.Direction
	 * @see #getDirection()
	 * @generated
	 */
	void setDirection(Direction value);

} // DataPathPort
