/*
 * Links states by integer in and out ids rather than FSMState references, and holds an
 * FSMCondition reference.
 */
package com.obdanix.autopilot.ui.cdfg;

public interface FSMTransition extends FSMObject {
	int getInState();

	void setInState(int value);

	int getOutState();

	void setOutState(int value);

	FSMCondition getCondition();

	void setCondition(FSMCondition value);
}
