/*
 * Turns a List input into the table's rows as an array snapshot; any other input, including null,
 * gives no rows.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer.providers;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Rows of a table whose input is a list.
 */
public class LibraryUITableContentProvider implements IStructuredContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		return inputElement instanceof List ? ((List<?>) inputElement).toArray() : new Object[0];
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
