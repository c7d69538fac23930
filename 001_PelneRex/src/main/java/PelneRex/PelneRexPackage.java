package PelneRex;

import PelneRex.impl.PelneRexPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta
 * objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see PelneRex.PelneRexFactory
 * @model kind="package"
 * @generated
 */
public interface PelneRexPackage extends EPackage
{
  /**
   * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  String eNAME = "PelneRex";

  /**
   * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  String eNS_URI = "com.obdanix.autopilot.ui.directiveView";

  /**
   * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  String eNS_PREFIX = "AutoPilot";

  /**
   * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  PelneRexPackage eINSTANCE = PelneRexPackageImpl.init();

  /**
   * The meta object id for the '{@link PelneRex.impl.PragmaOptionImpl <em>Pragma Option</em>}'
   * class. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see PelneRex.impl.PragmaOptionImpl
   * @see PelneRex.impl.PelneRexPackageImpl#getPragmaOption()
   * @generated
   */
  int PRAGMA_OPTION = 0;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PRAGMA_OPTION__NAME = 0;

  /**
   * The feature id for the '<em><b>Value</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PRAGMA_OPTION__VALUE = 1;

  /**
   * The feature id for the '<em><b>Positional Boolean</b></em>' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PRAGMA_OPTION__POSITIONAL_BOOLEAN = 2;

  /**
   * The number of structural features of the '<em>Pragma Option</em>' class. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PRAGMA_OPTION_FEATURE_COUNT = 3;

  /**
   * The meta object id for the '{@link PelneRex.impl.PragmaImpl <em>Pragma</em>}' class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see PelneRex.impl.PragmaImpl
   * @see PelneRex.impl.PelneRexPackageImpl#getPragma()
   * @generated
   */
  int PRAGMA = 1;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PRAGMA__NAME = 0;

  /**
   * The feature id for the '<em><b>Option</b></em>' containment reference list. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PRAGMA__OPTION = 1;

  /**
   * The number of structural features of the '<em>Pragma</em>' class. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PRAGMA_FEATURE_COUNT = 2;

  /**
   * The meta object id for the '{@link PelneRex.impl.DirectiveImpl <em>Directive</em>}' class.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see PelneRex.impl.DirectiveImpl
   * @see PelneRex.impl.PelneRexPackageImpl#getDirective()
   * @generated
   */
  int DIRECTIVE = 2;

  /**
   * The feature id for the '<em><b>Function Name</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int DIRECTIVE__FUNCTION_NAME = 0;

  /**
   * The feature id for the '<em><b>Label</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int DIRECTIVE__LABEL = 1;

  /**
   * The feature id for the '<em><b>Function Label</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int DIRECTIVE__FUNCTION_LABEL = 2;

  /**
   * The feature id for the '<em><b>Pragma</b></em>' containment reference list. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int DIRECTIVE__PRAGMA = 3;

  /**
   * The number of structural features of the '<em>Directive</em>' class. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int DIRECTIVE_FEATURE_COUNT = 4;

  /**
   * The meta object id for the '{@link PelneRex.impl.SourceFileImpl <em>Source File</em>}'
   * class. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see PelneRex.impl.SourceFileImpl
   * @see PelneRex.impl.PelneRexPackageImpl#getSourceFile()
   * @generated
   */
  int SOURCE_FILE = 3;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int SOURCE_FILE__NAME = 0;

  /**
   * The feature id for the '<em><b>Directive</b></em>' containment reference list. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int SOURCE_FILE__DIRECTIVE = 1;

  /**
   * The number of structural features of the '<em>Source File</em>' class. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int SOURCE_FILE_FEATURE_COUNT = 2;

  /**
   * The meta object id for the '{@link PelneRex.impl.ProjectResourcesImpl
   * <em>Project Resources</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see PelneRex.impl.ProjectResourcesImpl
   * @see PelneRex.impl.PelneRexPackageImpl#getProjectResources()
   * @generated
   */
  int PROJECT_RESOURCES = 4;

