package com.obdanix.autopilot.lb.model.librarybuilder;

import com.obdanix.autopilot.lb.model.librarybuilder.impl.LibrarybuilderFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a
 * create method for each class of the model.
 * 
 * @see LibrarybuilderPackage
 */
public interface LibrarybuilderFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	LibrarybuilderFactory eINSTANCE = LibrarybuilderFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * 
	 * @return a new object of class '<em>Document Root</em>'.
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Component Configure</em>'.
	 * 
	 * @return a new object of class '<em>Component Configure</em>'.
	 */
	ComponentConfigure createComponentConfigure();

	/**
	 * Returns a new object of class '<em>Library Configure</em>'.
	 * 
	 * @return a new object of class '<em>Library Configure</em>'.
	 */
	LibraryConfigure createLibraryConfigure();

	/**
	 * Returns a new object of class '<em>ALB Object</em>'.
	 * 
	 * @return a new object of class '<em>ALB Object</em>'.
	 */
	ALBObject createALBObject();

	/**
	 * Returns a new object of class '<em>Component Item</em>'.
	 * 
	 * @return a new object of class '<em>Component Item</em>'.
	 */
	ComponentItem createComponentItem();

	/**
	 * Returns a new object of class '<em>FPGA Library Configure</em>'.
	 * 
	 * @return a new object of class '<em>FPGA Library Configure</em>'.
	 */
	FPGALibraryConfigure createFPGALibraryConfigure();

	/**
	 * Returns a new object of class '<em>Magma Library Configure</em>'.
	 * 
	 * @return a new object of class '<em>Magma Library Configure</em>'.
	 */
	MagmaLibraryConfigure createMagmaLibraryConfigure();

	/**
	 * Returns a new object of class '<em>Altera Library Configure</em>'.
	 * 
	 * @return a new object of class '<em>Altera Library Configure</em>'.
	 */
	AlteraLibraryConfigure createAlteraLibraryConfigure();

	/**
	 * Returns a new object of class '<em>Single User Lib Configuration</em>'.
	 * 
	 * @return a new object of class '<em>Single User Lib Configuration</em>'.
	 */
	SingleUserLibConfiguration createSingleUserLibConfiguration();

	/**
	 * Returns a new object of class '<em>Multi User Lib Configuration</em>'.
	 * 
	 * @return a new object of class '<em>Multi User Lib Configuration</em>'.
	 */
	MultiUserLibConfiguration createMultiUserLibConfiguration();

	/**
	 * Returns a new object of class '<em>ASIC Library Configure</em>'.
	 * 
	 * @return a new object of class '<em>ASIC Library Configure</em>'.
	 */
	ASICLibraryConfigure createASICLibraryConfigure();

	/**
	 * Returns a new object of class '<em>Synopsys Library Configure</em>'.
	 * 
	 * @return a new object of class '<em>Synopsys Library Configure</em>'.
	 */
	SynopsysLibraryConfigure createSynopsysLibraryConfigure();

	/**
	 * Returns a new object of class '<em>Xilinx Library Configure</em>'.
	 * 
	 * @return a new object of class '<em>Xilinx Library Configure</em>'.
	 */
	XilinxLibraryConfigure createXilinxLibraryConfigure();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 */
	LibrarybuilderPackage getLibrarybuilderPackage();

} // LibrarybuilderFactory
