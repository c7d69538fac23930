/*
 * Container for a state machine's raw lists of states and transitions, exposed by getters only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FSM extends EObject {
	EList getStates();

	EList getTransitions();
}
