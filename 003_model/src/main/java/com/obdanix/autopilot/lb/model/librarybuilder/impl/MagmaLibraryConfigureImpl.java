/*
 * Concrete model object for a Magma library configuration: it adds no state, inherits everything
 * from ASICLibraryConfigureImpl, and only reports MAGMA_LIBRARY_CONFIGURE as its static class.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.MagmaLibraryConfigure;

import org.eclipse.emf.ecore.EClass;

public class MagmaLibraryConfigureImpl extends ASICLibraryConfigureImpl implements MagmaLibraryConfigure {
	protected MagmaLibraryConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.MAGMA_LIBRARY_CONFIGURE;
	}
}
