/*
 * Read-only tree over nodes of type T, giving a root and child and parent navigation from any
 * node.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import java.util.List;

public interface IModelTree<T> {
	T getTreeRoot();
	boolean hasChildren(T node);
	List<T> getChildren(T node);
	T getParent(T node);
}
