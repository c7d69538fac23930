/*
 * Creates start-up configuration objects by class name through the inherited create method. The
 * nested Impl classes give each model interface a dynamic EMF object, and that object carries the
 * interfaces' default accessors.
 */
package com.obdanix.autopilot.ui.models.StartupConfiguration;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the start-up configuration model (.StartupConfiguration.xml). */
public class StartupConfigurationFactory extends ModelFactory {

	public static final StartupConfigurationFactory eINSTANCE = new StartupConfigurationFactory();

	private StartupConfigurationFactory() {
		// The package is handed over as a supplier rather than read here, because the package
		// singleton's constructor reads this factory's eINSTANCE in turn.
		super(() -> StartupConfigurationPackage.eINSTANCE);
	}

	public StartupParameters createStartupParameters() {
		return create("StartupParameters");
	}

	public Parameter createParameter() {
		return create("Parameter");
	}

	public static class StartupParametersImpl extends DynamicEObjectImpl implements StartupParameters {
	}

	public static class ParameterImpl extends DynamicEObjectImpl implements Parameter {
	}
}
