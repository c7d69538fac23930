/*
 * Xilinx library configuration object that adds no state of its own and inherits every attribute
 * and behaviour from the FPGA configuration, changing only the model class it reports.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.XilinxLibraryConfigure;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Xilinx Library Configure</b></em>'.
 */
public class XilinxLibraryConfigureImpl extends FPGALibraryConfigureImpl implements XilinxLibraryConfigure {
	protected XilinxLibraryConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reporting this class makes LibrarybuilderSwitch try caseXilinxLibraryConfigure first,
		// then the FPGA case, then the library case.
		return LibrarybuilderPackage.Literals.XILINX_LIBRARY_CONFIGURE;
	}

} //XilinxLibraryConfigureImpl
