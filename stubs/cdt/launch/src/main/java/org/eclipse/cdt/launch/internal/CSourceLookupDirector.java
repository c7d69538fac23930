package org.eclipse.cdt.launch.internal;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;

/**
 * Stands in for CDT's source lookup director of C/C++ launches: it keeps a configuration's source lookup path
 * (its source containers, saved in the configuration as a memento). The stand-in's launches have no debug model
 * whose stack frames need source, so it has no lookup participants.
 */
public class CSourceLookupDirector extends AbstractSourceLookupDirector {
	/**
	 * CDT's director adds a C/C++ source lookup participant here.
	 */
	@Override
	public void initializeParticipants() {
	}
}
