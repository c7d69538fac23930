package pelroVia.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import pelroVia.Pragma;
import pelroVia.PelroViaFactory;
import pelroVia.PelroViaPackage;
import pelroVia.PragmaOption;
import pelroVia.Pragma_list;

/**
 * An implementation of the model <b>Package</b>.
 */
public class PelroViaPackageImpl extends EPackageImpl implements PelroViaPackage
{
  private EClass pragmaOptionEClass = null;

  private EClass pragmaEClass = null;

  private EClass pragma_listEClass = null;

  /**
   * @see #init()
   */
  private PelroViaPackageImpl()
  {
    // Private so that instances come only through init(), which registers the package under the
    // same namespace URI passed here.
    super("com.obdanix.autopilot.ui.pelroVia", PelroViaFactory.eINSTANCE);
  }

  /**
   * Shared across all callers, so init() builds, freezes and registers the package at most once
   * per class loader.
   */
  private static boolean isInited = false;

  /**
   * Creates, registers, and initializes the <b>Package</b> for this
   * model.
   * <p>Invocation of this method will not affect any packages that have
   * already been initialized.
   * @return the singleton instance of the Package
   * @see #createPackageContents()
   * @see #initializePackageContents()
   */
  public static PelroViaPackage init()
  {
    // Later calls skip construction and return whatever the global registry holds for the
    // namespace URI.
    if (isInited) return (PelroViaPackage)EPackage.Registry.INSTANCE.getEPackage("com.obdanix.autopilot.ui.pelroVia");

    // Obtain or create and register package
    PelroViaPackageImpl thePelroViaPackage = (PelroViaPackageImpl)(EPackage.Registry.INSTANCE.get("com.obdanix.autopilot.ui.pelroVia") instanceof PelroViaPackageImpl ? EPackage.Registry.INSTANCE.get("com.obdanix.autopilot.ui.pelroVia") : new PelroViaPackageImpl());

    // Set before the contents are built, so any later init() call takes the early return above
    // instead of building a second time.
    isInited = true;

    // Create package meta-data objects
    thePelroViaPackage.createPackageContents();

    // Initialize created meta-data
    thePelroViaPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    thePelroViaPackage.freeze();

    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("com.obdanix.autopilot.ui.pelroVia", thePelroViaPackage);
    // By now the package is frozen and registered, so callers receive the finished singleton.
    return thePelroViaPackage;
  }


  public EClass getPragmaOption()
  {
    return pragmaOptionEClass;
  }

  public EAttribute getPragmaOption_Name()
  {
    return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getPragmaOption_Required()
  {
    return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getPragmaOption_Type()
  {
    return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getPragmaOption_PreparedValue()
  {
    return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getPragmaOption_DefaultValue()
  {
    return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getPragmaOption_OptInfo()
  {
    return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(5);
  }

  public EClass getPragma()
  {
    return pragmaEClass;
  }

  public EAttribute getPragma_Name()
  {
    return (EAttribute)pragmaEClass.getEStructuralFeatures().get(0);
  }

  public EReference getPragma_Option()
  {
    return (EReference)pragmaEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getPragma_AppliedObject()
  {
    return (EAttribute)pragmaEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getPragma_OptInfo()
  {
    return (EAttribute)pragmaEClass.getEStructuralFeatures().get(3);
  }

  public EClass getPragma_list()
  {
    return pragma_listEClass;
  }

  public EReference getPragma_list_Pragma()
  {
    return (EReference)pragma_listEClass.getEStructuralFeatures().get(0);
  }

  public PelroViaFactory getPelroViaFactory()
  {
    // Returns the factory handed to the constructor, cast back to the model's own factory type.
    return (PelroViaFactory)getEFactoryInstance();
  }

  /**
   * Guard flag so that a repeated createPackageContents call leaves the existing EClass objects
   * untouched.
   */
  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   */
  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    pragmaOptionEClass = createEClass(0);
    // The feature IDs 0 to 5 here fix the positions that getPragmaOption_Name through
    // getPragmaOption_OptInfo read. For example, getPragmaOption_Type reads get(2), which is the
    // attribute with ID 2.
    createEAttribute(pragmaOptionEClass, 0);
    createEAttribute(pragmaOptionEClass, 1);
    createEAttribute(pragmaOptionEClass, 2);
    createEAttribute(pragmaOptionEClass, 3);
    createEAttribute(pragmaOptionEClass, 4);
    createEAttribute(pragmaOptionEClass, 5);

    // Class IDs 0, 1 and 2 follow the order in which the three classes are created.
    pragmaEClass = createEClass(1);
    createEAttribute(pragmaEClass, 0);
    createEReference(pragmaEClass, 1);
    createEAttribute(pragmaEClass, 2);
    createEAttribute(pragmaEClass, 3);

    pragma_listEClass = createEClass(2);
    createEReference(pragma_listEClass, 0);
  }

  /**
   * Separate from isCreated, because initializePackageContents must run only after the classes
   * exist and only once.
   */
  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("pelroVia");
    setNsPrefix("");
    // Must equal the key used in init(), or registry lookups will not find this package.
    setNsURI("com.obdanix.autopilot.ui.pelroVia");

    // Initialize classes and features
    initEClass(pragmaOptionEClass, PragmaOption.class, "PragmaOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Each attribute is single-valued (bounds 0..1) with no default value, and is stored,
    // changeable and not an ID.
    initEAttribute(getPragmaOption_Name(), ecorePackage.getEString(), "name", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPragmaOption_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPragmaOption_Type(), ecorePackage.getEString(), "type", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPragmaOption_PreparedValue(), ecorePackage.getEString(), "preparedValue", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPragmaOption_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPragmaOption_OptInfo(), ecorePackage.getEString(), "optInfo", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(pragmaEClass, Pragma.class, "Pragma", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getPragma_Name(), ecorePackage.getEString(), "name", null, 0, 1, Pragma.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getPragma_Option(), this.getPragmaOption(), null, "option", null, 0, -1, Pragma.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPragma_AppliedObject(), ecorePackage.getEString(), "appliedObject", null, 0, 1, Pragma.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getPragma_OptInfo(), ecorePackage.getEString(), "optInfo", null, 0, 1, Pragma.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(pragma_listEClass, Pragma_list.class, "Pragma_list", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getPragma_list_Pragma(), this.getPragma(), null, "pragma", null, 0, -1, Pragma_list.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource("com.obdanix.autopilot.ui.pelroVia");
  }

} //PelroViaPackageImpl
