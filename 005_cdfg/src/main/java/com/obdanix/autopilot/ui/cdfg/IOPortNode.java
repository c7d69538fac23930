/*
 * A named port whose contents are a raw list, exposed by a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface IOPortNode extends EObject {
	String getName();

	void setName(String value);

	EList getContents();
}
