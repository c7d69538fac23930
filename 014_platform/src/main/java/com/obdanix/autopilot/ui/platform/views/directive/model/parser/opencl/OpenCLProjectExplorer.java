/*
 * A common navigator view that attaches a ResourceToItemsMapper to its viewer once the standard
 * controls exist. It also holds a root mode number, starting at 1, that callers can set and read.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser.opencl;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.internal.navigator.resources.ResourceToItemsMapper;
import org.eclipse.ui.navigator.CommonNavigator;

public class OpenCLProjectExplorer extends CommonNavigator {

	@Override
	public void createPartControl(Composite aParent) {
		super.createPartControl(aParent);
		// The viewer is created by the superclass call, so the mapper can only be attached after
		// it.
		getCommonViewer().setMapper(new ResourceToItemsMapper(getCommonViewer()));
	}

	public static String ID = "com.obdanix.autopilot.ui.platform.view.OpenCLProjectExplorer";

	public void setRootMode(int mode) {
		rootMode = mode;
	}

	public int getRootMode() {
		return rootMode;
	}

	private int rootMode = 1;
}
