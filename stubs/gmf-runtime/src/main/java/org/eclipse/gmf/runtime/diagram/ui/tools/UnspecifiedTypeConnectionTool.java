// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.tools.ConnectionCreationTool;

/** Creates a connection of one of the given element types; the request's object type is that list. */
public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {
	public UnspecifiedTypeConnectionTool(List elementTypes) {
		super(UnspecifiedTypeCreationTool.factory(elementTypes));
	}
}
