/*
 * Orders navigator entries by category before label. Items use their view's visual ID, and
 * anything else, such as a group, uses the fixed value 5003. For example, an item with visual ID
 * 1001 sorts ahead of every group.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.navigator;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

public class DatapathNavigatorSorter extends ViewerSorter {

	private static final int GROUP_CATEGORY = 5003;

	public int category(Object element) {
		if (element instanceof DatapathNavigatorItem) {
			DatapathNavigatorItem item = (DatapathNavigatorItem) element;
			return DatapathVisualIDRegistry.getVisualID(item.getView());
		}
		// Every non-item element shares this one category, so groups are ordered among themselves
		// by their labels.
		return GROUP_CATEGORY;
	}

}
