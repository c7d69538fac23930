/*
 * Single-selection bordered table of LibraryBuilderLibModel rows, each showing a file's absolute
 * path next to a shared library icon. The content provider reads the input list, so rows come from
 * the list set as input at construction. Callers add to that list and refresh the viewer to show
 * new rows.
 */
package com.obdanix.autopilot.librarybuilder.ui.viewer;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;
import com.obdanix.autopilot.librarybuilder.ui.viewer.model.LibraryBuilderLibModel;
import com.obdanix.autopilot.librarybuilder.ui.viewer.providers.LibraryUITableContentProvider;

import java.util.ArrayList;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Table of library files; each row shows a file's path. Its input starts as an empty list that
 * callers add to.
 */
public class AutoPilotLibraryTableViewer extends TableViewer {

	public AutoPilotLibraryTableViewer(Composite parent) {
		super(parent, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		setContentProvider(new LibraryUITableContentProvider());
		setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// getLibFile must not return null; a relative file shows resolved against the
				// working directory.
				return ((LibraryBuilderLibModel) element).getLibFile().getAbsolutePath();
			}

			@Override
			public Image getImage(Object element) {
				return AutoPilotLibraryUIImage.getImage(AutoPilotLibraryUIImage.LIBRARY_TABLE_MODEL_IMAGE);
			}
		});
		// The input is an empty list rather than null, so getElements returns an array of rows
		// from the start.
		setInput(new ArrayList<LibraryBuilderLibModel>());
	}
}
