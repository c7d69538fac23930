package pelroVia;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Pragma list</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link pelroVia.Pragma_list#getPragma <em>Pragma</em>}</li>
 * </ul>
 * </p>
 * 
 * @see pelroVia.PelroViaPackage#getPragma_list()
 * @model
 * @generated
 */
public interface Pragma_list extends EObject {
	/**
	 * Returns the value of the '<em><b>Pragma</b></em>' containment reference list. The list contents are of type
	 * {@link pelroVia.Pragma}.
	 * 
	 * @return the value of the '<em>Pragma</em>' containment reference list.
	 * @see pelroVia.PelroViaPackage#getPragma_list_Pragma()
	 * @model containment="true"
	 * @generated
	 */
	EList<Pragma> getPragma();

} // Pragma_list
