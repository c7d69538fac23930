/*
 * Supplies a table viewer's rows from its input: a collection is copied to a new array, an array
 * is used as it is, and any other input, null included, gives no rows. It keeps no state, so
 * dispose and inputChanged do nothing.
 */
package com.obdanix.autopilot.ui.common.treeviewer;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of a table viewer whose input is a collection or an array.
 */
public class AutoPilotCommonTableViewerContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection)
			return ((Collection<?>) inputElement).toArray();
		if (inputElement instanceof Object[])
			return (Object[]) inputElement;
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
