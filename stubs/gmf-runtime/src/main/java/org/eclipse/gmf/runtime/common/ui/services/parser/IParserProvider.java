// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Provides parsers (extension point ...common.ui.services.parserProviders). */
public interface IParserProvider extends IProvider {
	IParser getParser(IAdaptable hint);
}
