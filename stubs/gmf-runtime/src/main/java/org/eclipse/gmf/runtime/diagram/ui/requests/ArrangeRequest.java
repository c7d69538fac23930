// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.gef.Request;

/** Asks containers to lay out their parts; type "arrangeAllAction" arranges all their children. */
public class ArrangeRequest extends Request {
	private List partsToArrange;

	public ArrangeRequest(String type) {
		super(type);
	}

	public List getPartsToArrange() {
		return partsToArrange;
	}

	public void setPartsToArrange(List partsToArrange) {
		this.partsToArrange = partsToArrange;
	}
}
