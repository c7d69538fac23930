package com.obdanix.autopilot.lb.model.librarybuilder;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>User Lib
 * Configuration</b></em>'.
 */
public interface AbstractUserLibConfiguration extends EObject {
} // AbstractUserLibConfiguration
