/*
 * A concrete FSM condition object that adds no state of its own, inheriting everything from
 * FSMObjectImpl, and only reports its metaclass to EMF.
 */
package com.obdanix.autopilot.ui.cdfg.impl;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.FSMCondition;

import org.eclipse.emf.ecore.EClass;

public class FSMConditionImpl extends FSMObjectImpl implements FSMCondition {
	protected FSMConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CdfgPackage.Literals.FSM_CONDITION;
	}

} //FSMConditionImpl
