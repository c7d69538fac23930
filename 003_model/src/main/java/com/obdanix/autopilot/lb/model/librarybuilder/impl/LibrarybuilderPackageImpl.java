/*
 * Builds and holds the Ecore metamodel for the library builder: fourteen classes and two enums
 * under one namespace URI, with their features, supertypes and multiplicities. init() obtains the
 * package instance, then runs createPackageContents, which makes each classifier and feature with
 * its numeric ID, and then initializePackageContents, which names them, wires supertypes and sets
 * types and bounds, before freezing the package. The feature getters fetch features by position in
 * each class's own feature list, so they depend on the creation order in createPackageContents.
 * Boolean flags stop each phase from running twice.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.ALBObject;
import com.obdanix.autopilot.lb.model.librarybuilder.ASICLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.AlteraLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ComponentItem;
import com.obdanix.autopilot.lb.model.librarybuilder.DocumentRoot;
import com.obdanix.autopilot.lb.model.librarybuilder.FPGALibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderFactory;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.MagmaLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;
import com.obdanix.autopilot.lb.model.librarybuilder.MultiUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.PlatformType;
import com.obdanix.autopilot.lb.model.librarybuilder.SingleUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.SynopsysLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.XilinxLibraryConfigure;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class LibrarybuilderPackageImpl extends EPackageImpl implements LibrarybuilderPackage {
	/**
	 * Each EClass and EEnum field stays null until createPackageContents fills it, so the getters
	 * that return these fields yield null before that step.
	 */
	private EClass documentRootEClass = null;
	private EClass componentConfigureEClass = null;
	private EClass libraryConfigureEClass = null;
	private EClass albObjectEClass = null;
	private EClass componentItemEClass = null;
	private EClass fpgaLibraryConfigureEClass = null;
	private EClass magmaLibraryConfigureEClass = null;
	private EClass alteraLibraryConfigureEClass = null;
	private EClass abstractUserLibConfigurationEClass = null;
	private EClass singleUserLibConfigurationEClass = null;
	private EClass multiUserLibConfigurationEClass = null;
	private EClass asicLibraryConfigureEClass = null;
	private EClass synopsysLibraryConfigureEClass = null;
	private EClass xilinxLibraryConfigureEClass = null;

	/**
	 * Holds the PlatformType enum, which gets four literals during initialization.
	 */
	private EEnum platformTypeEEnum = null;

	/**
	 * Holds the ModuleType enum, which gets seven literals during initialization.
	 */
	private EEnum moduleTypeEEnum = null;

	/**
	 * Private, so instances come only from init(); the super call stores the namespace URI and
	 * takes LibrarybuilderFactory.eINSTANCE as the factory that getLibrarybuilderFactory later
	 * returns.
	 */
	private LibrarybuilderPackageImpl() {
		super("http://www.obdanix.com/librarybuilder", LibrarybuilderFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every instance; it is set true before the create and initialize
	 * steps run, so any init() call from then on takes the early return.
	 */
	private static boolean isInited = false;

	public static LibrarybuilderPackage init() {
		// After the first call this returns whatever the global package registry holds for the
		// namespace URI, cast to the package interface.
		if (isInited) return (LibrarybuilderPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.obdanix.com/librarybuilder");
		// Reuses the package already registered under the URI if it is this implementation;
		// otherwise it constructs a new one.
		LibrarybuilderPackageImpl theLibrarybuilderPackage = (LibrarybuilderPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.obdanix.com/librarybuilder") instanceof LibrarybuilderPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.obdanix.com/librarybuilder") : new LibrarybuilderPackageImpl());
		isInited = true;
		// Order matters: initializePackageContents reads the EClass fields and fetches features by
		// index from lists that createPackageContents fills, so creating must come first and
		// freezing last.
		theLibrarybuilderPackage.createPackageContents();
		theLibrarybuilderPackage.initializePackageContents();
		theLibrarybuilderPackage.freeze();
		return theLibrarybuilderPackage;
	}

	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	@Override
	public EReference getDocumentRoot_ComponentConfigure() {
		// Index 0 of DocumentRoot's own feature list is the first feature created for it in
		// createPackageContents, the componentConfigure reference; indexes 1 and 2 below follow
		// the same creation order.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_LibraryConfigure() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDocumentRoot_Platform() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getComponentConfigure() {
		return componentConfigureEClass;
	}

	@Override
	public EReference getComponentConfigure_Items() {
		return (EReference)componentConfigureEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getLibraryConfigure() {
		return libraryConfigureEClass;
	}

	@Override
	public EAttribute getLibraryConfigure_ApLibName() {
		return (EAttribute)libraryConfigureEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getALBObject() {
		return albObjectEClass;
	}

	@Override
	public EAttribute getALBObject_Id() {
		return (EAttribute)albObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getComponentItem() {
		return componentItemEClass;
	}

	@Override
	public EAttribute getComponentItem_Type() {
		// This reads local index 0 although the feature ID is 1. getEStructuralFeatures lists only
		// ComponentItem's own features, while the IDs also count the id attribute inherited from
		// ALBObject.
		return (EAttribute)componentItemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getComponentItem_InputNumber() {
		return (EAttribute)componentItemEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getComponentItem_BitWidth() {
		return (EAttribute)componentItemEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getFPGALibraryConfigure() {
		return fpgaLibraryConfigureEClass;
	}

	@Override
	public EAttribute getFPGALibraryConfigure_Family() {
		// Family has feature ID 1 but local index 0, because apLibName inherited from
		// LibraryConfigure takes ID 0; device, package and speed follow at indexes 1 to 3.
		return (EAttribute)fpgaLibraryConfigureEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFPGALibraryConfigure_Device() {
		return (EAttribute)fpgaLibraryConfigureEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFPGALibraryConfigure_Package() {
		return (EAttribute)fpgaLibraryConfigureEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getFPGALibraryConfigure_Speed() {
		return (EAttribute)fpgaLibraryConfigureEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getMagmaLibraryConfigure() {
		return magmaLibraryConfigureEClass;
	}

	@Override
	public EClass getAlteraLibraryConfigure() {
		return alteraLibraryConfigureEClass;
	}

	@Override
	public EClass getAbstractUserLibConfiguration() {
		return abstractUserLibConfigurationEClass;
	}

	@Override
	public EClass getSingleUserLibConfiguration() {
		return singleUserLibConfigurationEClass;
	}

	@Override
	public EAttribute getSingleUserLibConfiguration_LibFilePath() {
		// AbstractUserLibConfiguration declares no features, so here the local index and the
		// feature ID are both 0.
		return (EAttribute)singleUserLibConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMultiUserLibConfiguration() {
		return multiUserLibConfigurationEClass;
	}

	@Override
	public EAttribute getMultiUserLibConfiguration_OutputLibName() {
		return (EAttribute)multiUserLibConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMultiUserLibConfiguration_LibFileName() {
		return (EAttribute)multiUserLibConfigurationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getASICLibraryConfigure() {
		return asicLibraryConfigureEClass;
	}

	@Override
	public EReference getASICLibraryConfigure_UserLibConfiguration() {
		// The userLibConfiguration reference has feature ID 1 after the inherited apLibName, yet
		// it is the only local feature, at index 0.
		return (EReference)asicLibraryConfigureEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSynopsysLibraryConfigure() {
		return synopsysLibraryConfigureEClass;
	}

	@Override
	public EClass getXilinxLibraryConfigure() {
		return xilinxLibraryConfigureEClass;
	}

	@Override
	public EEnum getPlatformType() {
		return platformTypeEEnum;
	}

	@Override
	public EEnum getModuleType() {
		return moduleTypeEEnum;
	}

	@Override
	public LibrarybuilderFactory getLibrarybuilderFactory() {
		// Casts the factory passed to the constructor back to the package's own factory type.
		return (LibrarybuilderFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited flag used by init().
	 */
	private boolean isCreated = false;

	@Override
	public void createPackageContents() {
		// Returns at once on repeat calls, so classifiers and features are never created twice on
		// the same package.
		if (isCreated) return;
		isCreated = true;
		// The numbers passed to createEClass and createEEnum are classifier IDs 0 through 15 in
		// call order; the numbers passed to createEReference and createEAttribute are feature IDs
		// within the owning class.
		documentRootEClass = createEClass(0);
		createEReference(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEAttribute(documentRootEClass, 2);
		componentConfigureEClass = createEClass(1);
		createEReference(componentConfigureEClass, 0);
		libraryConfigureEClass = createEClass(2);
		createEAttribute(libraryConfigureEClass, 0);
		albObjectEClass = createEClass(3);
		createEAttribute(albObjectEClass, 0);
		// feature ids of subclasses start after the inherited ones
		componentItemEClass = createEClass(4);
		// Worked example: ComponentItem inherits id (feature ID 0) from ALBObject, so type,
		// inputNumber and bitWidth take IDs 1, 2 and 3. In its own list they sit at indexes 0, 1
		// and 2, which is what getComponentItem_Type and the two getters after it read.
		createEAttribute(componentItemEClass, 1);
		createEAttribute(componentItemEClass, 2);
		createEAttribute(componentItemEClass, 3);
		fpgaLibraryConfigureEClass = createEClass(5);
		// FPGALibraryConfigure inherits apLibName (ID 0) from LibraryConfigure, so family, device,
		// package and speed take IDs 1 to 4.
		createEAttribute(fpgaLibraryConfigureEClass, 1);
		createEAttribute(fpgaLibraryConfigureEClass, 2);
		createEAttribute(fpgaLibraryConfigureEClass, 3);
		createEAttribute(fpgaLibraryConfigureEClass, 4);
		// Magma, Altera, Synopsys and Xilinx declare no features of their own and get theirs from
		// the supertypes set in initializePackageContents; AbstractUserLibConfiguration declares
		// none at all.
		magmaLibraryConfigureEClass = createEClass(6);
		alteraLibraryConfigureEClass = createEClass(7);
		abstractUserLibConfigurationEClass = createEClass(8);
		singleUserLibConfigurationEClass = createEClass(9);
		// Both user-lib configurations start at feature ID 0 because their supertype has no
		// features; MultiUserLibConfigurationImpl switches on the same IDs 0 and 1.
		createEAttribute(singleUserLibConfigurationEClass, 0);
		multiUserLibConfigurationEClass = createEClass(10);
		createEAttribute(multiUserLibConfigurationEClass, 0);
		createEAttribute(multiUserLibConfigurationEClass, 1);
		asicLibraryConfigureEClass = createEClass(11);
		// ID 1, after the apLibName attribute inherited from LibraryConfigure.
		createEReference(asicLibraryConfigureEClass, 1);
		synopsysLibraryConfigureEClass = createEClass(12);
		xilinxLibraryConfigureEClass = createEClass(13);
		// The enums take classifier IDs 14 and 15, after the fourteen classes.
		platformTypeEEnum = createEEnum(14);
		moduleTypeEEnum = createEEnum(15);
	}

	/**
	 * Per-instance guard, so types, bounds and enum literals are applied only once.
	 */
	private boolean isInitialized = false;

	@Override
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		// Sets the package name, the namespace prefix and the same namespace URI that was given to
		// the constructor.
		setName("librarybuilder");
		setNsPrefix("alb");
		setNsURI("http://www.obdanix.com/librarybuilder");
		// Supertype wiring: ComponentItem extends ALBObject; the FPGA and ASIC configurations
		// extend LibraryConfigure; Altera and Xilinx extend FPGA; Magma and Synopsys extend ASIC;
		// both user-lib configurations extend the abstract one.
		componentItemEClass.getESuperTypes().add(this.getALBObject());
		fpgaLibraryConfigureEClass.getESuperTypes().add(this.getLibraryConfigure());
		magmaLibraryConfigureEClass.getESuperTypes().add(this.getASICLibraryConfigure());
		alteraLibraryConfigureEClass.getESuperTypes().add(this.getFPGALibraryConfigure());
		singleUserLibConfigurationEClass.getESuperTypes().add(this.getAbstractUserLibConfiguration());
		multiUserLibConfigurationEClass.getESuperTypes().add(this.getAbstractUserLibConfiguration());
		asicLibraryConfigureEClass.getESuperTypes().add(this.getLibraryConfigure());
		synopsysLibraryConfigureEClass.getESuperTypes().add(this.getASICLibraryConfigure());
		xilinxLibraryConfigureEClass.getESuperTypes().add(this.getFPGALibraryConfigure());
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// componentConfigure is an optional 0..1 containment reference: IS_COMPOSITE makes the
		// DocumentRoot own its ComponentConfigure, and proxies are not resolved.
		initEReference(getDocumentRoot_ComponentConfigure(), this.getComponentConfigure(), null, "componentConfigure", null, 0, 1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// libraryConfigure has lower bound 1, so a DocumentRoot must hold exactly one. Its type is
		// LibraryConfigure, so any subclass, such as Xilinx or Magma, fits.
		initEReference(getDocumentRoot_LibraryConfigure(), this.getLibraryConfigure(), null, "libraryConfigure", null, 1, 1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The platform attribute is typed by the PlatformType enum and is optional.
		initEAttribute(getDocumentRoot_Platform(), this.getPlatformType(), "platform", "", 0, 1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(componentConfigureEClass, ComponentConfigure.class, "ComponentConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 means unbounded: a ComponentConfigure contains any number of
		// ComponentItems, kept ordered and unique.
		initEReference(getComponentConfigure_Items(), this.getComponentItem(), null, "items", null, 0, -1, ComponentConfigure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(libraryConfigureEClass, LibraryConfigure.class, "LibraryConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLibraryConfigure_ApLibName(), ecorePackage.getEString(), "apLibName", null, 0, 1, LibraryConfigure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(albObjectEClass, ALBObject.class, "ALBObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// id is required (1..1) but passes !IS_ID, so it is not marked as the class's identifier
		// attribute.
		initEAttribute(getALBObject_Id(), ecorePackage.getEString(), "id", null, 1, 1, ALBObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(componentItemEClass, ComponentItem.class, "ComponentItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// type and inputNumber are required single values; bitWidth, below, is an optional string.
		initEAttribute(getComponentItem_Type(), this.getModuleType(), "type", null, 1, 1, ComponentItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponentItem_InputNumber(), ecorePackage.getEInt(), "inputNumber", null, 1, 1, ComponentItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComponentItem_BitWidth(), ecorePackage.getEString(), "bitWidth", "", 0, 1, ComponentItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(fpgaLibraryConfigureEClass, FPGALibraryConfigure.class, "FPGALibraryConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFPGALibraryConfigure_Family(), ecorePackage.getEString(), "family", null, 0, 1, FPGALibraryConfigure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFPGALibraryConfigure_Device(), ecorePackage.getEString(), "device", null, 0, 1, FPGALibraryConfigure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFPGALibraryConfigure_Package(), ecorePackage.getEString(), "package", null, 0, 1, FPGALibraryConfigure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFPGALibraryConfigure_Speed(), ecorePackage.getEString(), "speed", null, 0, 1, FPGALibraryConfigure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(magmaLibraryConfigureEClass, MagmaLibraryConfigure.class, "MagmaLibraryConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(alteraLibraryConfigureEClass, AlteraLibraryConfigure.class, "AlteraLibraryConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Only this class is declared abstract, so the required userLibConfiguration reference has
		// to hold a single-user or multi-user configuration.
		initEClass(abstractUserLibConfigurationEClass, AbstractUserLibConfiguration.class, "AbstractUserLibConfiguration", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(singleUserLibConfigurationEClass, SingleUserLibConfiguration.class, "SingleUserLibConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSingleUserLibConfiguration_LibFilePath(), ecorePackage.getEString(), "libFilePath", null, 0, 1, SingleUserLibConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(multiUserLibConfigurationEClass, MultiUserLibConfiguration.class, "MultiUserLibConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMultiUserLibConfiguration_OutputLibName(), ecorePackage.getEString(), "outputLibName", null, 0, 1, MultiUserLibConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// libFileName is a multi-valued string attribute (0..-1), which is why
		// MultiUserLibConfigurationImpl backs it with a list.
		initEAttribute(getMultiUserLibConfiguration_LibFileName(), ecorePackage.getEString(), "libFileName", null, 0, -1, MultiUserLibConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(asicLibraryConfigureEClass, ASICLibraryConfigure.class, "ASICLibraryConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// userLibConfiguration is a required 1..1 containment, so each ASIC configuration owns
		// exactly one user-lib configuration.
		initEReference(getASICLibraryConfigure_UserLibConfiguration(), this.getAbstractUserLibConfiguration(), null, "userLibConfiguration", null, 1, 1, ASICLibraryConfigure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(synopsysLibraryConfigureEClass, SynopsysLibraryConfigure.class, "SynopsysLibraryConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(xilinxLibraryConfigureEClass, XilinxLibraryConfigure.class, "XilinxLibraryConfigure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The literals are added in the order written here, which is the order they take in the
		// enum.
		initEEnum(platformTypeEEnum, PlatformType.class, "PlatformType");
		addEEnumLiteral(platformTypeEEnum, PlatformType.MAGMA);
		addEEnumLiteral(platformTypeEEnum, PlatformType.SYNOPSYS);
		addEEnumLiteral(platformTypeEEnum, PlatformType.ALTERA);
		addEEnumLiteral(platformTypeEEnum, PlatformType.XILINX);
		initEEnum(moduleTypeEEnum, ModuleType.class, "ModuleType");
		addEEnumLiteral(moduleTypeEEnum, ModuleType.ADDER);
		addEEnumLiteral(moduleTypeEEnum, ModuleType.MULTIPLIER);
		addEEnumLiteral(moduleTypeEEnum, ModuleType.DIVIDER);
		addEEnumLiteral(moduleTypeEEnum, ModuleType.COMPARATOR);
		addEEnumLiteral(moduleTypeEEnum, ModuleType.SHIFTER);
		addEEnumLiteral(moduleTypeEEnum, ModuleType.MULTIPLEXER);
		addEEnumLiteral(moduleTypeEEnum, ModuleType.FLIPFLOP);
		// Last step: creates a resource for the package under its namespace URI.
		createResource("http://www.obdanix.com/librarybuilder");
	}

}
