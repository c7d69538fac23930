/*
 * Supplies a JFace tree from IRegionTreeObject nodes. Given the flat node list, it returns only
 * the region whose trimmed id is "1" as the root. Children, parent and hasChildren are read
 * straight from each node.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.custom.views.models.CdfgHierarchyTreeRegionNode;
import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CDFGHierarchyViewContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		// Any element that is not an IRegionTreeObject throws ClassCastException.
		IRegionTreeObject treeObj = (IRegionTreeObject) parentElement;
		return treeObj.getChildren().toArray();
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// Input that is not an ArrayList, or that has no region with id "1", gives an empty tree;
		// when several regions match, only the first is returned.
		if (inputElement instanceof ArrayList) {
			ArrayList arrayList = (ArrayList) inputElement;
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				Object object = iterator.next();
				if (object instanceof CdfgHierarchyTreeRegionNode) {
					// find the top level node
					CdfgHierarchyTreeRegionNode node = (CdfgHierarchyTreeRegionNode) object;
					if (node.getId().trim().equals("1"))
						return new Object[] { node };
				}
			}
		}
		return new Object[] {};
	}

	@Override
	public Object getParent(Object element) {
		IRegionTreeObject treeObj = (IRegionTreeObject) element;
		return treeObj.getParent();
	}

	@Override
	public boolean hasChildren(Object element) {
		IRegionTreeObject treeObj = (IRegionTreeObject) element;
		return treeObj.hasChildren();
	}

}
