/*
 * Builds and holds the Ecore metadata for a memory-configuration model: eleven classes with their
 * attributes and references, and one enum of port kinds. The static init method is the entry
 * point. It either reuses the instance already registered under the namespace URI or constructs a
 * new one, then calls createPackageContents, then initializePackageContents, then freezes the
 * result. createPackageContents makes empty classes and features, and initializePackageContents
 * gives them names, types and bounds. Every feature getter looks up its feature by position in its
 * class's feature list, so those positions depend on the order of the create calls.
 */
package com.obdanix.autopilot.lb.model.albmemory.impl;

import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryFactory;
import com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage;
import com.obdanix.autopilot.lb.model.albmemory.ClockEnable;
import com.obdanix.autopilot.lb.model.albmemory.GlobalSetting;
import com.obdanix.autopilot.lb.model.albmemory.GlobalTiming;
import com.obdanix.autopilot.lb.model.albmemory.MemoryRoot;
import com.obdanix.autopilot.lb.model.albmemory.OutputEnable;
import com.obdanix.autopilot.lb.model.albmemory.Port;
import com.obdanix.autopilot.lb.model.albmemory.PortChipEnable;
import com.obdanix.autopilot.lb.model.albmemory.PortClock;
import com.obdanix.autopilot.lb.model.albmemory.PortList;
import com.obdanix.autopilot.lb.model.albmemory.PortReset;
import com.obdanix.autopilot.lb.model.albmemory.PortType;
import com.obdanix.autopilot.lb.model.albmemory.WriteEnable;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class AlbmemoryPackageImpl extends EPackageImpl implements AlbmemoryPackage {
	/**
	 * Set by createPackageContents and null until then; the feature getters for the root class
	 * index into this class's feature list.
	 */
	private EClass memoryRootEClass = null;

	/**
	 * Holds the class whose features mix attributes and references, so its feature indices do not
	 * group by kind.
	 */
	private EClass globalSettingEClass = null;

	/**
	 * Holds the class that owns the list of ports through its second feature.
	 */
	private EClass portListEClass = null;

	private EClass globalTimingEClass = null;

	private EClass portClockEClass = null;

	private EClass portChipEnableEClass = null;

	private EClass portResetEClass = null;

	/**
	 * Holds the class whose first four features are attributes and last three are references.
	 */
	private EClass portEClass = null;

	private EClass clockEnableEClass = null;

	private EClass writeEnableEClass = null;

	private EClass outputEnableEClass = null;

	/**
	 * The only enum in the package; it is created empty and receives its literals in
	 * initializePackageContents.
	 */
	private EEnum portTypeEEnum = null;

	/**
	 * @see com.obdanix.autopilot.lb.model.albmemory.AlbmemoryPackage#eNS_URI
	 * @see #init()
	 */
	private AlbmemoryPackageImpl() {
		// The constructor is private, so init is the only way to obtain an instance; the factory
		// passed here is what getAlbmemoryFactory later casts and returns.
		super(eNS_URI, AlbmemoryFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every call to init in the class loader and makes building the
	 * package a once-only step.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * <p>
	 * Invocation of this method will not affect any packages that have already
	 * been initialized.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static AlbmemoryPackage init() {
		// After the first call, init skips all construction and returns whatever the global
		// registry maps the namespace URI to, so it relies on the package being present there
		// under that URI.
		if (isInited)
			return (AlbmemoryPackage) EPackage.Registry.INSTANCE
					.getEPackage(AlbmemoryPackage.eNS_URI);

		// Obtain or create and register package
		AlbmemoryPackageImpl theAlbmemoryPackage = (AlbmemoryPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(AlbmemoryPackage.eNS_URI) instanceof AlbmemoryPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage(AlbmemoryPackage.eNS_URI)
				: new AlbmemoryPackageImpl());

		// Set before the create and initialize steps so that a nested call to init made while they
		// run returns early instead of building the package a second time.
		isInited = true;

		// Create package meta-data objects
		theAlbmemoryPackage.createPackageContents();

		// Initialize created meta-data
		theAlbmemoryPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAlbmemoryPackage.freeze();

		// The returned package is frozen, so its metadata is treated as fixed from here on.
		return theAlbmemoryPackage;
	}

	/**
	 * Returns null if called before createPackageContents has run.
	 */
	public EClass getMemoryRoot() {
		return memoryRootEClass;
	}

	public EReference getMemoryRoot_GlobalSetting() {
		// Index 0 is the first feature created for this class in createPackageContents; each index
		// here must match that creation order, or the getter returns another feature or the cast
		// throws ClassCastException.
		return (EReference) memoryRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMemoryRoot_PortList() {
		return (EReference) memoryRootEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMemoryRoot_LibFilePath() {
		// Index 2 because two references, globalSetting and portList, are created before this
		// first attribute.
		return (EAttribute) memoryRootEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMemoryRoot_HlpFilePath() {
		return (EAttribute) memoryRootEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMemoryRoot_OutputFolderPath() {
		// Index 4 is the fifth and last feature created for the root class.
		return (EAttribute) memoryRootEClass.getEStructuralFeatures().get(4);
	}

	public EClass getGlobalSetting() {
		return globalSettingEClass;
	}

	public EAttribute getGlobalSetting_WordSize() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGlobalSetting_WordNumber() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getGlobalSetting_AddressWidth() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(2);
	}

	public EReference getGlobalSetting_Timing() {
		// Index 3 sits between attributes because indices follow creation order, not feature kind;
		// timing is the fourth feature created.
		return (EReference) globalSettingEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getGlobalSetting_Area() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getGlobalSetting_RomDataFilePath() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(5);
	}

	public EReference getGlobalSetting_Clock() {
		// Indices 6, 7 and 8 are the clock, chipEnable and reset references, created after the two
		// attributes at 4 and 5.
		return (EReference) globalSettingEClass.getEStructuralFeatures().get(6);
	}

	public EReference getGlobalSetting_ChipEnable() {
		return (EReference) globalSettingEClass.getEStructuralFeatures().get(7);
	}

	public EReference getGlobalSetting_Reset() {
		return (EReference) globalSettingEClass.getEStructuralFeatures().get(8);
	}

	public EClass getPortList() {
		return portListEClass;
	}

	public EAttribute getPortList_PortsNumber() {
		// Index 0 comes from portsNumber being created before the ports reference.
		return (EAttribute) portListEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPortList_Ports() {
		// Index 1 is the containment reference holding one or more ports.
		return (EReference) portListEClass.getEStructuralFeatures().get(1);
	}

	public EClass getGlobalTiming() {
		return globalTimingEClass;
	}

	public EAttribute getGlobalTiming_Setup() {
		return (EAttribute) globalTimingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getGlobalTiming_OutputDelay() {
		return (EAttribute) globalTimingEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPortClock() {
		return portClockEClass;
	}

	public EAttribute getPortClock_ActiveHigh() {
		return (EAttribute) portClockEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPortClock_PortName() {
		return (EAttribute) portClockEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortClock_Latency() {
		return (EAttribute) portClockEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPortClock_Piplelined() {
		// The name is used as it stands here, in the feature-ID constant and in the string given
		// to initEAttribute.
		return (EAttribute) portClockEClass.getEStructuralFeatures().get(3);
	}

	public EClass getPortChipEnable() {
		return portChipEnableEClass;
	}

	public EAttribute getPortChipEnable_HasChipEnable() {
		return (EAttribute) portChipEnableEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPortChipEnable_ActiveHigh() {
		return (EAttribute) portChipEnableEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortChipEnable_PortName() {
		return (EAttribute) portChipEnableEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPortReset() {
		return portResetEClass;
	}

	public EAttribute getPortReset_HasPortRest() {
		// The spelling follows the constant and the name string given in
		// initializePackageContents.
		return (EAttribute) portResetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPortReset_ActiveHigh() {
		return (EAttribute) portResetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortReset_PortName() {
		return (EAttribute) portResetEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPort() {
		return portEClass;
	}

	public EAttribute getPort_Type() {
		// Index 0 is the attribute typed by the PortType enum.
		return (EAttribute) portEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPort_Address() {
		return (EAttribute) portEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPort_DataIn() {
		return (EAttribute) portEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPort_DataOut() {
		return (EAttribute) portEClass.getEStructuralFeatures().get(3);
	}

	public EReference getPort_ClockEnable() {
		// Indices 4 to 6 are the references created after the port's four attributes.
		return (EReference) portEClass.getEStructuralFeatures().get(4);
	}

	public EReference getPort_WriteEnable() {
		return (EReference) portEClass.getEStructuralFeatures().get(5);
	}

	public EReference getPort_OutputEnable() {
		return (EReference) portEClass.getEStructuralFeatures().get(6);
	}

	public EClass getClockEnable() {
		return clockEnableEClass;
	}

	public EAttribute getClockEnable_HasCE() {
		return (EAttribute) clockEnableEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getClockEnable_ActiveHigh() {
		return (EAttribute) clockEnableEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWriteEnable() {
		return writeEnableEClass;
	}

	public EAttribute getWriteEnable_ActiveHigh() {
		return (EAttribute) writeEnableEClass.getEStructuralFeatures().get(0);
	}

	public EClass getOutputEnable() {
		return outputEnableEClass;
	}

	public EAttribute getOutputEnable_HasOE() {
		return (EAttribute) outputEnableEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOutputEnable_PortName() {
		// Unlike PortChipEnable, this class creates portName at index 1 and activeHigh at index 2,
		// so the same name does not mean the same index across classes.
		return (EAttribute) outputEnableEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getOutputEnable_ActiveHigh() {
		return (EAttribute) outputEnableEClass.getEStructuralFeatures().get(2);
	}

	public EEnum getPortType() {
		return portTypeEEnum;
	}

	public AlbmemoryFactory getAlbmemoryFactory() {
		// Returns the factory given to the constructor; the cast holds because that factory is
		// AlbmemoryFactory.eINSTANCE.
		return (AlbmemoryFactory) getEFactoryInstance();
	}

	/**
	 * Guards {@link #createPackageContents()} so that it has no effect on any
	 * invocation but its first.
	 */
	private boolean isCreated = false;

	/**
	 * Creates each class and its features with only their numeric IDs. Names, types and
	 * multiplicities come later in initializePackageContents. Until this has run, the EClass
	 * fields are null and every feature getter throws NullPointerException.
	 */
	public void createPackageContents() {
		// Repeated calls return at once, so features are never created twice and the indices used
		// by the getters stay valid.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		memoryRootEClass = createEClass(MEMORY_ROOT);
		// The first feature created for the root class becomes index 0 in its feature list, which
		// getMemoryRoot_GlobalSetting relies on.
		createEReference(memoryRootEClass, MEMORY_ROOT__GLOBAL_SETTING);
		createEReference(memoryRootEClass, MEMORY_ROOT__PORT_LIST);
		createEAttribute(memoryRootEClass, MEMORY_ROOT__LIB_FILE_PATH);
		createEAttribute(memoryRootEClass, MEMORY_ROOT__HLP_FILE_PATH);
		createEAttribute(memoryRootEClass, MEMORY_ROOT__OUTPUT_FOLDER_PATH);

		globalSettingEClass = createEClass(GLOBAL_SETTING);
		createEAttribute(globalSettingEClass, GLOBAL_SETTING__WORD_SIZE);
		createEAttribute(globalSettingEClass, GLOBAL_SETTING__WORD_NUMBER);
		createEAttribute(globalSettingEClass, GLOBAL_SETTING__ADDRESS_WIDTH);
		// Created fourth, so this reference becomes index 3, as getGlobalSetting_Timing expects.
		createEReference(globalSettingEClass, GLOBAL_SETTING__TIMING);
		createEAttribute(globalSettingEClass, GLOBAL_SETTING__AREA);
		createEAttribute(globalSettingEClass, GLOBAL_SETTING__ROM_DATA_FILE_PATH);
		createEReference(globalSettingEClass, GLOBAL_SETTING__CLOCK);
		createEReference(globalSettingEClass, GLOBAL_SETTING__CHIP_ENABLE);
		createEReference(globalSettingEClass, GLOBAL_SETTING__RESET);

		portListEClass = createEClass(PORT_LIST);
		createEAttribute(portListEClass, PORT_LIST__PORTS_NUMBER);
		// Created second in this class, so the ports reference lands at index 1.
		createEReference(portListEClass, PORT_LIST__PORTS);

		globalTimingEClass = createEClass(GLOBAL_TIMING);
		createEAttribute(globalTimingEClass, GLOBAL_TIMING__SETUP);
		createEAttribute(globalTimingEClass, GLOBAL_TIMING__OUTPUT_DELAY);

		portClockEClass = createEClass(PORT_CLOCK);
		createEAttribute(portClockEClass, PORT_CLOCK__ACTIVE_HIGH);
		createEAttribute(portClockEClass, PORT_CLOCK__PORT_NAME);
		createEAttribute(portClockEClass, PORT_CLOCK__LATENCY);
		createEAttribute(portClockEClass, PORT_CLOCK__PIPLELINED);

		portChipEnableEClass = createEClass(PORT_CHIP_ENABLE);
		createEAttribute(portChipEnableEClass, PORT_CHIP_ENABLE__HAS_CHIP_ENABLE);
		createEAttribute(portChipEnableEClass, PORT_CHIP_ENABLE__ACTIVE_HIGH);
		createEAttribute(portChipEnableEClass, PORT_CHIP_ENABLE__PORT_NAME);

		portResetEClass = createEClass(PORT_RESET);
		createEAttribute(portResetEClass, PORT_RESET__HAS_PORT_REST);
		createEAttribute(portResetEClass, PORT_RESET__ACTIVE_HIGH);
		createEAttribute(portResetEClass, PORT_RESET__PORT_NAME);

		portEClass = createEClass(PORT);
		// The port's type attribute is created first and later typed by the PortType enum.
		createEAttribute(portEClass, PORT__TYPE);
		createEAttribute(portEClass, PORT__ADDRESS);
		createEAttribute(portEClass, PORT__DATA_IN);
		createEAttribute(portEClass, PORT__DATA_OUT);
		// The three references follow the four attributes, which gives them indices 4, 5 and 6.
		createEReference(portEClass, PORT__CLOCK_ENABLE);
		createEReference(portEClass, PORT__WRITE_ENABLE);
		createEReference(portEClass, PORT__OUTPUT_ENABLE);

		clockEnableEClass = createEClass(CLOCK_ENABLE);
		createEAttribute(clockEnableEClass, CLOCK_ENABLE__HAS_CE);
		createEAttribute(clockEnableEClass, CLOCK_ENABLE__ACTIVE_HIGH);

		writeEnableEClass = createEClass(WRITE_ENABLE);
		createEAttribute(writeEnableEClass, WRITE_ENABLE__ACTIVE_HIGH);

		outputEnableEClass = createEClass(OUTPUT_ENABLE);
		createEAttribute(outputEnableEClass, OUTPUT_ENABLE__HAS_OE);
		createEAttribute(outputEnableEClass, OUTPUT_ENABLE__PORT_NAME);
		createEAttribute(outputEnableEClass, OUTPUT_ENABLE__ACTIVE_HIGH);

		// Create enums
		portTypeEEnum = createEEnum(PORT_TYPE);
	}

	/**
	 * Guards {@link #initializePackageContents()} so that it has no effect on
	 * any invocation but its first.
	 */
	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents, because it passes the EClass fields and the results of
	 * the feature getters to the init calls; init calls the two in that order.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		// Set before any work starts, so a second call cannot add duplicate enum literals or run
		// the init calls again.
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		// Sets the prefix and URI from the interface constants; init also uses eNS_URI to look the
		// package up in the registry.
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);



		// Initialize classes and features; add operations and parameters
		initEClass(memoryRootEClass, MemoryRoot.class, "MemoryRoot", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// IS_COMPOSITE makes this a containment reference, so a MemoryRoot owns at most one
		// GlobalSetting; bounds 0 and 1 make it optional.
		initEReference(getMemoryRoot_GlobalSetting(), this.getGlobalSetting(), null,
				"globalSetting", null, 0, 1, MemoryRoot.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Also a 0..1 containment reference, so a root may have no port list at all.
		initEReference(getMemoryRoot_PortList(), this.getPortList(), null, "portList",
				null, 0, 1, MemoryRoot.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 marks libFilePath as required; hlpFilePath below is required the same way.
		initEAttribute(getMemoryRoot_LibFilePath(), ecorePackage.getEString(),
				"libFilePath", null, 1, 1, MemoryRoot.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMemoryRoot_HlpFilePath(), ecorePackage.getEString(),
				"hlpFilePath", null, 1, 1, MemoryRoot.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 0 makes outputFolderPath optional, unlike the two path attributes before it.
		initEAttribute(getMemoryRoot_OutputFolderPath(), ecorePackage.getEString(),
				"outputFolderPath", null, 0, 1, MemoryRoot.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(globalSettingEClass, GlobalSetting.class, "GlobalSetting",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// wordSize and wordNumber both have bounds 1..1, so both are required integers.
		initEAttribute(getGlobalSetting_WordSize(), ecorePackage.getEInt(), "wordSize",
				null, 1, 1, GlobalSetting.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGlobalSetting_WordNumber(), ecorePackage.getEInt(),
				"wordNumber", null, 1, 1, GlobalSetting.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// addressWidth has lower bound 0, so it is optional, unlike wordSize and wordNumber.
		initEAttribute(getGlobalSetting_AddressWidth(), ecorePackage.getEInt(),
				"addressWidth", null, 0, 1, GlobalSetting.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The timing, clock, chipEnable and reset references all contain at most one child of
		// their target class.
		initEReference(getGlobalSetting_Timing(), this.getGlobalTiming(), null, "timing",
				null, 0, 1, GlobalSetting.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGlobalSetting_Area(), ecorePackage.getEInt(), "area", null, 0,
				1, GlobalSetting.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGlobalSetting_RomDataFilePath(), ecorePackage.getEString(),
				"romDataFilePath", null, 0, 1, GlobalSetting.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getGlobalSetting_Clock(), this.getPortClock(), null, "clock",
				null, 0, 1, GlobalSetting.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGlobalSetting_ChipEnable(), this.getPortChipEnable(), null,
				"chipEnable", null, 0, 1, GlobalSetting.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGlobalSetting_Reset(), this.getPortReset(), null, "reset",
				null, 0, 1, GlobalSetting.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(portListEClass, PortList.class, "PortList", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// portsNumber is a separate optional integer; nothing here ties it to the size of the
		// ports list.
		initEAttribute(getPortList_PortsNumber(), ecorePackage.getEInt(), "portsNumber",
				null, 0, 1, PortList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded and lower bound 1 requires at least one port; the list is
		// a unique, ordered containment.
		initEReference(getPortList_Ports(), this.getPort(), null, "ports", null, 1, -1,
				PortList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(globalTimingEClass, GlobalTiming.class, "GlobalTiming", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// setup and outputDelay are both optional integers.
		initEAttribute(getGlobalTiming_Setup(), ecorePackage.getEInt(), "setup", null, 0,
				1, GlobalTiming.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGlobalTiming_OutputDelay(), ecorePackage.getEInt(),
				"outputDelay", null, 0, 1, GlobalTiming.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(portClockEClass, PortClock.class, "PortClock", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each boolean flag in these classes is optional, with bounds 0..1.
		initEAttribute(getPortClock_ActiveHigh(), ecorePackage.getEBoolean(),
				"activeHigh", null, 0, 1, PortClock.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortClock_PortName(), ecorePackage.getEString(), "portName",
				null, 0, 1, PortClock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortClock_Latency(), ecorePackage.getEInt(), "latency", null,
				0, 1, PortClock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The name string "piplelined" is the feature's name and must match the spelling used by
		// the getter and the constant.
		initEAttribute(getPortClock_Piplelined(), ecorePackage.getEBoolean(),
				"piplelined", null, 0, 1, PortClock.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(portChipEnableEClass, PortChipEnable.class, "PortChipEnable",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPortChipEnable_HasChipEnable(), ecorePackage.getEBoolean(),
				"hasChipEnable", null, 0, 1, PortChipEnable.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortChipEnable_ActiveHigh(), ecorePackage.getEBoolean(),
				"activeHigh", null, 0, 1, PortChipEnable.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortChipEnable_PortName(), ecorePackage.getEString(),
				"portName", null, 0, 1, PortChipEnable.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(portResetEClass, PortReset.class, "PortReset", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// "hasPortRest" is kept exactly as the constant and getter spell it.
		initEAttribute(getPortReset_HasPortRest(), ecorePackage.getEBoolean(),
				"hasPortRest", null, 0, 1, PortReset.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortReset_ActiveHigh(), ecorePackage.getEBoolean(),
				"activeHigh", null, 0, 1, PortReset.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortReset_PortName(), ecorePackage.getEString(), "portName",
				null, 0, 1, PortReset.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(portEClass, Port.class, "Port", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The type is this package's PortType enum rather than an Ecore data type, so getPortType
		// must already return the enum created in createPackageContents.
		initEAttribute(getPort_Type(), this.getPortType(), "type", null, 0, 1, Port.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// address, dataIn and dataOut are all optional strings.
		initEAttribute(getPort_Address(), ecorePackage.getEString(), "address", null, 0,
				1, Port.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPort_DataIn(), ecorePackage.getEString(), "dataIn", null, 0, 1,
				Port.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPort_DataOut(), ecorePackage.getEString(), "dataOut", null, 0,
				1, Port.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each port contains at most one ClockEnable, one WriteEnable and one OutputEnable.
		initEReference(getPort_ClockEnable(), this.getClockEnable(), null, "clockEnable",
				null, 0, 1, Port.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getPort_WriteEnable(), this.getWriteEnable(), null, "writeEnable",
				null, 0, 1, Port.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getPort_OutputEnable(), this.getOutputEnable(), null,
				"outputEnable", null, 0, 1, Port.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(clockEnableEClass, ClockEnable.class, "ClockEnable", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The hasCE flag comes before activeHigh, matching the creation order that gives them
		// indices 0 and 1.
		initEAttribute(getClockEnable_HasCE(), ecorePackage.getEBoolean(), "hasCE", null,
				0, 1, ClockEnable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getClockEnable_ActiveHigh(), ecorePackage.getEBoolean(),
				"activeHigh", null, 0, 1, ClockEnable.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(writeEnableEClass, WriteEnable.class, "WriteEnable", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// WriteEnable has only this one feature, so its index is 0.
		initEAttribute(getWriteEnable_ActiveHigh(), ecorePackage.getEBoolean(),
				"activeHigh", null, 0, 1, WriteEnable.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(outputEnableEClass, OutputEnable.class, "OutputEnable", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// hasOE is index 0, followed by portName and activeHigh, as in createPackageContents.
		initEAttribute(getOutputEnable_HasOE(), ecorePackage.getEBoolean(), "hasOE",
				null, 0, 1, OutputEnable.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOutputEnable_PortName(), ecorePackage.getEString(), "portName",
				null, 0, 1, OutputEnable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOutputEnable_ActiveHigh(), ecorePackage.getEBoolean(),
				"activeHigh", null, 0, 1, OutputEnable.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(portTypeEEnum, PortType.class, "PortType");
		// Literals are added in this order: READ_ONLY, then WRITE_ONLY, then READ_WRITE.
		addEEnumLiteral(portTypeEEnum, PortType.READ_ONLY);
		addEEnumLiteral(portTypeEEnum, PortType.WRITE_ONLY);
		addEEnumLiteral(portTypeEEnum, PortType.READ_WRITE);

		// Create resource
		createResource(eNS_URI);
	}

} //AlbmemoryPackageImpl
