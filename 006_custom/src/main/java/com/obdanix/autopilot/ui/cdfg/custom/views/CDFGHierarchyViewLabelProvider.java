/*
 * Labels hierarchy tree nodes: a region shows its mtag text with the region image, and a block
 * shows its block's name with the block image.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeBlockNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class CDFGHierarchyViewLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof CdfgHierarchyTreeRegionNode) {
			CdfgHierarchyTreeRegionNode treeNode = (CdfgHierarchyTreeRegionNode) element;
			return treeNode.getMtag();
		} else if (element instanceof CdfgHierarchyTreeBlockNode) {
			CdfgHierarchyTreeBlockNode treeNode = (CdfgHierarchyTreeBlockNode) element;
			return treeNode.getBlockNode().getName();
		}
		// Any other element gets this fixed text, and getImage gives it no image.
		return "no value";
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof CdfgHierarchyTreeRegionNode) {
			// Images are looked up by key, so these keys must match the ones AutoPilotCustomImages
			// registers.
			return AutoPilotCustomImages.getImage("region_node_image");
		} else if (element instanceof CdfgHierarchyTreeBlockNode) {
			return AutoPilotCustomImages.getImage("block_node_image");
		}
		return null;
	}
}
