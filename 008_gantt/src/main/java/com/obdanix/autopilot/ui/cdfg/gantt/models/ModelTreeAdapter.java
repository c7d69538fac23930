/*
 * Wraps another IModelTree, passes each query on to it and lets subclasses rewrite the root, the
 * child lists and the parents through three hooks. hasChildren goes through this class's
 * getChildren, so it follows the subclass's view and not the wrapped tree's.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.util.List;

public abstract class ModelTreeAdapter<T> implements IModelTree<T> {
	private IModelTree<T> adapted;
	
	protected abstract T adaptRoot(T root);
	protected abstract List<T> adaptChildren(T parent, List<T> children);
	protected abstract T adaptParent(T child, T parent);
	
	public ModelTreeAdapter(IModelTree<T> adapted) {
		this.adapted = adapted;
	}
	
	public IModelTree<T> getAdapted() {
		return adapted;
	}
	
	@Override
	public T getTreeRoot() {
		return adaptRoot(adapted.getTreeRoot());
	}

	@Override
	public boolean hasChildren(T parent) {
		// Uses the adapted list, so a node whose raw children a subclass filters out reports no
		// children.
		List<T> children = getChildren(parent);
		if (children == null || children.size() <= 0) {
			return false;
		}
		return true;
	}

	@Override
	public List<T> getChildren(T parent) {
		List<T> children = adapted.getChildren(parent);
		return adaptChildren(parent, children);
	}

	@Override
	public T getParent(T child) {
		// The hook gets both the child and its raw parent, so a subclass can walk further up.
		T p = adapted.getParent(child);
		return adaptParent(child, p);
	}
	
	public void printTree() {
		System.out.println("--------------------------");
		printTree(getTreeRoot(), 0);
		System.out.println("--------------------------");
	}
	
	/**
	 * Prints depth-first with two spaces of indent per level, using the adapted children.
	 */
	protected void printTree(T obj, int level) {
		for (int i = 0; i < level; ++i) {
			System.out.print("  ");
		}
		System.out.println(obj);
		List<T> list = getChildren(obj);
		if (list != null) {
			for (T child : list) {
				printTree(child, level + 1);
			}
		}
	}
}
