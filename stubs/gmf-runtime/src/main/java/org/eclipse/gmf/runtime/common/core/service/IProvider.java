// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.core.service;

/** A provider registered with a service through an extension point. */
public interface IProvider {
	boolean provides(IOperation operation);

	void addProviderChangeListener(IProviderChangeListener listener);

	void removeProviderChangeListener(IProviderChangeListener listener);
}
