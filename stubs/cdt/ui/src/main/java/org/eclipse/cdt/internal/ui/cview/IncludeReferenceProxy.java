package org.eclipse.cdt.internal.ui.cview;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.IIncludeReference;

/** Stands in for CDT UI's node of one include path under the "Includes" node; its children are the path's files. */
public class IncludeReferenceProxy {
	private final IIncludeReference reference;

	public IncludeReferenceProxy(IIncludeReference reference) {
		this.reference = reference;
	}

	public IIncludeReference getReference() {
		return reference;
	}

	public Object[] getChildren(Object o) {
		try {
			return reference.getChildren();
		} catch (CModelException e) {
			CCorePlugin.log(e);
			return new Object[0];
		}
	}
}
