/*
 * Common base carrying an integer id, extended by the state, operation, transition and condition
 * types.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.ecore.EObject;

public interface FSMObject extends EObject {
	int getId();

	void setId(int value);
}
