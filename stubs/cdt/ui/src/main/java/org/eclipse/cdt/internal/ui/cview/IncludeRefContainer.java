package org.eclipse.cdt.internal.ui.cview;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.IIncludeReference;

/** Stands in for CDT UI's "Includes" node of a C project: one proxy per include path of the project. */
public class IncludeRefContainer {
	private final ICProject cproject;

	public IncludeRefContainer(ICProject cproject) {
		this.cproject = cproject;
	}

	public Object[] getChildren(Object o) {
		try {
			IIncludeReference[] refs = cproject.getIncludeReferences();
			Object[] children = new Object[refs.length];
			for (int i = 0; i < refs.length; i++)
				children[i] = new IncludeReferenceProxy(refs[i]);
			return children;
		} catch (CModelException e) {
			CCorePlugin.log(e);
			return new Object[0];
		}
	}
}
