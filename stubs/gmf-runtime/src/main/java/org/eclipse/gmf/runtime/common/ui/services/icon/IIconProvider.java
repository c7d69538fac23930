// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.swt.graphics.Image;

/** Provides icons for model elements (extension point ...common.ui.services.iconProviders). */
public interface IIconProvider extends IProvider {
	Image getIcon(IAdaptable hint, int flags);
}
