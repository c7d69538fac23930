package pelroVia;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Option</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link pelroVia.PragmaOption#getName <em>Name</em>}</li>
 *   <li>{@link pelroVia.PragmaOption#isRequired <em>Required</em>}</li>
 *   <li>{@link pelroVia.PragmaOption#getType <em>Type</em>}</li>
 *   <li>{@link pelroVia.PragmaOption#getPreparedValue <em>Prepared Value</em>}</li>
 *   <li>{@link pelroVia.PragmaOption#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link pelroVia.PragmaOption#getOptInfo <em>Opt Info</em>}</li>
 * </ul>
 * </p>
 * 
 * @see pelroVia.PelroViaPackage#getPragmaOption()
 * @model
 * @generated
 */
public interface PragmaOption extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see pelroVia.PelroViaPackage#getPragmaOption_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link pelroVia.PragmaOption#getName <em>Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Required</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Required</em>' attribute.
	 * @see #setRequired(boolean)
	 * @see pelroVia.PelroViaPackage#getPragmaOption_Required()
	 * @model
	 * @generated
	 */
	boolean isRequired();

	/**
	 * Sets the value of the '{@link pelroVia.PragmaOption#isRequired <em>Required</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Required</em>' attribute.
	 * @see #isRequired()
	 * @generated
	 */
	void setRequired(boolean value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(String)
	 * @see pelroVia.PelroViaPackage#getPragmaOption_Type()
	 * @model
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link pelroVia.PragmaOption#getType <em>Type</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 * @generated
	 */
	void setType(String value);

	/**
	 * Returns the value of the '<em><b>Prepared Value</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Prepared Value</em>' attribute.
	 * @see #setPreparedValue(String)
	 * @see pelroVia.PelroViaPackage#getPragmaOption_PreparedValue()
	 * @model
	 * @generated
	 */
	String getPreparedValue();

	/**
	 * Sets the value of the '{@link pelroVia.PragmaOption#getPreparedValue <em>Prepared Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Prepared Value</em>' attribute.
	 * @see #getPreparedValue()
	 * @generated
	 */
	void setPreparedValue(String value);
	
	/**
	 * Returns the value of the '<em><b>Default Value</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Default Value</em>' attribute.
	 * @see #setDefaultValue(String)
	 * @see pelroVia.PelroViaPackage#getPragmaOption_DefaultValue()
	 * @model
	 * @generated
	 */
	String getDefaultValue();

	/**
	 * Sets the value of the '{@link pelroVia.PragmaOption#getDefaultValue <em>Default Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Default Value</em>' attribute.
	 * @see #getDefaultValue()
	 * @generated
	 */
	void setDefaultValue(String value);

	/**
	 * Returns the value of the '<em><b>Opt Info</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Opt Info</em>' attribute.
	 * @see #setOptInfo(String)
	 * @see pelroVia.PelroViaPackage#getPragmaOption_OptInfo()
	 * @model
	 * @generated
	 */
	String getOptInfo();

	/**
	 * Sets the value of the '{@link pelroVia.PragmaOption#getOptInfo <em>Opt Info</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Opt Info</em>' attribute.
	 * @see #getOptInfo()
	 * @generated
	 */
	void setOptInfo(String value);

} // PragmaOption
