package pelroVia;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Pragma</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link pelroVia.Pragma#getName <em>Name</em>}</li>
 *   <li>{@link pelroVia.Pragma#getOption <em>Option</em>}</li>
 *   <li>{@link pelroVia.Pragma#getAppliedObject <em>Applied Object</em>}</li>
 *   <li>{@link pelroVia.Pragma#getOptInfo <em>Opt Info</em>}</li>
 * </ul>
 * </p>
 * 
 * @see pelroVia.PelroViaPackage#getPragma()
 * @model
 * @generated
 */
public interface Pragma extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see pelroVia.PelroViaPackage#getPragma_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link pelroVia.Pragma#getName <em>Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Option</b></em>' containment reference list. The list contents are of type
	 * {@link pelroVia.PragmaOption}.
	 * 
	 * @return the value of the '<em>Option</em>' containment reference list.
	 * @see pelroVia.PelroViaPackage#getPragma_Option()
	 * @model containment="true"
	 * @generated
	 */
	EList<PragmaOption> getOption();

	/**
	 * Returns the value of the '<em><b>Applied Object</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Applied Object</em>' attribute.
	 * @see #setAppliedObject(String)
	 * @see pelroVia.PelroViaPackage#getPragma_AppliedObject()
	 * @model
	 * @generated
	 */
	String getAppliedObject();

	/**
	 * Sets the value of the '{@link pelroVia.Pragma#getAppliedObject <em>Applied Object</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Applied Object</em>' attribute.
	 * @see #getAppliedObject()
	 * @generated
	 */
	void setAppliedObject(String value);

	/**
	 * Returns the value of the '<em><b>Opt Info</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Opt Info</em>' attribute.
	 * @see #setOptInfo(String)
	 * @see pelroVia.PelroViaPackage#getPragma_OptInfo()
	 * @model
	 * @generated
	 */
	String getOptInfo();

	/**
	 * Sets the value of the '{@link pelroVia.Pragma#getOptInfo <em>Opt Info</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Opt Info</em>' attribute.
	 * @see #getOptInfo()
	 * @generated
	 */
	void setOptInfo(String value);

} // Pragma
