// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.Service;

/** Finds the parser of a hint among the registered parser providers. */
public class ParserService extends Service {
	private static final ParserService INSTANCE = new ParserService();

	private ParserService() {
		super("org.eclipse.gmf.runtime.common.ui.services.parserProviders");
	}

	public static ParserService getInstance() {
		return INSTANCE;
	}

	public IParser getParser(IAdaptable hint) {
		IParserProvider provider = (IParserProvider) getProvider(new GetParserOperation(hint));
		return provider == null ? null : provider.getParser(hint);
	}
}
