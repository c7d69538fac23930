/*
 * The common shape of functions in the call model: a name, the EList of function models it calls,
 * and ELists of input and output Port objects, all read by feature name.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import com.obdanix.autopilot.ui.models.ModelObject;
import org.eclipse.emf.common.util.EList;

/** A function: its ports and the functions it calls. */
public interface AbstractFunctionModel extends ModelObject {
	default String getName() {
		return eGet("name");
	}

	default void setName(String value) {
		eSet("name", value);
	}

	default EList<AbstractFunctionModel> getCall() {
		return eGet("call");
	}

	default EList<Port> getInputPorts() {
		return eGet("inputPorts");
	}

	default EList<Port> getOutputPorts() {
		return eGet("outputPorts");
	}
}
