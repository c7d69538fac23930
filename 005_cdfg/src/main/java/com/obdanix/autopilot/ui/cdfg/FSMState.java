/*
 * An FSMObject holding a raw list of operations, exposed by a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;

public interface FSMState extends FSMObject {
	EList getOperations();
}
