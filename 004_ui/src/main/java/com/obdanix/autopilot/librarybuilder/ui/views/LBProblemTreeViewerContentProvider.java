/*
 * Feeds the problem tree: a List input gives the root nodes, and each IProblemModel supplies its
 * children. getParent always returns null, so the viewer cannot walk up from a message to its
 * project.
 */
package com.obdanix.autopilot.librarybuilder.ui.views;

import java.util.List;

import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content of the problem view: the input is the list of project nodes.
 */
public class LBProblemTreeViewerContentProvider implements ITreeContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		return inputElement instanceof List ? ((List<?>) inputElement).toArray() : new Object[0];
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		return ((IProblemModel) parentElement).getChildren().toArray();
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// Computed from the children list, so a node with an empty list shows no expand arrow.
		return !((IProblemModel) element).getChildren().isEmpty();
	}

	@Override
	public void dispose() {
	}

	/**
	 * Repeated messages are equal entries, so the viewer is told to keep its rows apart by identity.
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		((StructuredViewer) viewer).setComparer(new IElementComparer() {
			// The cast above requires the viewer to be a StructuredViewer.
			public boolean equals(Object a, Object b) {
				return a == b;
			}

			// Must agree with the identity equals above, so the element's own hashCode is never
			// used.
			public int hashCode(Object element) {
				return System.identityHashCode(element);
			}
		});
	}
}
