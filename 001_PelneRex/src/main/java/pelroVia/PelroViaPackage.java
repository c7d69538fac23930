package pelroVia;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import pelroVia.impl.PelroViaPackageImpl;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see pelroVia.PelroViaFactory
 * @model kind="package"
 * @generated
 */
public interface PelroViaPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "pelroVia";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "com.obdanix.autopilot.ui.pelroVia";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	PelroViaPackage eINSTANCE = PelroViaPackageImpl.init();

	/**
	 * The meta object id for the '{@link pelroVia.impl.PragmaOptionImpl <em>Option</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see pelroVia.impl.PragmaOptionImpl
	 * @see pelroVia.impl.PelroViaPackageImpl#getPragmaOption()
	 * @generated
	 */
	int PRAGMA_OPTION = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_OPTION__NAME = 0;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_OPTION__REQUIRED = 1;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_OPTION__TYPE = 2;
  
	/**
	 * The feature id for the '<em><b>Prepared Value</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_OPTION__PREPARED_VALUE = 3;
	
	/**
	 * The feature id for the '<em><b>Default Value</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_OPTION__DEFAULT_VALUE = 4;
	
	/**
	 * The feature id for the '<em><b>Opt Info</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_OPTION__OPT_INFO = 5;
	
	/**
	 * The number of structural features of the '<em>Option</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_OPTION_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link pelroVia.impl.PragmaImpl <em>Pragma</em>}' class. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see pelroVia.impl.PragmaImpl
	 * @see pelroVia.impl.PelroViaPackageImpl#getPragma()
	 * @generated
	 */
	int PRAGMA = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA__NAME = 0;

	/**
	 * The feature id for the '<em><b>Option</b></em>' containment reference list. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA__OPTION = 1;

	/**
	 * The feature id for the '<em><b>Applied Object</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA__APPLIED_OBJECT = 2;

	/**
	 * The feature id for the '<em><b>Opt Info</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA__OPT_INFO = 3;

	/**
	 * The number of structural features of the '<em>Pragma</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link pelroVia.impl.Pragma_listImpl <em>Pragma list</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see pelroVia.impl.Pragma_listImpl
	 * @see pelroVia.impl.PelroViaPackageImpl#getPragma_list()
	 * @generated
	 */
	int PRAGMA_LIST = 2;

	/**
	 * The feature id for the '<em><b>Pragma</b></em>' containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_LIST__PRAGMA = 0;

	/**
	 * The number of structural features of the '<em>Pragma list</em>' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @generated
	 * @ordered
	 */
	int PRAGMA_LIST_FEATURE_COUNT = 1;

	/**
	 * Returns the meta object for class '{@link pelroVia.PragmaOption <em>Option</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Option</em>'.
	 * @see pelroVia.PragmaOption
	 * @generated
	 */
	EClass getPragmaOption();

	/**
	 * Returns the meta object for the attribute '{@link pelroVia.PragmaOption#getName <em>Name</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see pelroVia.PragmaOption#getName()
	 * @see #getPragmaOption()
	 * @generated
	 */
	EAttribute getPragmaOption_Name();

	/**
	 * Returns the meta object for the attribute '{@link pelroVia.PragmaOption#isRequired <em>Required</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Required</em>'.
	 * @see pelroVia.PragmaOption#isRequired()
	 * @see #getPragmaOption()
	 * @generated
	 */
	EAttribute getPragmaOption_Required();

	/**
	 * Returns the meta object for the attribute '{@link pelroVia.PragmaOption#getType <em>Type</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see pelroVia.PragmaOption#getType()
	 * @see #getPragmaOption()
	 * @generated
	 */
	EAttribute getPragmaOption_Type();

	/**
	 * Returns the meta object for the attribute '{@link pelroVia.PragmaOption#getPreparedValue <em>Prepared Value</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Prepared Value</em>'.
	 * @see pelroVia.PragmaOption#getPreparedValue()
	 * @see #getPragmaOption()
	 * @generated
	 */
	EAttribute getPragmaOption_PreparedValue();
	
	/**
	 * Returns the meta object for the attribute '{@link pelroVia.PragmaOption#getDefaultValue <em>Default Value</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Default Value</em>'.
	 * @see pelroVia.PragmaOption#getDefaultValue()
	 * @see #getPragmaOption()
	 * @generated
	 */
	EAttribute getPragmaOption_DefaultValue();
	
	/**
	 * Returns the meta object for the attribute '{@link pelroVia.PragmaOption#getOptInfo <em>Opt Info</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Opt Info</em>'.
	 * @see pelroVia.PragmaOption#getOptInfo()
	 * @see #getPragmaOption()
	 * @generated
	 */
	EAttribute getPragmaOption_OptInfo();

	/**
	 * Returns the meta object for class '{@link pelroVia.Pragma <em>Pragma</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Pragma</em>'.
	 * @see pelroVia.Pragma
	 * @generated
	 */
	EClass getPragma();

	/**
	 * Returns the meta object for the attribute '{@link pelroVia.Pragma#getName <em>Name</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see pelroVia.Pragma#getName()
	 * @see #getPragma()
	 * @generated
	 */
	EAttribute getPragma_Name();

	/**
	 * Returns the meta object for the containment reference list '{@link pelroVia.Pragma#getOption <em>Option</em>}
	 * '. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Option</em>'.
	 * @see pelroVia.Pragma#getOption()
	 * @see #getPragma()
	 * @generated
	 */
	EReference getPragma_Option();

	/**
	 * Returns the meta object for the attribute '{@link pelroVia.Pragma#getAppliedObject <em>Applied Object</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Applied Object</em>'.
	 * @see pelroVia.Pragma#getAppliedObject()
	 * @see #getPragma()
	 * @generated
	 */
	EAttribute getPragma_AppliedObject();

	/**
	 * Returns the meta object for the attribute '{@link pelroVia.Pragma#getOptInfo <em>Opt Info</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Opt Info</em>'.
	 * @see pelroVia.Pragma#getOptInfo()
	 * @see #getPragma()
	 * @generated
	 */
	EAttribute getPragma_OptInfo();

	/**
	 * Returns the meta object for class '{@link pelroVia.Pragma_list <em>Pragma list</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Pragma list</em>'.
	 * @see pelroVia.Pragma_list
	 * @generated
	 */
	EClass getPragma_list();

	/**
	 * Returns the meta object for the containment reference list '{@link pelroVia.Pragma_list#getPragma
	 * <em>Pragma</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Pragma</em>'.
	 * @see pelroVia.Pragma_list#getPragma()
	 * @see #getPragma_list()
	 * @generated
	 */
	EReference getPragma_list_Pragma();

	/**
	 * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	PelroViaFactory getPelroViaFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link pelroVia.impl.PragmaOptionImpl <em>Option</em>}' class. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see pelroVia.impl.PragmaOptionImpl
		 * @see pelroVia.impl.PelroViaPackageImpl#getPragmaOption()
		 * @generated
		 */
		EClass PRAGMA_OPTION = eINSTANCE.getPragmaOption();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA_OPTION__NAME = eINSTANCE.getPragmaOption_Name();

		/**
		 * The meta object literal for the '<em><b>Required</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA_OPTION__REQUIRED = eINSTANCE.getPragmaOption_Required();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA_OPTION__TYPE = eINSTANCE.getPragmaOption_Type();

		/**
		 * The meta object literal for the '<em><b>Prepared Value</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA_OPTION__PREPARED_VALUE = eINSTANCE.getPragmaOption_PreparedValue();
		
		/**
		 * The meta object literal for the '<em><b>Default Value</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA_OPTION__DEFAULT_VALUE = eINSTANCE.getPragmaOption_DefaultValue();
		
		/**
		 * The meta object literal for the '<em><b>Opt Info</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA_OPTION__OPT_INFO = eINSTANCE.getPragmaOption_OptInfo();
		
		/**
		 * The meta object literal for the '{@link pelroVia.impl.PragmaImpl <em>Pragma</em>}' class. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see pelroVia.impl.PragmaImpl
		 * @see pelroVia.impl.PelroViaPackageImpl#getPragma()
		 * @generated
		 */
		EClass PRAGMA = eINSTANCE.getPragma();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA__NAME = eINSTANCE.getPragma_Name();

		/**
		 * The meta object literal for the '<em><b>Option</b></em>' containment reference list feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference PRAGMA__OPTION = eINSTANCE.getPragma_Option();

		/**
		 * The meta object literal for the '<em><b>Applied Object</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA__APPLIED_OBJECT = eINSTANCE.getPragma_AppliedObject();

		/**
		 * The meta object literal for the '<em><b>Opt Info</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute PRAGMA__OPT_INFO = eINSTANCE.getPragma_OptInfo();

		/**
		 * The meta object literal for the '{@link pelroVia.impl.Pragma_listImpl <em>Pragma list</em>}' class. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see pelroVia.impl.Pragma_listImpl
		 * @see pelroVia.impl.PelroViaPackageImpl#getPragma_list()
		 * @generated
		 */
		EClass PRAGMA_LIST = eINSTANCE.getPragma_list();

		/**
		 * The meta object literal for the '<em><b>Pragma</b></em>' containment reference list feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference PRAGMA_LIST__PRAGMA = eINSTANCE.getPragma_list_Pragma();

	}

} // PelroViaPackage