  /**
   * The feature id for the '<em><b>Source File</b></em>' containment reference list. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PROJECT_RESOURCES__SOURCE_FILE = 0;

  /**
   * The number of structural features of the '<em>Project Resources</em>' class. <!-- begin-user-doc
   * --> <!-- end-user-doc -->
   * 
   * @generated
   * @ordered
   */
  int PROJECT_RESOURCES_FEATURE_COUNT = 1;

  /**
   * Returns the meta object for class '{@link PelneRex.PragmaOption <em>Pragma Option</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the meta object for class '<em>Pragma Option</em>'.
   * @see PelneRex.PragmaOption
   * @generated
   */
  EClass getPragmaOption();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.PragmaOption#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see PelneRex.PragmaOption#getName()
   * @see #getPragmaOption()
   * @generated
   */
  EAttribute getPragmaOption_Name();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.PragmaOption#getValue <em>Value</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Value</em>'.
   * @see PelneRex.PragmaOption#getValue()
   * @see #getPragmaOption()
   * @generated
   */
  EAttribute getPragmaOption_Value();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.PragmaOption#getPositionalBoolean <em>Positional Boolean</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Positional Boolean</em>'.
   * @see PelneRex.PragmaOption#getPositionalBoolean()
   * @see #getPragmaOption()
   * @generated
   */
  EAttribute getPragmaOption_PositionalBoolean();

  /**
   * Returns the meta object for class '{@link PelneRex.Pragma <em>Pragma</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the meta object for class '<em>Pragma</em>'.
   * @see PelneRex.Pragma
   * @generated
   */
  EClass getPragma();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.Pragma#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see PelneRex.Pragma#getName()
   * @see #getPragma()
   * @generated
   */
  EAttribute getPragma_Name();

  /** 
   * Returns the meta object for the containment reference list '{@link PelneRex.Pragma#getOption <em>Option</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the containment reference list '<em>Option</em>'.
   * @see PelneRex.Pragma#getOption()
   * @see #getPragma()
   * @generated
   */
  EReference getPragma_Option();

  /**
   * Returns the meta object for class '{@link PelneRex.Directive <em>Directive</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for class '<em>Directive</em>'.
   * @see PelneRex.Directive
   * @generated
   */
  EClass getDirective();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.Directive#getFunctionName <em>Function Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Function Name</em>'.
   * @see PelneRex.Directive#getFunctionName()
   * @see #getDirective()
   * @generated
   */
  EAttribute getDirective_FunctionName();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.Directive#getLabel <em>Label</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Label</em>'.
   * @see PelneRex.Directive#getLabel()
   * @see #getDirective()
   * @generated
   */
  EAttribute getDirective_Label();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.Directive#getFunctionLabel <em>Function Label</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Function Label</em>'.
   * @see PelneRex.Directive#getFunctionLabel()
   * @see #getDirective()
   * @generated
   */
  EAttribute getDirective_FunctionLabel();

  /** 
   * Returns the meta object for the containment reference list '{@link PelneRex.Directive#getPragma <em>Pragma</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the containment reference list '<em>Pragma</em>'.
   * @see PelneRex.Directive#getPragma()
   * @see #getDirective()
   * @generated
   */
  EReference getDirective_Pragma();

  /**
   * Returns the meta object for class '{@link PelneRex.SourceFile <em>Source File</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @return the meta object for class '<em>Source File</em>'.
   * @see PelneRex.SourceFile
   * @generated
   */
  EClass getSourceFile();

  /** 
   * Returns the meta object for the attribute '{@link PelneRex.SourceFile#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see PelneRex.SourceFile#getName()
   * @see #getSourceFile()
   * @generated
   */
  EAttribute getSourceFile_Name();

  /** 
   * Returns the meta object for the containment reference list '{@link PelneRex.SourceFile#getDirective <em>Directive</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the containment reference list '<em>Directive</em>'.
   * @see PelneRex.SourceFile#getDirective()
   * @see #getSourceFile()
   * @generated
   */
  EReference getSourceFile_Directive();

  /**
   * Returns the meta object for class '{@link PelneRex.ProjectResources <em>Project Resources</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for class '<em>Project Resources</em>'.
   * @see PelneRex.ProjectResources
   * @generated
   */
  EClass getProjectResources();

