/*
 * Flattens an SWT tree into a list of all its items at any depth, in pre-order, so each item is
 * followed by all its descendants before its next sibling.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class AutoPilotDataPathUtil {

	public static List<TreeItem> getAllTreeItems(Tree tree) {
		List<TreeItem> result = new ArrayList<TreeItem>();
		
		computeAllTreeItems(result, tree.getItems());
		
		return result;
	}
	
	private static void computeAllTreeItems(List<TreeItem> result, TreeItem[] items) {
		for (TreeItem item : items) {
			result.add(item);
			computeAllTreeItems(result, item.getItems());
		}
	}
}
