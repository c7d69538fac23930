/*
 * Exposes ExampleTreeNode children to the tree viewer, except that a node whose first child is a
 * project counts as a leaf, so an example folder is shown without its project entries.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ExampleContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}

	@Override
	public Object[] getElements(Object inputElement) {
		ExampleTreeNode n = (ExampleTreeNode) inputElement;
		if (n.children.isEmpty()) {
			return n.children.toArray();
		} else {
			ExampleTreeNode fc = n.children.get(0);
			if (fc.isProject) {
				return new Object[0];
			}
			return n.children.toArray();
		}
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		// Children follow the same leaf rule as top-level elements.
		return getElements(parentElement);
	}

	@Override
	public Object getParent(Object element) {
		ExampleTreeNode n = (ExampleTreeNode) element;
		return n.parent;
	}

	@Override
	public boolean hasChildren(Object element) {
		ExampleTreeNode n = (ExampleTreeNode) element;
		if (n.children.isEmpty()) {
			return false;
		} else {
			ExampleTreeNode fc = n.children.get(0);
			if (fc.isProject) {
				return false;
			}
			return true;
		}
	}
}
