/*
 * A port identified by a string id, unlike the int ids elsewhere in the model, holding a raw list
 * of node ids exposed by a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ObdaNixPort extends EObject {
	String getId();

	void setId(String value);

	EList getNodeIds();
}
