package pelroVia;

import org.eclipse.emf.ecore.EFactory;

import pelroVia.impl.PelroViaFactoryImpl;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model. <!-- end-user-doc -->
 * 
 * @see pelroVia.PelroViaPackage
 * @generated
 */
public interface PelroViaFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	PelroViaFactory eINSTANCE = PelroViaFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Option</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Option</em>'.
	 * @generated
	 */
	PragmaOption createPragmaOption();

	/**
	 * Returns a new object of class '<em>Pragma</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Pragma</em>'.
	 * @generated
	 */
	Pragma createPragma();

	/**
	 * Returns a new object of class '<em>Pragma list</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Pragma list</em>'.
	 * @generated
	 */
	Pragma_list createPragma_list();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	PelroViaPackage getPelroViaPackage();

} // PelroViaFactory
