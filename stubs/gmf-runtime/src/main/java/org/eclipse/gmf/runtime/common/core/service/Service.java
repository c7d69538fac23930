// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.core.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/** Consults the providers registered at one extension point, highest Priority first. */
public abstract class Service {
	private static final List<String> PRIORITIES = Arrays.asList("Highest", "High", "Medium", "Low", "Lowest");
	private final String extensionPoint;
	private List<IProvider> providers;

	protected Service(String extensionPoint) {
		this.extensionPoint = extensionPoint;
	}

	protected synchronized List<IProvider> getProviders() {
		if (providers == null) {
			providers = new ArrayList<IProvider>();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			if (registry == null)
				return providers;
			List<IConfigurationElement> elements = new ArrayList<IConfigurationElement>(
					Arrays.asList(registry.getConfigurationElementsFor(extensionPoint)));
			elements.sort(Comparator.comparingInt(Service::priority));
			for (IConfigurationElement element : elements) {
				try {
					// Every provider class is loaded here at first use, and any Policy child
					// element is ignored; GMF's Service checks a provider's policy before loading
					// its class.
					providers.add((IProvider) element.createExecutableExtension("class"));
				} catch (CoreException | ClassCastException e) {
					e.printStackTrace();
				}
			}
		}
		return providers;
	}

	private static int priority(IConfigurationElement element) {
		IConfigurationElement[] p = element.getChildren("Priority");
		int i = p.length == 0 ? -1 : PRIORITIES.indexOf(p[0].getAttribute("name"));
		return i < 0 ? 2 : i;
	}

	protected IProvider getProvider(IOperation operation) {
		for (IProvider provider : getProviders()) {
			if (provider.provides(operation))
				return provider;
		}
		return null;
	}

	public boolean provides(IOperation operation) {
		return getProvider(operation) != null;
	}
}