  /** 
   * Returns the meta object for the containment reference list '{@link PelneRex.ProjectResources#getSourceFile <em>Source File</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * 
   * @return the meta object for the containment reference list '<em>Source File</em>'.
   * @see PelneRex.ProjectResources#getSourceFile()
   * @see #getProjectResources()
   * @generated
   */
  EReference getProjectResources_SourceFile();

  /**
   * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @return the factory that creates the instances of the model.
   * @generated
   */
  PelneRexFactory getPelneRexFactory();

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
  interface Literals
  {
    /**
     * The meta object literal for the '{@link PelneRex.impl.PragmaOptionImpl
     * <em>Pragma Option</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see PelneRex.impl.PragmaOptionImpl
     * @see PelneRex.impl.PelneRexPackageImpl#getPragmaOption()
     * @generated
     */
    EClass PRAGMA_OPTION = eINSTANCE.getPragmaOption();

    /**
     * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    EAttribute PRAGMA_OPTION__NAME = eINSTANCE.getPragmaOption_Name();

    /**
     * The meta object literal for the '<em><b>Value</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    EAttribute PRAGMA_OPTION__VALUE = eINSTANCE.getPragmaOption_Value();

    /**
     * The meta object literal for the '<em><b>Positional Boolean</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    EAttribute PRAGMA_OPTION__POSITIONAL_BOOLEAN = eINSTANCE.getPragmaOption_PositionalBoolean();

    /**
     * The meta object literal for the '{@link PelneRex.impl.PragmaImpl <em>Pragma</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see PelneRex.impl.PragmaImpl
     * @see PelneRex.impl.PelneRexPackageImpl#getPragma()
     * @generated
     */
    EClass PRAGMA = eINSTANCE.getPragma();

    /**
     * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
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
     * The meta object literal for the '{@link PelneRex.impl.DirectiveImpl <em>Directive</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see PelneRex.impl.DirectiveImpl
     * @see PelneRex.impl.PelneRexPackageImpl#getDirective()
     * @generated
     */
    EClass DIRECTIVE = eINSTANCE.getDirective();

    /** 
     * The meta object literal for the '<em><b>Function Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    EAttribute DIRECTIVE__FUNCTION_NAME = eINSTANCE.getDirective_FunctionName();

    /** 
     * The meta object literal for the '<em><b>Label</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    EAttribute DIRECTIVE__LABEL = eINSTANCE.getDirective_Label();

    /** 
     * The meta object literal for the '<em><b>Function Label</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    EAttribute DIRECTIVE__FUNCTION_LABEL = eINSTANCE.getDirective_FunctionLabel();

    /** 
     * The meta object literal for the '<em><b>Pragma</b></em>' containment reference list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    EReference DIRECTIVE__PRAGMA = eINSTANCE.getDirective_Pragma();

    /**
     * The meta object literal for the '{@link PelneRex.impl.SourceFileImpl <em>Source File</em>}'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see PelneRex.impl.SourceFileImpl
     * @see PelneRex.impl.PelneRexPackageImpl#getSourceFile()
     * @generated
     */
    EClass SOURCE_FILE = eINSTANCE.getSourceFile();

    /**
     * The meta object literal for the '<em><b>Name</b></em>' attribute feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    EAttribute SOURCE_FILE__NAME = eINSTANCE.getSourceFile_Name();

    /**
     * The meta object literal for the '<em><b>Directive</b></em>' containment reference list feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    EReference SOURCE_FILE__DIRECTIVE = eINSTANCE.getSourceFile_Directive();

    /**
     * The meta object literal for the '{@link PelneRex.impl.ProjectResourcesImpl <em>Project Resources</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see PelneRex.impl.ProjectResourcesImpl
     * @see PelneRex.impl.PelneRexPackageImpl#getProjectResources()
     * @generated
     */
    EClass PROJECT_RESOURCES = eINSTANCE.getProjectResources();

    /** 
     * The meta object literal for the '<em><b>Source File</b></em>' containment reference list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    EReference PROJECT_RESOURCES__SOURCE_FILE = eINSTANCE.getProjectResources_SourceFile();

  }

} // PelneRexPackage
