/*
 * Describes the library builder metamodel: its name, namespace URI and prefix, one shared package
 * instance, and accessors for every class, attribute, reference and enum in the model. Model
 * objects return the constants in Literals from eStaticClass, which ties each object to its
 * metadata.
 */
package com.obdanix.autopilot.lb.model.librarybuilder;

import com.obdanix.autopilot.lb.model.librarybuilder.impl.LibrarybuilderPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface LibrarybuilderPackage extends EPackage {
	String eNAME = "librarybuilder";

	String eNS_URI = "http://www.obdanix.com/librarybuilder";

	String eNS_PREFIX = "alb";

	/**
	 * Initialising this interface runs LibrarybuilderPackageImpl.init(), so the first use of any
	 * constant here builds the shared package. Every accessor below is then called on that one
	 * instance.
	 */
	LibrarybuilderPackage eINSTANCE = LibrarybuilderPackageImpl.init();

	EClass getDocumentRoot();

	EReference getDocumentRoot_ComponentConfigure();

	EReference getDocumentRoot_LibraryConfigure();

	EAttribute getDocumentRoot_Platform();

	EClass getComponentConfigure();

	EReference getComponentConfigure_Items();

	EClass getLibraryConfigure();

	EAttribute getLibraryConfigure_ApLibName();

	EClass getALBObject();

	EAttribute getALBObject_Id();

	EClass getComponentItem();

	EAttribute getComponentItem_Type();

	EAttribute getComponentItem_InputNumber();

	EAttribute getComponentItem_BitWidth();

	EClass getFPGALibraryConfigure();

	EAttribute getFPGALibraryConfigure_Family();

	EAttribute getFPGALibraryConfigure_Device();

	EAttribute getFPGALibraryConfigure_Package();

	EAttribute getFPGALibraryConfigure_Speed();

	EClass getMagmaLibraryConfigure();

	EClass getAlteraLibraryConfigure();

	EClass getAbstractUserLibConfiguration();

	EClass getSingleUserLibConfiguration();

	EAttribute getSingleUserLibConfiguration_LibFilePath();

	EClass getMultiUserLibConfiguration();

	EAttribute getMultiUserLibConfiguration_OutputLibName();

	EAttribute getMultiUserLibConfiguration_LibFileName();

	EClass getASICLibraryConfigure();

	EReference getASICLibraryConfigure_UserLibConfiguration();

	EClass getSynopsysLibraryConfigure();

	EClass getXilinxLibraryConfigure();

	EEnum getPlatformType();

	EEnum getModuleType();

	/**
	 * Returns the factory for model objects. The Impl constructors are protected, so code outside
	 * their package cannot create them with new.
	 */
	LibrarybuilderFactory getLibrarybuilderFactory();

	void createPackageContents();

	void initializePackageContents();

	/**
	 * Holds only the EClass constants, each read once from eINSTANCE when Literals is first used.
	 * Features and the two enums must still be fetched through the accessor methods above.
	 */
	interface Literals {
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EClass COMPONENT_CONFIGURE = eINSTANCE.getComponentConfigure();

		EClass LIBRARY_CONFIGURE = eINSTANCE.getLibraryConfigure();

		EClass ALB_OBJECT = eINSTANCE.getALBObject();

		EClass COMPONENT_ITEM = eINSTANCE.getComponentItem();

		EClass FPGA_LIBRARY_CONFIGURE = eINSTANCE.getFPGALibraryConfigure();

		EClass MAGMA_LIBRARY_CONFIGURE = eINSTANCE.getMagmaLibraryConfigure();

		EClass ALTERA_LIBRARY_CONFIGURE = eINSTANCE.getAlteraLibraryConfigure();

		EClass ABSTRACT_USER_LIB_CONFIGURATION = eINSTANCE.getAbstractUserLibConfiguration();

		EClass SINGLE_USER_LIB_CONFIGURATION = eINSTANCE.getSingleUserLibConfiguration();

		EClass MULTI_USER_LIB_CONFIGURATION = eINSTANCE.getMultiUserLibConfiguration();

		EClass ASIC_LIBRARY_CONFIGURE = eINSTANCE.getASICLibraryConfigure();

		EClass SYNOPSYS_LIBRARY_CONFIGURE = eINSTANCE.getSynopsysLibraryConfigure();

		EClass XILINX_LIBRARY_CONFIGURE = eINSTANCE.getXilinxLibraryConfigure();
	}

} // LibrarybuilderPackage
