package com.obdanix.autopilot.ui.cdfg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>MDf Pipe Pin Port Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getMDfPipePinPortType()
 * @model
 * @generated
 */
public final class MDfPipePinPortType extends AbstractEnumerator {
	/**
     * The '<em><b>FIFO Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>FIFO Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #FIFO_TYPE_LITERAL
     * @model name="FIFOType"
     * @generated
     * @ordered
     */
	public static final int FIFO_TYPE = 0;

	/**
     * The '<em><b>BUS Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>BUS Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #BUS_TYPE_LITERAL
     * @model name="BUSType"
     * @generated
     * @ordered
     */
	public static final int BUS_TYPE = 1;

	/**
     * The '<em><b>MEM Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>MEM Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #MEM_TYPE_LITERAL
     * @model name="MEMType"
     * @generated
     * @ordered
     */
	public static final int MEM_TYPE = 2;

	/**
     * The '<em><b>SIO Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>SIO Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #SIO_TYPE_LITERAL
     * @model name="SIOType"
     * @generated
     * @ordered
     */
	public static final int SIO_TYPE = 3;

	/**
     * The '<em><b>PIPO Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PIPO Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #PIPO_TYPE_LITERAL
     * @model name="PIPOType"
     * @generated
     * @ordered
     */
	public static final int PIPO_TYPE = 4;

	/**
     * The '<em><b>FIFO Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>FIFO Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #FIFO_TYPE
     * @generated
     * @ordered
     */
	public static final MDfPipePinPortType FIFO_TYPE_LITERAL = new MDfPipePinPortType(FIFO_TYPE, "FIFOType", "FIFOType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>BUS Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>BUS Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #BUS_TYPE
     * @generated
     * @ordered
     */
	public static final MDfPipePinPortType BUS_TYPE_LITERAL = new MDfPipePinPortType(BUS_TYPE, "BUSType", "BUSType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>MEM Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>MEM Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #MEM_TYPE
     * @generated
     * @ordered
     */
	public static final MDfPipePinPortType MEM_TYPE_LITERAL = new MDfPipePinPortType(MEM_TYPE, "MEMType", "MEMType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>SIO Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>SIO Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #SIO_TYPE
     * @generated
     * @ordered
     */
	public static final MDfPipePinPortType SIO_TYPE_LITERAL = new MDfPipePinPortType(SIO_TYPE, "SIOType", "SIOType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>PIPO Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PIPO Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #PIPO_TYPE
     * @generated
     * @ordered
     */
	public static final MDfPipePinPortType PIPO_TYPE_LITERAL = new MDfPipePinPortType(PIPO_TYPE, "PIPOType", "PIPOType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * An array of all the '<em><b>MDf Pipe Pin Port Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	private static final MDfPipePinPortType[] VALUES_ARRAY =
		new MDfPipePinPortType[] {
			FIFO_TYPE_LITERAL,
			BUS_TYPE_LITERAL,
			MEM_TYPE_LITERAL,
			SIO_TYPE_LITERAL,
			PIPO_TYPE_LITERAL,
		};

	/**
     * A public read-only list of all the '<em><b>MDf Pipe Pin Port Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
     * Returns the '<em><b>MDf Pipe Pin Port Type</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static MDfPipePinPortType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MDfPipePinPortType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
     * Returns the '<em><b>MDf Pipe Pin Port Type</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static MDfPipePinPortType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MDfPipePinPortType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
     * Returns the '<em><b>MDf Pipe Pin Port Type</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static MDfPipePinPortType get(int value) {
		switch (value) {
			case FIFO_TYPE: return FIFO_TYPE_LITERAL;
			case BUS_TYPE: return BUS_TYPE_LITERAL;
			case MEM_TYPE: return MEM_TYPE_LITERAL;
			case SIO_TYPE: return SIO_TYPE_LITERAL;
			case PIPO_TYPE: return PIPO_TYPE_LITERAL;
		}
		return null;	
	}

	/**
     * Only this class can construct instances.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	private MDfPipePinPortType(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MDfPipePinPortType
