/*
 * The function call model as a singleton, built from its factory, four interfaces and the two
 * enums.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import com.obdanix.autopilot.ui.models.ModelPackage;

/** The function call model (syn/report/.fc.xml). */
public class FunctioncallPackage extends ModelPackage {

	public static final String eNS_URI = "http://www.obdanix.com/autopilot/functioncall";

	public static final FunctioncallPackage eINSTANCE = new FunctioncallPackage();

	private FunctioncallPackage() {
		// The third argument here is "call parent", the names of the two function-to-function list
		// features; the other models pass an empty string.
		super("functioncall", eNS_URI, FunctioncallFactory.eINSTANCE, "call parent",
				AbstractFunctionModel.class, TopModuleFunction.class, FunctionCallee.class, Port.class,
				Direction.class, IfType.class);
	}
}
