package com.obdanix.autopilot.ui.cdfg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Region Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.obdanix.autopilot.ui.cdfg.CdfgPackage#getRegionType()
 * @model
 * @generated
 */
public final class RegionType extends AbstractEnumerator {
	/**
     * The '<em><b>NONE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>NONE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_NONE_LITERAL
     * @model name="RegionNone"
     * @generated
     * @ordered
     */
	public static final int REGION_NONE = 0;

	/**
     * The '<em><b>PROTOCOL</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PROTOCOL</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_PROTOCOL_LITERAL
     * @model name="RegionProtocol"
     * @generated
     * @ordered
     */
	public static final int REGION_PROTOCOL = 1;

	/**
     * The '<em><b>LATENCY</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>LATENCY</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_LATENCY_LITERAL
     * @model name="RegionLatency"
     * @generated
     * @ordered
     */
	public static final int REGION_LATENCY = 2;

	/**
     * The '<em><b>PIPELINE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PIPELINE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_PIPELINE_LITERAL
     * @model name="RegionPipeline"
     * @generated
     * @ordered
     */
	public static final int REGION_PIPELINE = 8;

	/**
     * The '<em><b>PARALLEL</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PARALLEL</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_PARALLEL_LITERAL
     * @model name="RegionParallel"
     * @generated
     * @ordered
     */
	public static final int REGION_PARALLEL = 4;

	/**
     * The '<em><b>DATAFLOW</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>DATAFLOW</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_DATAFLOW_LITERAL
     * @model name="RegionDataflow"
     * @generated
     * @ordered
     */
	public static final int REGION_DATAFLOW = 16;

	/**
     * The '<em><b>NONE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>NONE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_NONE
     * @generated
     * @ordered
     */
	public static final RegionType REGION_NONE_LITERAL = new RegionType(REGION_NONE, "RegionNone", "RegionNone"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>PROTOCOL</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PROTOCOL</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_PROTOCOL
     * @generated
     * @ordered
     */
	public static final RegionType REGION_PROTOCOL_LITERAL = new RegionType(REGION_PROTOCOL, "RegionProtocol", "RegionProtocol"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>LATENCY</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>LATENCY</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_LATENCY
     * @generated
     * @ordered
     */
	public static final RegionType REGION_LATENCY_LITERAL = new RegionType(REGION_LATENCY, "RegionLatency", "RegionLatency"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>PIPELINE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PIPELINE</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_PIPELINE
     * @generated
     * @ordered
     */
	public static final RegionType REGION_PIPELINE_LITERAL = new RegionType(REGION_PIPELINE, "RegionPipeline", "RegionPipeline"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>PARALLEL</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>PARALLEL</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_PARALLEL
     * @generated
     * @ordered
     */
	public static final RegionType REGION_PARALLEL_LITERAL = new RegionType(REGION_PARALLEL, "RegionParallel", "RegionParallel"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * The '<em><b>DATAFLOW</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>DATAFLOW</b></em>' literal object isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @see #REGION_DATAFLOW
     * @generated
     * @ordered
     */
	public static final RegionType REGION_DATAFLOW_LITERAL = new RegionType(REGION_DATAFLOW, "RegionDataflow", "RegionDataflow"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
     * An array of all the '<em><b>Region Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	private static final RegionType[] VALUES_ARRAY =
		new RegionType[] {
			REGION_NONE_LITERAL,
			REGION_PROTOCOL_LITERAL,
			REGION_LATENCY_LITERAL,
			REGION_PIPELINE_LITERAL,
			REGION_PARALLEL_LITERAL,
			REGION_DATAFLOW_LITERAL,
		};

	/**
     * A public read-only list of all the '<em><b>Region Type</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
     * Returns the '<em><b>Region Type</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static RegionType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RegionType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
     * Returns the '<em><b>Region Type</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static RegionType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RegionType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
     * Returns the '<em><b>Region Type</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
	public static RegionType get(int value) {
		switch (value) {
			case REGION_NONE: return REGION_NONE_LITERAL;
			case REGION_PROTOCOL: return REGION_PROTOCOL_LITERAL;
			case REGION_LATENCY: return REGION_LATENCY_LITERAL;
			case REGION_PIPELINE: return REGION_PIPELINE_LITERAL;
			case REGION_PARALLEL: return REGION_PARALLEL_LITERAL;
			case REGION_DATAFLOW: return REGION_DATAFLOW_LITERAL;
		}
		return null;	
	}

	/**
     * Only this class can construct instances.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	private RegionType(int value, String name, String literal) {
		super(value, name, literal);
	}

} //RegionType
