/*
 * Creates function call model objects by class name through the inherited create: a
 * TopModuleFunction, its FunctionCallee entries and their Port objects. The nested Impl classes
 * back each interface with a dynamic EMF object. No Impl is declared for AbstractFunctionModel, so
 * only its two subtypes are created here.
 */
package com.obdanix.autopilot.ui.models.functioncall;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the function call model (syn/report/.fc.xml). */
public class FunctioncallFactory extends ModelFactory {

	public static final FunctioncallFactory eINSTANCE = new FunctioncallFactory();

	private FunctioncallFactory() {
		super(() -> FunctioncallPackage.eINSTANCE);
	}

	public TopModuleFunction createTopModuleFunction() {
		return create("TopModuleFunction");
	}

	public FunctionCallee createFunctionCallee() {
		return create("FunctionCallee");
	}

	public Port createPort() {
		return create("Port");
	}

	public static class TopModuleFunctionImpl extends DynamicEObjectImpl implements TopModuleFunction {
	}

	public static class FunctionCalleeImpl extends DynamicEObjectImpl implements FunctionCallee {
	}

	public static class PortImpl extends DynamicEObjectImpl implements Port {
	}
}
