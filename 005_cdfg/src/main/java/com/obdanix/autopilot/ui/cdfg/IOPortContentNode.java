/*
 * A named entry holding a raw list of node ids, exposed by a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface IOPortContentNode extends EObject {
	String getName();

	void setName(String value);

	EList getNodeIds();
}
