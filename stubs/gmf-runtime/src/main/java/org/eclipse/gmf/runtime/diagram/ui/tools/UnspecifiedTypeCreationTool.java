// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;

/** Creates an element of one of the given element types; the request's object type is that list. */
public class UnspecifiedTypeCreationTool extends CreationTool {
	public UnspecifiedTypeCreationTool(List elementTypes) {
		super(factory(elementTypes));
	}

	static CreationFactory factory(final List elementTypes) {
		return new CreationFactory() {
			// Always null, so no object is made here; GMF's tool builds a
			// CreateUnspecifiedTypeRequest for its element types.
			public Object getNewObject() {
				return null;
			}

			public Object getObjectType() {
				return elementTypes;
			}
		};
	}
}
