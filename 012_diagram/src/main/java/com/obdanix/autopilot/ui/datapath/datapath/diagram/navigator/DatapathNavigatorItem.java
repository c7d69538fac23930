/*
 * An immutable navigator node that wraps one notation View and leaves its parent to the base item.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.navigator;

import org.eclipse.gmf.runtime.notation.View;

/**
 * A navigator entry showing a view of a datapath diagram.
 */
public class DatapathNavigatorItem extends DatapathAbstractNavigatorItem {

	private final View myView;

	public DatapathNavigatorItem(View view, Object parent) {
		super(parent);
		myView = view;
	}

	public View getView() {
		return myView;
	}
}
