/*
 * Configures a table viewer for vendors in its constructor: content comes from the shared table
 * content provider, labels are VendorModel names, and there is no header and no grid lines.
 */
package com.obdanix.autopilot.ui.platform.library;

import com.obdanix.autopilot.ui.common.treeviewer.AutoPilotCommonTableViewerContentProvider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Single-column list of VendorModel entries, shown by name.
 */
public class VendorTableViewer extends org.eclipse.jface.viewers.TableViewer {

	public VendorTableViewer(Composite parent) {
		super(parent);
		setContentProvider(new AutoPilotCommonTableViewerContentProvider());
		setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Non-vendor elements and null show as blank rows.
				return element instanceof VendorModel ? ((VendorModel) element).getName() : "";
			}
		});
		getTable().setHeaderVisible(false);
		getTable().setLinesVisible(false);
	}
}
