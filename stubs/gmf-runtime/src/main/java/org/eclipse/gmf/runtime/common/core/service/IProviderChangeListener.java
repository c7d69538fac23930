// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.core.service;

/** Listens for changes of a provider. */
public interface IProviderChangeListener {
}
