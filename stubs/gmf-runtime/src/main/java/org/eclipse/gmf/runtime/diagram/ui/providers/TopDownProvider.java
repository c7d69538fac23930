// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeProvider;

/** Base of layout providers registered at org.eclipse.gmf.runtime.diagram.ui.layoutProviders. */
public abstract class TopDownProvider implements ILayoutNodeProvider {
	/**
	 * Listeners are ignored here, while GMF's provider base keeps them and notifies them.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}
}
