/*
 * Synopsys library configuration object that adds no state of its own and inherits every attribute
 * and behaviour from the ASIC configuration, changing only the model class it reports.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;
import com.obdanix.autopilot.lb.model.librarybuilder.SynopsysLibraryConfigure;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Synopsys Library Configure</b></em>'.
 */
public class SynopsysLibraryConfigureImpl extends ASICLibraryConfigureImpl implements SynopsysLibraryConfigure {
	protected SynopsysLibraryConfigureImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reporting this class makes LibrarybuilderSwitch try caseSynopsysLibraryConfigure first,
		// then the ASIC case, then the library case.
		return LibrarybuilderPackage.Literals.SYNOPSYS_LIBRARY_CONFIGURE;
	}

} //SynopsysLibraryConfigureImpl
