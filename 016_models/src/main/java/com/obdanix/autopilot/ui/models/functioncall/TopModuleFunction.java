/*
 * The top function of the call model, adding a topModule string and the "callee" EList of
 * FunctionCallee to what AbstractFunctionModel holds.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import org.eclipse.emf.common.util.EList;

/** The top function; holds every function it calls, directly or not. */
public interface TopModuleFunction extends AbstractFunctionModel {
	default String getTopModule() {
		return eGet("topModule");
	}

	default void setTopModule(String value) {
		eSet("topModule", value);
	}

	default EList<FunctionCallee> getCallee() {
		return eGet("callee");
	}
}
