package PelneRex.impl;

import PelneRex.Directive;
import PelneRex.PelneRexFactory;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;
import PelneRex.util.PelneRexValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PelneRexPackageImpl extends EPackageImpl implements PelneRexPackage {
	/**
	 * Each EClass field stays null until createPackageContents runs, so the class accessors return
	 * null before that.
	 */
	private EClass pragmaOptionEClass = null;

	private EClass pragmaEClass = null;

	private EClass directiveEClass = null;

	private EClass sourceFileEClass = null;

	private EClass projectResourcesEClass = null;

	/**
	 * The constructor is private, so instances are made only through init(), which passes the
	 * namespace URI and the generated factory to EPackageImpl.
	 */
	private PelneRexPackageImpl() {
		super("com.obdanix.autopilot.ui.directiveView", PelneRexFactory.eINSTANCE);
	}

	/**
	 * Shared by all callers: once true, init() skips building and returns whatever the global
	 * registry holds under the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * @return the PackageInstance
	 */
	public static PelneRexPackage init() {
		// Later calls do no work and hand back the registered package, so every caller shares one
		// metamodel.
		if (isInited) return (PelneRexPackage)EPackage.Registry.INSTANCE.getEPackage("com.obdanix.autopilot.ui.directiveView");

		// Obtain or create and register package
		PelneRexPackageImpl thePelneRexPackage = (PelneRexPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("com.obdanix.autopilot.ui.directiveView") instanceof PelneRexPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("com.obdanix.autopilot.ui.directiveView") : new PelneRexPackageImpl());

		// The flag is set before the contents are built, so a re-entrant init() during the steps
		// below returns the registry entry rather than building a second package.
		isInited = true;

		// Create package meta-data objects
		thePelneRexPackage.createPackageContents();

		// Initialize created meta-data
		thePelneRexPackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put
			(thePelneRexPackage, 
			 new EValidator.Descriptor() {
				// The descriptor hands out the shared validator only when EMF asks for a validator
				// for this package.
				public EValidator getEValidator() {
					return PelneRexValidator.INSTANCE;
				}
			});

		// Mark meta-data to indicate it can't be changed
		thePelneRexPackage.freeze();

		// The returned package is frozen, so its metamodel is meant to be read, not edited.
		return thePelneRexPackage;
	}



	/**
	 * @return the PragmaOptionEClass
	 */
	@Override
	public EClass getPragmaOption() {
		return pragmaOptionEClass;
	}

	
	/**
	 * @return the PragmaOption_Name
	 */
	@Override
	public EAttribute getPragmaOption_Name() {
		// Index 0 matches the first createEAttribute call for this class; reordering those calls
		// would return the wrong feature or fail the cast.
		return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(0);
	}

	
	/**
	 * @return the PragmaOption_Value
	 */
	@Override
	public EAttribute getPragmaOption_Value() {
		return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * @return the PragmaOption_PositionalBoolean
	 */
	@Override
	public EAttribute getPragmaOption_PositionalBoolean() {
		return (EAttribute)pragmaOptionEClass.getEStructuralFeatures().get(2);
	}

	
	/**
	 * @return the PragmaEClass
	 */
	@Override
	public EClass getPragma() {
		return pragmaEClass;
	}

	
	/**
	 * @return the Pragma_Name
	 */
	@Override
	public EAttribute getPragma_Name() {
		return (EAttribute)pragmaEClass.getEStructuralFeatures().get(0);
	}

	
	/**
	 * @return the Pragma_Option
	 */
	@Override
	public EReference getPragma_Option() {
		// Index 1 is the reference made after the name attribute, hence the EReference cast.
		return (EReference)pragmaEClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * @return the DirectiveEClass
	 */
	@Override
	public EClass getDirective() {
		return directiveEClass;
	}

	
	/**
	 * @return the Directive_FunctionName
	 */
	@Override
	public EAttribute getDirective_FunctionName() {
		return (EAttribute)directiveEClass.getEStructuralFeatures().get(0);
	}

	
	/**
	 * @return the Directive_Label
	 */
	@Override
	public EAttribute getDirective_Label() {
		return (EAttribute)directiveEClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * @return the Directive_FunctionLabel
	 */
	@Override
	public EAttribute getDirective_FunctionLabel() {
		return (EAttribute)directiveEClass.getEStructuralFeatures().get(2);
	}

	
	/**
	 * @return the Directive_Pragma
	 */
	@Override
	public EReference getDirective_Pragma() {
		return (EReference)directiveEClass.getEStructuralFeatures().get(3);
	}

	
	/**
	 * @return the SourceFileEClass
	 */
	@Override
	public EClass getSourceFile() {
		return sourceFileEClass;
	}

	
	/**
	 * @return the SourceFile_Name
	 */
	@Override
	public EAttribute getSourceFile_Name() {
		return (EAttribute)sourceFileEClass.getEStructuralFeatures().get(0);
	}

	
	/**
	 * @return the SourceFile_Directive
	 */
	@Override
	public EReference getSourceFile_Directive() {
		// The source file's name is at index 0 and its directive list at index 1, as created
		// below.
		return (EReference)sourceFileEClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * @return the ProjectResourcesEClass
	 */
	@Override
	public EClass getProjectResources() {
		return projectResourcesEClass;
	}

	
	/**
	 * @return the ProjectResources_SourceFile
	 */
	@Override
	public EReference getProjectResources_SourceFile() {
		// The class has one feature, so index 0 is its only reference.
		return (EReference)projectResourcesEClass.getEStructuralFeatures().get(0);
	}

	
	
	/**
	 * @return the PelneRexFactoryInstance
	 */
	@Override
	public PelneRexFactory getPelneRexFactory() {
		// The cast works because the constructor passed the generated factory as this package's
		// factory.
		return (PelneRexFactory)getEFactoryInstance();
	}

	
	/**
	 * Guard flag so the metamodel objects are built once per instance.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. 
	 */
	public void createPackageContents() {
		// A repeated call returns early, so the EClass fields keep pointing at the objects already
		// returned to callers.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		pragmaOptionEClass = createEClass(0);
		// Feature IDs 0, 1 and 2 become name, value and positionalBoolean in
		// initializePackageContents, in that order.
		createEAttribute(pragmaOptionEClass, 0);
		createEAttribute(pragmaOptionEClass, 1);
		createEAttribute(pragmaOptionEClass, 2);

		// Class IDs run 0 to 4 in creation order; each feature ID is its position inside its own
		// class.
		pragmaEClass = createEClass(1);
		createEAttribute(pragmaEClass, 0);
		createEReference(pragmaEClass, 1);

		directiveEClass = createEClass(2);
		createEAttribute(directiveEClass, 0);
		createEAttribute(directiveEClass, 1);
		createEAttribute(directiveEClass, 2);
		// The reference is created after three attributes, so it sits at index 3, as
		// getDirective_Pragma expects.
		createEReference(directiveEClass, 3);

		sourceFileEClass = createEClass(3);
		createEAttribute(sourceFileEClass, 0);
		createEReference(sourceFileEClass, 1);

		projectResourcesEClass = createEClass(4);
		createEReference(projectResourcesEClass, 0);
	}

	
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents; it must run after that method, because the getters
		// below read the features created there.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("PelneRex");
		setNsPrefix("AutoPilot");
		// The nsURI is the same string used as the registry key in init() and in the constructor.
		setNsURI("com.obdanix.autopilot.ui.directiveView");

		// Initialize classes and features; add operations and parameters
		initEClass(pragmaOptionEClass, PragmaOption.class, "PragmaOption", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The name defaults to an empty string, while value and positionalBoolean default to null;
		// all three are optional single strings (bounds 0..1).
		initEAttribute(getPragmaOption_Name(), ecorePackage.getEString(), "name", "", 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPragmaOption_Value(), ecorePackage.getEString(), "value", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPragmaOption_PositionalBoolean(), ecorePackage.getEString(), "positionalBoolean", null, 0, 1, PragmaOption.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pragmaEClass, Pragma.class, "Pragma", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPragma_Name(), ecorePackage.getEString(), "name", null, 0, 1, Pragma.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPragma_Option(), getPragmaOption(), null, "option", null, 0, -1, Pragma.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		EOperation op = addEOperation(pragmaEClass, ecorePackage.getEBoolean(), "validate", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);
		// The context parameter's type is built as Map<Object, Object>: an EMap generic type with
		// two EJavaObject type arguments.
		EGenericType g1 = createEGenericType(ecorePackage.getEMap());
		EGenericType g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		// A fresh generic type is made for the second argument, since each type argument object is
		// owned by g1's argument list and cannot be added twice.
		g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(directiveEClass, Directive.class, "Directive", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDirective_FunctionName(), ecorePackage.getEString(), "functionName", null, 0, 1, Directive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDirective_Label(), ecorePackage.getEString(), "label", null, 0, 1, Directive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDirective_FunctionLabel(), ecorePackage.getEString(), "functionLabel", null, 0, 1, Directive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDirective_Pragma(), getPragma(), null, "pragma", null, 0, -1, Directive.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sourceFileEClass, SourceFile.class, "SourceFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSourceFile_Name(), ecorePackage.getEString(), "name", "", 0, 1, SourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSourceFile_Directive(), getDirective(), null, "directive", null, 0, -1, SourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(projectResourcesEClass, ProjectResources.class, "ProjectResources", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// ProjectResources is the root of the containment tree, holding any number of source
		// files.
		initEReference(getProjectResources_SourceFile(), getSourceFile(), null, "sourceFile", null, 0, -1, ProjectResources.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("com.obdanix.autopilot.ui.directiveView");
	}

} //PelneRexPackageImpl
