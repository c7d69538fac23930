/*
 * A called function that also lists, under "parent", the function models that call it.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import org.eclipse.emf.common.util.EList;

/** A called function and its callers. */
public interface FunctionCallee extends AbstractFunctionModel {
	default EList<AbstractFunctionModel> getParent() {
		return eGet("parent");
	}
}
