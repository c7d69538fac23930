/*
 * An FPGA library configuration that inherits family, device, package and speed unchanged. It only
 * reports ALTERA_LIBRARY_CONFIGURE from eStaticClass, which reflective callers see as its class.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.AlteraLibraryConfigure;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;

import org.eclipse.emf.ecore.EClass;

public class AlteraLibraryConfigureImpl extends FPGALibraryConfigureImpl implements AlteraLibraryConfigure {
	protected AlteraLibraryConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.ALTERA_LIBRARY_CONFIGURE;
	}

} //AlteraLibraryConfigureImpl
