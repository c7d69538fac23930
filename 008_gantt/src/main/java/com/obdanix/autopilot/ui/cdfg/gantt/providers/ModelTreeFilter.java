/*
 * Wraps another model tree and keeps its root and parent links unchanged, but drops the children
 * that the subclass's accept rejects. A null or empty child list is returned as it is; otherwise a
 * new list holding only the accepted children is built, and the adapted list is left as it was.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ModelTreeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelTreeFilter<T> extends ModelTreeAdapter<T> {

	public ModelTreeFilter(IModelTree<T> adapted) {
		super(adapted);
	}

	@Override
	protected T adaptRoot(T treeRoot) {
		return treeRoot;
	}

	@Override
	protected List<T> adaptChildren(T parent, List<T> children) {
		if (children == null || children.isEmpty()) {
			return children;
		} else {
			List<T> result = new ArrayList<T>();
			for (T child : children) {
				if (accept(child)) {
					result.add(child);
				}
			}
			return result;
		}
	}

	@Override
	protected T adaptParent(T child, T parent) {
		return parent;
	}

	protected abstract boolean accept(T child);
}
