/*
 * Abstract base for user library configurations with no features of its own. It only ties
 * instances to the ABSTRACT_USER_LIB_CONFIGURATION class; concrete subclasses supply the fields.
 */
package com.obdanix.autopilot.lb.model.librarybuilder.impl;

import com.obdanix.autopilot.lb.model.librarybuilder.AbstractUserLibConfiguration;
import com.obdanix.autopilot.lb.model.librarybuilder.LibrarybuilderPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class AbstractUserLibConfigurationImpl extends EObjectImpl implements AbstractUserLibConfiguration {
	protected AbstractUserLibConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibrarybuilderPackage.Literals.ABSTRACT_USER_LIB_CONFIGURATION;
	}

} //AbstractUserLibConfigurationImpl
