/*
 * Describes the albmemory model's metadata in the usual EMF form: a classifier ID for each of the
 * eleven classes and the one enum, a feature ID for each attribute and reference within its class,
 * and getters that return the matching EClass, EAttribute, EReference and EEnum objects. Within
 * each class the feature IDs are chained, each one the previous plus one, and a feature count
 * closes the chain. The nested Literals interface holds the same metadata objects, read once from
 * the singleton, for reflective code that wants constants instead of getter calls.
 */
package com.obdanix.autopilot.lb.model.albmemory;

import com.obdanix.autopilot.lb.model.albmemory.impl.AlbmemoryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface AlbmemoryPackage extends EPackage
{
	String eNAME = "albmemory";

	/**
	 * Namespace URI that identifies this package in EMF's package registry and in serialized model
	 * files, so changing it breaks loading of files saved under the old value.
	 */
	String eNS_URI = "www.obdanix.com/albmemory";

	String eNS_PREFIX = "albmemory";

	/**
	 * Singleton package built by the implementation's init; every Literals field below is read
	 * through it, so it must be ready before Literals is first touched.
	 */
	AlbmemoryPackage eINSTANCE = AlbmemoryPackageImpl.init();

	/**
	 * Classifier IDs number the classes 0 to 10 in the order they appear here; PORT_TYPE takes 11
	 * as the enum.
	 */
	int MEMORY_ROOT = 0;

	/**
	 * Feature IDs restart at 0 in each class and are chained, so inserting a feature shifts every
	 * later ID and the count: here GLOBAL_SETTING is 0, PORT_LIST 1, LIB_FILE_PATH 2,
	 * HLP_FILE_PATH 3 and OUTPUT_FOLDER_PATH 4.
	 */
	int MEMORY_ROOT__GLOBAL_SETTING = 0;

	int MEMORY_ROOT__PORT_LIST = MEMORY_ROOT__GLOBAL_SETTING + 1;

	int MEMORY_ROOT__LIB_FILE_PATH = MEMORY_ROOT__PORT_LIST + 1;

	int MEMORY_ROOT__HLP_FILE_PATH = MEMORY_ROOT__LIB_FILE_PATH + 1;

	int MEMORY_ROOT__OUTPUT_FOLDER_PATH = MEMORY_ROOT__HLP_FILE_PATH + 1;

	/**
	 * Works out to 5, one past the last ID, so 0 to 4 is the valid feature range for a MemoryRoot.
	 */
	int MEMORY_ROOT_FEATURE_COUNT = MEMORY_ROOT__OUTPUT_FOLDER_PATH + 1;

	int GLOBAL_SETTING = 1;

	/**
	 * GlobalSetting's chain runs WORD_SIZE 0, WORD_NUMBER 1, ADDRESS_WIDTH 2, TIMING 3, AREA 4,
	 * ROM_DATA_FILE_PATH 5, CLOCK 6, CHIP_ENABLE 7, RESET 8.
	 */
	int GLOBAL_SETTING__WORD_SIZE = 0;

	int GLOBAL_SETTING__WORD_NUMBER = GLOBAL_SETTING__WORD_SIZE + 1;

	int GLOBAL_SETTING__ADDRESS_WIDTH = GLOBAL_SETTING__WORD_NUMBER + 1;

	int GLOBAL_SETTING__TIMING = GLOBAL_SETTING__ADDRESS_WIDTH + 1;

	int GLOBAL_SETTING__AREA = GLOBAL_SETTING__TIMING + 1;

	int GLOBAL_SETTING__ROM_DATA_FILE_PATH = GLOBAL_SETTING__AREA + 1;

	int GLOBAL_SETTING__CLOCK = GLOBAL_SETTING__ROM_DATA_FILE_PATH + 1;

	int GLOBAL_SETTING__CHIP_ENABLE = GLOBAL_SETTING__CLOCK + 1;

	int GLOBAL_SETTING__RESET = GLOBAL_SETTING__CHIP_ENABLE + 1;

	/**
	 * Works out to 9, the largest count in the package.
	 */
	int GLOBAL_SETTING_FEATURE_COUNT = GLOBAL_SETTING__RESET + 1;

	int PORT_LIST = 2;

	/**
	 * PORTS_NUMBER is 0 and the PORTS list is 1, giving PORT_LIST_FEATURE_COUNT 2.
	 */
	int PORT_LIST__PORTS_NUMBER = 0;

	int PORT_LIST__PORTS = PORT_LIST__PORTS_NUMBER + 1;

	int PORT_LIST_FEATURE_COUNT = PORT_LIST__PORTS + 1;

	int GLOBAL_TIMING = 3;

	/**
	 * SETUP is 0 and OUTPUT_DELAY 1, giving a count of 2.
	 */
	int GLOBAL_TIMING__SETUP = 0;

	int GLOBAL_TIMING__OUTPUT_DELAY = GLOBAL_TIMING__SETUP + 1;

	int GLOBAL_TIMING_FEATURE_COUNT = GLOBAL_TIMING__OUTPUT_DELAY + 1;

	int PORT_CLOCK = 4;

	/**
	 * ACTIVE_HIGH 0, PORT_NAME 1, LATENCY 2, PIPLELINED 3, so PORT_CLOCK_FEATURE_COUNT is 4.
	 */
	int PORT_CLOCK__ACTIVE_HIGH = 0;

	int PORT_CLOCK__PORT_NAME = PORT_CLOCK__ACTIVE_HIGH + 1;

	int PORT_CLOCK__LATENCY = PORT_CLOCK__PORT_NAME + 1;

	int PORT_CLOCK__PIPLELINED = PORT_CLOCK__LATENCY + 1;

	int PORT_CLOCK_FEATURE_COUNT = PORT_CLOCK__PIPLELINED + 1;

	int PORT_CHIP_ENABLE = 5;

	/**
	 * HAS_CHIP_ENABLE 0, ACTIVE_HIGH 1, PORT_NAME 2, count 3.
	 */
	int PORT_CHIP_ENABLE__HAS_CHIP_ENABLE = 0;

	int PORT_CHIP_ENABLE__ACTIVE_HIGH = PORT_CHIP_ENABLE__HAS_CHIP_ENABLE + 1;

	int PORT_CHIP_ENABLE__PORT_NAME = PORT_CHIP_ENABLE__ACTIVE_HIGH + 1;

	int PORT_CHIP_ENABLE_FEATURE_COUNT = PORT_CHIP_ENABLE__PORT_NAME + 1;

	int PORT_RESET = 6;

	/**
	 * Same layout as PortChipEnable: the presence flag 0, ACTIVE_HIGH 1, PORT_NAME 2, count 3.
	 */
	int PORT_RESET__HAS_PORT_REST = 0;

	int PORT_RESET__ACTIVE_HIGH = PORT_RESET__HAS_PORT_REST + 1;

	int PORT_RESET__PORT_NAME = PORT_RESET__ACTIVE_HIGH + 1;

	int PORT_RESET_FEATURE_COUNT = PORT_RESET__PORT_NAME + 1;

	int PORT = 7;

	/**
	 * TYPE 0, ADDRESS 1, DATA_IN 2, DATA_OUT 3, then the three enable references 4 to 6, so
	 * PORT_FEATURE_COUNT is 7.
	 */
	int PORT__TYPE = 0;

	int PORT__ADDRESS = PORT__TYPE + 1;

	int PORT__DATA_IN = PORT__ADDRESS + 1;

	int PORT__DATA_OUT = PORT__DATA_IN + 1;

	int PORT__CLOCK_ENABLE = PORT__DATA_OUT + 1;

	int PORT__WRITE_ENABLE = PORT__CLOCK_ENABLE + 1;

	int PORT__OUTPUT_ENABLE = PORT__WRITE_ENABLE + 1;

	int PORT_FEATURE_COUNT = PORT__OUTPUT_ENABLE + 1;

	int CLOCK_ENABLE = 8;

	/**
	 * HAS_CE 0 and ACTIVE_HIGH 1, count 2.
	 */
	int CLOCK_ENABLE__HAS_CE = 0;

	int CLOCK_ENABLE__ACTIVE_HIGH = CLOCK_ENABLE__HAS_CE + 1;

	int CLOCK_ENABLE_FEATURE_COUNT = CLOCK_ENABLE__ACTIVE_HIGH + 1;

	int WRITE_ENABLE = 9;

	/**
	 * WriteEnable has a single feature, so its count is 1.
	 */
	int WRITE_ENABLE__ACTIVE_HIGH = 0;

	int WRITE_ENABLE_FEATURE_COUNT = WRITE_ENABLE__ACTIVE_HIGH + 1;

	int OUTPUT_ENABLE = 10;

	/**
	 * Order differs from PortChipEnable and PortReset: here PORT_NAME is 1 and ACTIVE_HIGH 2, so a
	 * feature ID from one of those classes cannot be reused for this one.
	 */
	int OUTPUT_ENABLE__HAS_OE = 0;

	int OUTPUT_ENABLE__PORT_NAME = OUTPUT_ENABLE__HAS_OE + 1;

	int OUTPUT_ENABLE__ACTIVE_HIGH = OUTPUT_ENABLE__PORT_NAME + 1;

	int OUTPUT_ENABLE_FEATURE_COUNT = OUTPUT_ENABLE__ACTIVE_HIGH + 1;

	/**
	 * The enum gets a classifier ID but, having no structural features, no feature IDs or count.
	 */
	int PORT_TYPE = 11;

	/**
	 * Getters for the class object of each model type, followed by its features; EReference
	 * getters cover links to other model objects and EAttribute getters cover plain values.
	 */
	EClass getMemoryRoot();

	/**
	 * MemoryRoot reaches its GlobalSetting and PortList through these two references.
	 */
	EReference getMemoryRoot_GlobalSetting();

	EReference getMemoryRoot_PortList();

	EAttribute getMemoryRoot_LibFilePath();

	EAttribute getMemoryRoot_HlpFilePath();

	EAttribute getMemoryRoot_OutputFolderPath();

	EClass getGlobalSetting();

	EAttribute getGlobalSetting_WordSize();

	EAttribute getGlobalSetting_WordNumber();

	EAttribute getGlobalSetting_AddressWidth();

	/**
	 * Timing, Clock, ChipEnable and Reset are references to separate model objects, while
	 * WordSize, WordNumber, AddressWidth, Area and RomDataFilePath are attributes.
	 */
	EReference getGlobalSetting_Timing();

	EAttribute getGlobalSetting_Area();

	EAttribute getGlobalSetting_RomDataFilePath();

	EReference getGlobalSetting_Clock();

	EReference getGlobalSetting_ChipEnable();

	EReference getGlobalSetting_Reset();

	EClass getPortList();

	EAttribute getPortList_PortsNumber();

	/**
	 * The only reference here that ends in a list of Port objects.
	 */
	EReference getPortList_Ports();

	EClass getGlobalTiming();

	EAttribute getGlobalTiming_Setup();

	EAttribute getGlobalTiming_OutputDelay();

	EClass getPortClock();

	EAttribute getPortClock_ActiveHigh();

	EAttribute getPortClock_PortName();

	EAttribute getPortClock_Latency();

	EAttribute getPortClock_Piplelined();

	EClass getPortChipEnable();

	EAttribute getPortChipEnable_HasChipEnable();

	EAttribute getPortChipEnable_ActiveHigh();

	EAttribute getPortChipEnable_PortName();

	EClass getPortReset();

	EAttribute getPortReset_HasPortRest();

	EAttribute getPortReset_ActiveHigh();

	EAttribute getPortReset_PortName();

	EClass getPort();

	EAttribute getPort_Type();

	EAttribute getPort_Address();

	EAttribute getPort_DataIn();

	EAttribute getPort_DataOut();

	/**
	 * A port's three enable options live in their own objects reached through these references,
	 * not as flags on Port.
	 */
	EReference getPort_ClockEnable();

	EReference getPort_WriteEnable();

	EReference getPort_OutputEnable();

	EClass getClockEnable();

	EAttribute getClockEnable_HasCE();

	EAttribute getClockEnable_ActiveHigh();

	EClass getWriteEnable();

	EAttribute getWriteEnable_ActiveHigh();

	EClass getOutputEnable();

	EAttribute getOutputEnable_HasOE();

	EAttribute getOutputEnable_PortName();

	EAttribute getOutputEnable_ActiveHigh();

	/**
	 * Metadata for the enum used as the type of Port's Type attribute.
	 */
	EEnum getPortType();

	/**
	 * Links the package back to its factory so model objects can be created from package metadata.
	 */
	AlbmemoryFactory getAlbmemoryFactory();

	/**
	 * Each field is assigned once, when Literals is first used, from the matching getter on the
	 * singleton, so it holds the same object that getter returns at that time.
	 */
	public interface Literals
	{
		EClass MEMORY_ROOT = AlbmemoryPackage.eINSTANCE.getMemoryRoot();

		EReference MEMORY_ROOT__GLOBAL_SETTING = AlbmemoryPackage.eINSTANCE.getMemoryRoot_GlobalSetting();

		EReference MEMORY_ROOT__PORT_LIST = AlbmemoryPackage.eINSTANCE.getMemoryRoot_PortList();

		EAttribute MEMORY_ROOT__LIB_FILE_PATH = AlbmemoryPackage.eINSTANCE.getMemoryRoot_LibFilePath();

		EAttribute MEMORY_ROOT__HLP_FILE_PATH = AlbmemoryPackage.eINSTANCE.getMemoryRoot_HlpFilePath();

		EAttribute MEMORY_ROOT__OUTPUT_FOLDER_PATH = AlbmemoryPackage.eINSTANCE.getMemoryRoot_OutputFolderPath();

		EClass GLOBAL_SETTING = AlbmemoryPackage.eINSTANCE.getGlobalSetting();

		EAttribute GLOBAL_SETTING__WORD_SIZE = AlbmemoryPackage.eINSTANCE.getGlobalSetting_WordSize();

		EAttribute GLOBAL_SETTING__WORD_NUMBER = AlbmemoryPackage.eINSTANCE.getGlobalSetting_WordNumber();

		EAttribute GLOBAL_SETTING__ADDRESS_WIDTH = AlbmemoryPackage.eINSTANCE.getGlobalSetting_AddressWidth();

		EReference GLOBAL_SETTING__TIMING = AlbmemoryPackage.eINSTANCE.getGlobalSetting_Timing();

		EAttribute GLOBAL_SETTING__AREA = AlbmemoryPackage.eINSTANCE.getGlobalSetting_Area();

		EAttribute GLOBAL_SETTING__ROM_DATA_FILE_PATH = AlbmemoryPackage.eINSTANCE.getGlobalSetting_RomDataFilePath();

		EReference GLOBAL_SETTING__CLOCK = AlbmemoryPackage.eINSTANCE.getGlobalSetting_Clock();

		EReference GLOBAL_SETTING__CHIP_ENABLE = AlbmemoryPackage.eINSTANCE.getGlobalSetting_ChipEnable();

		EReference GLOBAL_SETTING__RESET = AlbmemoryPackage.eINSTANCE.getGlobalSetting_Reset();

		EClass PORT_LIST = AlbmemoryPackage.eINSTANCE.getPortList();

		EAttribute PORT_LIST__PORTS_NUMBER = AlbmemoryPackage.eINSTANCE.getPortList_PortsNumber();

		EReference PORT_LIST__PORTS = AlbmemoryPackage.eINSTANCE.getPortList_Ports();

		EClass GLOBAL_TIMING = AlbmemoryPackage.eINSTANCE.getGlobalTiming();

		EAttribute GLOBAL_TIMING__SETUP = AlbmemoryPackage.eINSTANCE.getGlobalTiming_Setup();

		EAttribute GLOBAL_TIMING__OUTPUT_DELAY = AlbmemoryPackage.eINSTANCE.getGlobalTiming_OutputDelay();

		EClass PORT_CLOCK = AlbmemoryPackage.eINSTANCE.getPortClock();

		EAttribute PORT_CLOCK__ACTIVE_HIGH = AlbmemoryPackage.eINSTANCE.getPortClock_ActiveHigh();

		EAttribute PORT_CLOCK__PORT_NAME = AlbmemoryPackage.eINSTANCE.getPortClock_PortName();

		EAttribute PORT_CLOCK__LATENCY = AlbmemoryPackage.eINSTANCE.getPortClock_Latency();

		EAttribute PORT_CLOCK__PIPLELINED = AlbmemoryPackage.eINSTANCE.getPortClock_Piplelined();

		EClass PORT_CHIP_ENABLE = AlbmemoryPackage.eINSTANCE.getPortChipEnable();

		EAttribute PORT_CHIP_ENABLE__HAS_CHIP_ENABLE = AlbmemoryPackage.eINSTANCE.getPortChipEnable_HasChipEnable();

		EAttribute PORT_CHIP_ENABLE__ACTIVE_HIGH = AlbmemoryPackage.eINSTANCE.getPortChipEnable_ActiveHigh();

		EAttribute PORT_CHIP_ENABLE__PORT_NAME = AlbmemoryPackage.eINSTANCE.getPortChipEnable_PortName();

		EClass PORT_RESET = AlbmemoryPackage.eINSTANCE.getPortReset();

		EAttribute PORT_RESET__HAS_PORT_REST = AlbmemoryPackage.eINSTANCE.getPortReset_HasPortRest();

		EAttribute PORT_RESET__ACTIVE_HIGH = AlbmemoryPackage.eINSTANCE.getPortReset_ActiveHigh();

		EAttribute PORT_RESET__PORT_NAME = AlbmemoryPackage.eINSTANCE.getPortReset_PortName();

		/**
		 * Port literals follow, with TYPE typed by the PORT_TYPE enum given last.
		 */
		EClass PORT = AlbmemoryPackage.eINSTANCE.getPort();

		EAttribute PORT__TYPE = AlbmemoryPackage.eINSTANCE.getPort_Type();

		EAttribute PORT__ADDRESS = AlbmemoryPackage.eINSTANCE.getPort_Address();

		EAttribute PORT__DATA_IN = AlbmemoryPackage.eINSTANCE.getPort_DataIn();

		EAttribute PORT__DATA_OUT = AlbmemoryPackage.eINSTANCE.getPort_DataOut();

		EReference PORT__CLOCK_ENABLE = AlbmemoryPackage.eINSTANCE.getPort_ClockEnable();

		EReference PORT__WRITE_ENABLE = AlbmemoryPackage.eINSTANCE.getPort_WriteEnable();

		EReference PORT__OUTPUT_ENABLE = AlbmemoryPackage.eINSTANCE.getPort_OutputEnable();

		EClass CLOCK_ENABLE = AlbmemoryPackage.eINSTANCE.getClockEnable();

		EAttribute CLOCK_ENABLE__HAS_CE = AlbmemoryPackage.eINSTANCE.getClockEnable_HasCE();

		EAttribute CLOCK_ENABLE__ACTIVE_HIGH = AlbmemoryPackage.eINSTANCE.getClockEnable_ActiveHigh();

		EClass WRITE_ENABLE = AlbmemoryPackage.eINSTANCE.getWriteEnable();

		EAttribute WRITE_ENABLE__ACTIVE_HIGH = AlbmemoryPackage.eINSTANCE.getWriteEnable_ActiveHigh();

		EClass OUTPUT_ENABLE = AlbmemoryPackage.eINSTANCE.getOutputEnable();

		EAttribute OUTPUT_ENABLE__HAS_OE = AlbmemoryPackage.eINSTANCE.getOutputEnable_HasOE();

		EAttribute OUTPUT_ENABLE__PORT_NAME = AlbmemoryPackage.eINSTANCE.getOutputEnable_PortName();

		EAttribute OUTPUT_ENABLE__ACTIVE_HIGH = AlbmemoryPackage.eINSTANCE.getOutputEnable_ActiveHigh();

		/**
		 * Closes the literals with the enum, matching classifier ID 11.
		 */
		EEnum PORT_TYPE = AlbmemoryPackage.eINSTANCE.getPortType();

	}

}
