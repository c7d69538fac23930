package com.obdanix.autopilot.lb.model.IPCoreFactory.impl;

import com.obdanix.autopilot.lb.model.IPCoreFactory.ConnectorOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreFunctionUnit;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreIPBlock;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.FunctionUnitOperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCore;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryFactory;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreFactoryPackage;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;
import com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.PortType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.ResourceType;
import com.obdanix.autopilot.lb.model.IPCoreFactory.StorageOperationType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 *
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class IPCoreFactoryPackageImpl extends EPackageImpl implements IPCoreFactoryPackage
{
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private IPCoreFactoryPackageImpl()
	{
		super("www.obdanix.com/libraryEditor", IPCoreFactoryFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static IPCoreFactoryPackage init()
	{
		if (isInited) return (IPCoreFactoryPackage)EPackage.Registry.INSTANCE.getEPackage("www.obdanix.com/libraryEditor");

		// Obtain or create and register package
		IPCoreFactoryPackageImpl theIPCoreFactoryPackage = (IPCoreFactoryPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("www.obdanix.com/libraryEditor") instanceof IPCoreFactoryPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("www.obdanix.com/libraryEditor") : new IPCoreFactoryPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theIPCoreFactoryPackage.createPackageContents();

		// Initialize created meta-data
		theIPCoreFactoryPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theIPCoreFactoryPackage.freeze();

		return theIPCoreFactoryPackage;
	}

	private EClass ipCoreEClass = null;

	private EClass ipCoreOperationsEClass = null;

	private EClass ipOperationEClass = null;

	private EClass coreFunctionUnitEClass = null;

	private EClass coreConnectorEClass = null;

	private EClass coreStorageEClass = null;

	private EClass coreIPBlockEClass = null;

	private EEnum coreOperationTypeEEnum = null;

	private EEnum ipCoreTypeEEnum = null;

	private EEnum operationTypeEEnum = null;

	private EEnum resourceTypeEEnum = null;

	private EEnum portTypeEEnum = null;

	private EEnum storageOperationTypeEEnum = null;

	private EEnum connectorOperationTypeEEnum = null;

	private EEnum functionUnitOperationTypeEEnum = null;

	public EClass getIPCore()
	{
		return ipCoreEClass;
	}

	public EAttribute getIPCore_Corename()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIPCore_Type()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIPCore_Platformname()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getIPCore_Bitwidth()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getIPCore_Latency()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getIPCore_RegInput()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getIPCore_Rate()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getIPCore_Delay()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getIPCore_Delaybudget()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getIPCore_Assignedvdd()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getIPCore_Assignedvth()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getIPCore_Delayfunction()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getIPCore_Usagefunction()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getIPCore_Latencyfunction()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getIPCore_Ratefunction()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getIPCore_Generator()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getIPCore_Implstyle()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getIPCore_Inputs()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getIPCore_Outputs()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getIPCore_Operation()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getIPCore_Resource()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getIPCore_Base()
	{
		return (EAttribute)ipCoreEClass.getEStructuralFeatures().get(21);
	}

	public EClass getIPCoreOperations()
	{
		return ipCoreOperationsEClass;
	}

	public EReference getIPCoreOperations_IpOperation()
	{
		return (EReference)ipCoreOperationsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIPOperation()
	{
		return ipOperationEClass;
	}

	public EAttribute getIPOperation_Operationtype()
	{
		return (EAttribute)ipOperationEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIPOperation_IpCore()
	{
		return (EReference)ipOperationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIPOperation_IsNewModel()
	{
		return (EAttribute)ipOperationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCoreFunctionUnit()
	{
		return coreFunctionUnitEClass;
	}

	public EClass getCoreConnector()
	{
		return coreConnectorEClass;
	}

	public EAttribute getCoreConnector_Depth()
	{
		return (EAttribute)coreConnectorEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCoreStorage()
	{
		return coreStorageEClass;
	}

	public EAttribute getCoreStorage_Cells()
	{
		return (EAttribute)coreStorageEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCoreStorage_Ports()
	{
		return (EAttribute)coreStorageEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCoreIPBlock()
	{
		return coreIPBlockEClass;
	}

	public EAttribute getCoreIPBlock_LogicType()
	{
		return (EAttribute)coreIPBlockEClass.getEStructuralFeatures().get(0);
	}

	public EEnum getCoreOperationType()
	{
		return coreOperationTypeEEnum;
	}

	public EEnum getIPCoreType()
	{
		return ipCoreTypeEEnum;
	}

	public EEnum getOperationType()
	{
		return operationTypeEEnum;
	}

	public EEnum getResourceType()
	{
		return resourceTypeEEnum;
	}

	public EEnum getPortType()
	{
		return portTypeEEnum;
	}

	public EEnum getStorageOperationType()
	{
		return storageOperationTypeEEnum;
	}

	public EEnum getConnectorOperationType()
	{
		return connectorOperationTypeEEnum;
	}

	public EEnum getFunctionUnitOperationType()
	{
		return functionUnitOperationTypeEEnum;
	}

	public IPCoreFactoryFactory getIPCoreFactoryFactory()
	{
		return (IPCoreFactoryFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents()
	{
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		ipCoreEClass = createEClass(0);
		createEAttribute(ipCoreEClass, 0);
		createEAttribute(ipCoreEClass, 1);
		createEAttribute(ipCoreEClass, 2);
		createEAttribute(ipCoreEClass, 3);
		createEAttribute(ipCoreEClass, 4);
		createEAttribute(ipCoreEClass, 5);
		createEAttribute(ipCoreEClass, 6);
		createEAttribute(ipCoreEClass, 7);
		createEAttribute(ipCoreEClass, 8);
		createEAttribute(ipCoreEClass, 9);
		createEAttribute(ipCoreEClass, 10);
		createEAttribute(ipCoreEClass, 11);
		createEAttribute(ipCoreEClass, 12);
		createEAttribute(ipCoreEClass, 13);
		createEAttribute(ipCoreEClass, 14);
		createEAttribute(ipCoreEClass, 15);
		createEAttribute(ipCoreEClass, 16);
		createEAttribute(ipCoreEClass, 17);
		createEAttribute(ipCoreEClass, 18);
		createEAttribute(ipCoreEClass, 19);
		createEAttribute(ipCoreEClass, 20);
		createEAttribute(ipCoreEClass, 21);

		ipCoreOperationsEClass = createEClass(1);
		createEReference(ipCoreOperationsEClass, 0);

		ipOperationEClass = createEClass(2);
		createEAttribute(ipOperationEClass, 0);
		createEReference(ipOperationEClass, 1);
		createEAttribute(ipOperationEClass, 2);

		coreFunctionUnitEClass = createEClass(3);

		// Subclass feature ids continue after the 22 inherited IPCore attributes
		coreConnectorEClass = createEClass(4);
		createEAttribute(coreConnectorEClass, 22);

		coreStorageEClass = createEClass(5);
		createEAttribute(coreStorageEClass, 22);
		createEAttribute(coreStorageEClass, 23);

		coreIPBlockEClass = createEClass(6);
		createEAttribute(coreIPBlockEClass, 22);

		// Create enums
		coreOperationTypeEEnum = createEEnum(7);
		ipCoreTypeEEnum = createEEnum(8);
		operationTypeEEnum = createEEnum(9);
		resourceTypeEEnum = createEEnum(10);
		portTypeEEnum = createEEnum(11);
		storageOperationTypeEEnum = createEEnum(12);
		connectorOperationTypeEEnum = createEEnum(13);
		functionUnitOperationTypeEEnum = createEEnum(14);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents()
	{
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("IPCoreFactory");
		setNsPrefix("");
		setNsURI("www.obdanix.com/libraryEditor");

		// Add supertypes to classes
		coreFunctionUnitEClass.getESuperTypes().add(this.getIPCore());
		coreConnectorEClass.getESuperTypes().add(this.getIPCore());
		coreStorageEClass.getESuperTypes().add(this.getIPCore());
		coreIPBlockEClass.getESuperTypes().add(this.getIPCore());

		// Initialize classes and features; add operations and parameters
		initEClass(ipCoreEClass, IPCore.class, "IPCore", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIPCore_Corename(), ecorePackage.getEString(), "corename", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Type(), ecorePackage.getEString(), "type", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPCore_Platformname(), ecorePackage.getEString(), "platformname", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Bitwidth(), ecorePackage.getEString(), "bitwidth", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Latency(), ecorePackage.getEString(), "latency", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_RegInput(), ecorePackage.getEString(), "regInput", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Rate(), ecorePackage.getEString(), "rate", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPCore_Delay(), ecorePackage.getEString(), "delay", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPCore_Delaybudget(), ecorePackage.getEString(), "delaybudget", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Assignedvdd(), ecorePackage.getEString(), "assignedvdd", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Assignedvth(), ecorePackage.getEString(), "assignedvth", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Delayfunction(), ecorePackage.getEString(), "delayfunction", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPCore_Usagefunction(), ecorePackage.getEString(), "usagefunction", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPCore_Latencyfunction(), ecorePackage.getEString(), "latencyfunction", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPCore_Ratefunction(), ecorePackage.getEString(), "ratefunction", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPCore_Generator(), ecorePackage.getEString(), "generator", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Implstyle(), ecorePackage.getEString(), "implstyle", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Inputs(), ecorePackage.getEString(), "inputs", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Outputs(), ecorePackage.getEString(), "outputs", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Resource(), ecorePackage.getEString(), "resource", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIPCore_Base(), ecorePackage.getEString(), "base", null, 0, 1, IPCore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ipCoreOperationsEClass, com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations.class, "IPCoreOperations", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIPCoreOperations_IpOperation(), this.getIPOperation(), null, "ipOperation", null, 0, -1, com.obdanix.autopilot.lb.model.IPCoreFactory.IPCoreOperations.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ipOperationEClass, com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation.class, "IPOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIPOperation_Operationtype(), ecorePackage.getEString(), "operationtype", null, 0, 1, com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIPOperation_IpCore(), this.getIPCore(), null, "ipCore", null, 1, 1, com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIPOperation_IsNewModel(), ecorePackage.getEBoolean(), "isNewModel", null, 0, 1, com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(coreFunctionUnitEClass, CoreFunctionUnit.class, "CoreFunctionUnit", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(coreConnectorEClass, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector.class, "CoreConnector", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCoreConnector_Depth(), ecorePackage.getEString(), "depth", null, 0, 1, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreConnector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(coreStorageEClass, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage.class, "CoreStorage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCoreStorage_Cells(), ecorePackage.getEString(), "cells", null, 0, 1, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCoreStorage_Ports(), ecorePackage.getEString(), "ports", null, 0, 1, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreStorage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(coreIPBlockEClass, CoreIPBlock.class, "CoreIPBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCoreIPBlock_LogicType(), ecorePackage.getEString(), "logicType", null, 0, 1, CoreIPBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.class, "CoreOperationType");
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.ADD_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.DERIVE_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.CONFIG_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.REMOVE_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.HIDE_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.PROMOTE_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.DEMOTE_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.LIST_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.QUERY_CORE);
		addEEnumLiteral(coreOperationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.CoreOperationType.SHOW_CORE);

		initEEnum(ipCoreTypeEEnum, IPCoreType.class, "IPCoreType");
		addEEnumLiteral(ipCoreTypeEEnum, IPCoreType.FUNCTIONAL_UNIT);
		addEEnumLiteral(ipCoreTypeEEnum, IPCoreType.STORAGE);
		addEEnumLiteral(ipCoreTypeEEnum, IPCoreType.CONNECTOR);
		addEEnumLiteral(ipCoreTypeEEnum, IPCoreType.INTERFACE);
		addEEnumLiteral(ipCoreTypeEEnum, IPCoreType.IPBLOCK);

		initEEnum(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.class, "OperationType");
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.FIFOREAD);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.FIFOWRITE);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.FIFONBREAD);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.FIFONBWRITE);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.LOAD);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.STORE);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.MUX);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SHL);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.LSHR);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.ASHR);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.AND);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.OR);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.XOR);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SELECT);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SETLE);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SETLT);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SETGE);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SETGT);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SETEQ);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SETNE);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.ICMP);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.UDIV);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.UREM);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SDIV);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SREM);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.MUL);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.ADD);
		addEEnumLiteral(operationTypeEEnum, com.obdanix.autopilot.lb.model.IPCoreFactory.OperationType.SUB);

		initEEnum(resourceTypeEEnum, ResourceType.class, "ResourceType");
		addEEnumLiteral(resourceTypeEEnum, ResourceType.LUT);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.FF);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.BRAM);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.MEMBITS);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.MULT1_8X18);
		addEEnumLiteral(resourceTypeEEnum, ResourceType.DSP48E);

		initEEnum(portTypeEEnum, PortType.class, "PortType");
		addEEnumLiteral(portTypeEEnum, PortType.RO);
		addEEnumLiteral(portTypeEEnum, PortType.RW);
		addEEnumLiteral(portTypeEEnum, PortType.WO);

		initEEnum(storageOperationTypeEEnum, StorageOperationType.class, "StorageOperationType");
		addEEnumLiteral(storageOperationTypeEEnum, StorageOperationType.LOAD);
		addEEnumLiteral(storageOperationTypeEEnum, StorageOperationType.STORE);

		initEEnum(connectorOperationTypeEEnum, ConnectorOperationType.class, "ConnectorOperationType");
		addEEnumLiteral(connectorOperationTypeEEnum, ConnectorOperationType.FIFOREAD);
		addEEnumLiteral(connectorOperationTypeEEnum, ConnectorOperationType.FIFOWRITE);
		addEEnumLiteral(connectorOperationTypeEEnum, ConnectorOperationType.FIFONBREAD);
		addEEnumLiteral(connectorOperationTypeEEnum, ConnectorOperationType.FIFONBWRITE);
		addEEnumLiteral(connectorOperationTypeEEnum, ConnectorOperationType.MUX);

		initEEnum(functionUnitOperationTypeEEnum, FunctionUnitOperationType.class, "FunctionUnitOperationType");
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SHL);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.LSHR);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.ASHR);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.AND);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.OR);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.XOR);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SELECT);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SETLE);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SETLT);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SETGE);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SETGT);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SETEQ);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SETNE);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.ICMP);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.UDIV);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.UREM);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SDIV);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SREM);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.MUL);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.ADD);
		addEEnumLiteral(functionUnitOperationTypeEEnum, FunctionUnitOperationType.SUB);

		// Create resource
		createResource("www.obdanix.com/libraryEditor");
	}

} //IPCoreFactoryPackageImpl
