/*
 * Feeds the outline tree: a List input gives the root nodes, and each element is an
 * OutlineAbstractModel whose children and parent answer the tree's questions.
 */
package com.obdanix.autopilot.librarybuilder.ui.outline;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content of the outline: the input is the list of root nodes.
 */
public class OutlineTreeViewerContentProvider implements ITreeContentProvider {

    public Object[] getElements(Object inputElement) {
        // A null or non-list input shows an empty tree instead of failing.
        return inputElement instanceof List ? ((List<?>) inputElement).toArray() : new Object[0];
    }

    public Object[] getChildren(Object parentElement) {
        return ((OutlineAbstractModel) parentElement).getChildren().toArray();
    }

    public Object getParent(Object element) {
        // Returns only the parent that was set on the node, which is what the viewer follows when
        // it walks up from an element.
        return ((OutlineAbstractModel) element).getParent();
    }

    public boolean hasChildren(Object element) {
        return !((OutlineAbstractModel) element).getChildren().isEmpty();
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
