package com.obdanix.autopilot.ui.datapath.datapath.impl;

import com.obdanix.autopilot.ui.datapath.datapath.DatapathPackage;
import com.obdanix.autopilot.ui.datapath.datapath.InputPort;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Input Port</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class InputPortImpl extends DataPathPortImpl implements InputPort {
	protected InputPortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DatapathPackage.Literals.INPUT_PORT;
	}

} //InputPortImpl
