package com.obdanix.autopilot.ui.datapath.datapath.impl;

import com.obdanix.autopilot.ui.datapath.datapath.CallerModule;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathDiagram;
import com.obdanix.autopilot.ui.datapath.datapath.DataPathPort;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathFactory;
import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.Direction;
import com.obdanix.autopilot.ui.datapath.datapath.IModule;
import com.obdanix.autopilot.ui.datapath.datapath.IfType;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;
import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.OutputPort;
import com.obdanix.autopilot.ui.datapath.datapath.SubModule;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DatapathPackageImpl extends EPackageImpl implements DatapathPackage {
	private EClass moduleEClass = null;

	private EClass subModuleEClass = null;

	private EClass iModuleEClass = null;

	private EClass dataPathDiagramEClass = null;

	private EClass dataPathPortEClass = null;

	private EClass inputPortEClass = null;

	private EClass outputPortEClass = null;

	private EClass callerModuleEClass = null;

	private EEnum ifTypeEEnum = null;

	private EEnum directionEEnum = null;

	/**
	 * @see com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage#eNS_URI
	 * @see #init()
	 */
	private DatapathPackageImpl() {
		super(eNS_URI, DatapathFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Returns the package, creating it if needed and initializing it on the first call.
	 * @see #eNS_URI
	 * @see #initializePackageContents()
	 */
	public static DatapathPackage init() {
		if (isInited)
			return (DatapathPackage) EPackage.Registry.INSTANCE.getEPackage(DatapathPackage.eNS_URI);

		// Obtain or create package
		DatapathPackageImpl theDatapathPackage =
				(DatapathPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(DatapathPackage.eNS_URI) instanceof DatapathPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(DatapathPackage.eNS_URI) : new DatapathPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theDatapathPackage.createPackageContents();

		// Initialize created meta-data
		theDatapathPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDatapathPackage.freeze();

		return theDatapathPackage;
	}

	public EClass getModule() {
		return moduleEClass;
	}

	public EReference getModule_SubModules() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(0);
	}

	public EReference getModule_Inputs() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(1);
	}

	public EReference getModule_Outputs() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getModule_Current() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(3);
	}

	public EReference getModule_Caller() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(4);
	}

	public EClass getSubModule() {
		return subModuleEClass;
	}

	public EClass getIModule() {
		return iModuleEClass;
	}

	public EAttribute getIModule_Name() {
		return (EAttribute) iModuleEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDataPathDiagram() {
		return dataPathDiagramEClass;
	}

	public EAttribute getDataPathDiagram_Topmodule() {
		return (EAttribute) dataPathDiagramEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDataPathDiagram_Modules() {
		return (EReference) dataPathDiagramEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDataPathPort() {
		return dataPathPortEClass;
	}

	public EAttribute getDataPathPort_Name() {
		return (EAttribute) dataPathPortEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataPathPort_Id() {
		return (EAttribute) dataPathPortEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataPathPort_BitWidth() {
		return (EAttribute) dataPathPortEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataPathPort_BitVecs() {
		return (EAttribute) dataPathPortEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDataPathPort_ArraySize() {
		return (EAttribute) dataPathPortEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataPathPort_IfType() {
		return (EAttribute) dataPathPortEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDataPathPort_Direction() {
		return (EAttribute) dataPathPortEClass.getEStructuralFeatures().get(6);
	}

	public EClass getInputPort() {
		return inputPortEClass;
	}

	public EClass getOutputPort() {
		return outputPortEClass;
	}

	public EClass getCallerModule() {
		return callerModuleEClass;
	}

	public EEnum getIfType() {
		return ifTypeEEnum;
	}

	public EEnum getDirection() {
		return directionEEnum;
	}

	public DatapathFactory getDatapathFactory() {
		return (DatapathFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc -->
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		moduleEClass = createEClass(MODULE);
		createEReference(moduleEClass, MODULE__SUB_MODULES);
		createEReference(moduleEClass, MODULE__INPUTS);
		createEReference(moduleEClass, MODULE__OUTPUTS);
		createEAttribute(moduleEClass, MODULE__CURRENT);
		createEReference(moduleEClass, MODULE__CALLER);

		subModuleEClass = createEClass(SUB_MODULE);

		iModuleEClass = createEClass(IMODULE);
		createEAttribute(iModuleEClass, IMODULE__NAME);

		dataPathDiagramEClass = createEClass(DATA_PATH_DIAGRAM);
		createEAttribute(dataPathDiagramEClass, DATA_PATH_DIAGRAM__TOPMODULE);
		createEReference(dataPathDiagramEClass, DATA_PATH_DIAGRAM__MODULES);

		dataPathPortEClass = createEClass(DATA_PATH_PORT);
		createEAttribute(dataPathPortEClass, DATA_PATH_PORT__NAME);
		createEAttribute(dataPathPortEClass, DATA_PATH_PORT__ID);
		createEAttribute(dataPathPortEClass, DATA_PATH_PORT__BIT_WIDTH);
		createEAttribute(dataPathPortEClass, DATA_PATH_PORT__BIT_VECS);
		createEAttribute(dataPathPortEClass, DATA_PATH_PORT__ARRAY_SIZE);
		createEAttribute(dataPathPortEClass, DATA_PATH_PORT__IF_TYPE);
		createEAttribute(dataPathPortEClass, DATA_PATH_PORT__DIRECTION);

		inputPortEClass = createEClass(INPUT_PORT);

		outputPortEClass = createEClass(OUTPUT_PORT);

		callerModuleEClass = createEClass(CALLER_MODULE);

		// Create enums
		ifTypeEEnum = createEEnum(IF_TYPE);
		directionEEnum = createEEnum(DIRECTION);
	}

	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc -->
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		moduleEClass.getESuperTypes().add(this.getIModule());
		subModuleEClass.getESuperTypes().add(this.getIModule());
		inputPortEClass.getESuperTypes().add(this.getDataPathPort());
		outputPortEClass.getESuperTypes().add(this.getDataPathPort());
		callerModuleEClass.getESuperTypes().add(this.getIModule());

		// Initialize classes and features; add operations and parameters
		initEClass(moduleEClass, Module.class, "Module", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getModule_SubModules(), this.getSubModule(), null, "subModules", null, 0, -1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Inputs(), this.getInputPort(), null, "inputs", null, 0, -1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Outputs(), this.getOutputPort(), null, "outputs", null, 0, -1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Current(), ecorePackage.getEBoolean(), "current", null, 0, 1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Caller(), this.getCallerModule(), null, "caller", null, 0, -1, Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(subModuleEClass, SubModule.class, "SubModule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(iModuleEClass, IModule.class, "IModule", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIModule_Name(), ecorePackage.getEString(), "name", null, 0, 1, IModule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataPathDiagramEClass, DataPathDiagram.class, "DataPathDiagram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataPathDiagram_Topmodule(), ecorePackage.getEString(), "topmodule", null, 0, 1, DataPathDiagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataPathDiagram_Modules(), this.getModule(), null, "modules", null, 0, -1, DataPathDiagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataPathPortEClass, DataPathPort.class, "DataPathPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataPathPort_Name(), ecorePackage.getEString(), "name", null, 0, 1, DataPathPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataPathPort_Id(), ecorePackage.getEInt(), "id", null, 0, 1, DataPathPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataPathPort_BitWidth(), ecorePackage.getEInt(), "bitWidth", null, 0, 1, DataPathPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataPathPort_BitVecs(), ecorePackage.getEString(), "bitVecs", null, 0, 1, DataPathPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataPathPort_ArraySize(), ecorePackage.getEInt(), "arraySize", null, 0, 1, DataPathPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataPathPort_IfType(), this.getIfType(), "ifType", null, 0, 1, DataPathPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataPathPort_Direction(), this.getDirection(), "direction", null, 0, 1, DataPathPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(inputPortEClass, InputPort.class, "InputPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(outputPortEClass, OutputPort.class, "OutputPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(callerModuleEClass, CallerModule.class, "CallerModule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(ifTypeEEnum, IfType.class, "IfType");
		addEEnumLiteral(ifTypeEEnum, IfType.WIRE);
		addEEnumLiteral(ifTypeEEnum, IfType.REGISTER);
		addEEnumLiteral(ifTypeEEnum, IfType.RAM);
		addEEnumLiteral(ifTypeEEnum, IfType.ROM);
		addEEnumLiteral(ifTypeEEnum, IfType.FIFO);
		addEEnumLiteral(ifTypeEEnum, IfType.BUS);
		addEEnumLiteral(ifTypeEEnum, IfType.END);

		initEEnum(directionEEnum, Direction.class, "Direction");
		addEEnumLiteral(directionEEnum, Direction.IN);
		addEEnumLiteral(directionEEnum, Direction.OUT);
		addEEnumLiteral(directionEEnum, Direction.INOUT);
		addEEnumLiteral(directionEEnum, Direction.END);

		// Create resource
		createResource(eNS_URI);
	}

} //DatapathPackageImpl
