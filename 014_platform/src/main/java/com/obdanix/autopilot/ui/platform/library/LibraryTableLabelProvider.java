/*
 * Shows a LibraryModel by its name, and anything else, null included, as an empty string.
 */
package com.obdanix.autopilot.ui.platform.library;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels of the library table: the library name.
 */
public class LibraryTableLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return element instanceof LibraryModel ? ((LibraryModel) element).getName() : "";
	}
}
