package com.obdanix.autopilot.ui.cdfg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Object Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getObjectType()
 * @model
 * @generated
 */
public final class ObjectType extends AbstractEnumerator {
	/**
     * The '<em><b>NODE Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>NODE Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #NODE_TYPE_LITERAL
     * @model name="NodeType"
     * @generated
     * @ordered
     */
	public static final int NODE_TYPE = 0;

	/**
     * The '<em><b>PORT Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PORT Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #PORT_TYPE_LITERAL
     * @model name="PortType"
     * @generated
     * @ordered
     */
	public static final int PORT_TYPE = 1;

	/**
     * The '<em><b>CONST Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>CONST Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #CONST_TYPE_LITERAL
     * @model name="ConstType"
     * @generated
     * @ordered
     */
	public static final int CONST_TYPE = 2;

	/**
     * The '<em><b>BLOCK Type</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>BLOCK Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #BLOCK_TYPE_LITERAL
     * @model name="BlockType"
     * @generated
     * @ordered
     */
	public static final int BLOCK_TYPE = 3;

	/**
     * The '<em><b>NODE Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>NODE Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #NODE_TYPE
     * @generated
     * @ordered
     */
	public static final ObjectType NODE_TYPE_LITERAL = new ObjectType(NODE_TYPE, "NodeType", "NodeType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>PORT Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PORT Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #PORT_TYPE
     * @generated
     * @ordered
     */
	public static final ObjectType PORT_TYPE_LITERAL = new ObjectType(PORT_TYPE, "PortType", "PortType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>CONST Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>CONST Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #CONST_TYPE
     * @generated
     * @ordered
     */
	public static final ObjectType CONST_TYPE_LITERAL = new ObjectType(CONST_TYPE, "ConstType", "ConstType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>BLOCK Type</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>BLOCK Type</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #BLOCK_TYPE
     * @generated
     * @ordered
     */
	public static final ObjectType BLOCK_TYPE_LITERAL = new ObjectType(BLOCK_TYPE, "BlockType", "BlockType"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * An array of all the '<em><b>Object Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	private static final ObjectType[] VALUES_ARRAY =
		new ObjectType[] {
			NODE_TYPE_LITERAL,
			PORT_TYPE_LITERAL,
			CONST_TYPE_LITERAL,
			BLOCK_TYPE_LITERAL,
		};

	/**
     * A public read-only list of all the '<em><b>Object Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
     * Returns the '<em><b>Object Type</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static ObjectType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ObjectType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
     * Returns the '<em><b>Object Type</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static ObjectType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ObjectType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
     * Returns the '<em><b>Object Type</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static ObjectType get(int value) {
		switch (value) {
			case NODE_TYPE: return NODE_TYPE_LITERAL;
			case PORT_TYPE: return PORT_TYPE_LITERAL;
			case CONST_TYPE: return CONST_TYPE_LITERAL;
			case BLOCK_TYPE: return BLOCK_TYPE_LITERAL;
		}
		return null;	
	}

	/**
     * Only this class can construct instances.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	private ObjectType(int value, String name, String literal) {
		super(value, name, literal);
	}

} //ObjectType
