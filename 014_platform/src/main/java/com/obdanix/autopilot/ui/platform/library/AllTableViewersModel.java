/*
 * Holds the platform selection area's three table viewers as one object. Two are plain table
 * viewers; the third is a checkbox table viewer whose checked rows are the chosen libraries.
 * AutoPilotPlatformOperation reads all three through the getters.
 */
package com.obdanix.autopilot.ui.platform.library;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TableViewer;

/**
 * 
 *
 * Contain the whole app platform viewers include
 */
public class AllTableViewersModel {
	private TableViewer vendorViewer;
	private TableViewer techViewer;
	private CheckboxTableViewer libraryViewer;

	public AllTableViewersModel(TableViewer vendorViewer,
			TableViewer techViewer, CheckboxTableViewer libraryViewer) {
		this.vendorViewer=vendorViewer;
		this.techViewer=techViewer;
		this.libraryViewer=libraryViewer;
	}
	public TableViewer getVendorViewer() {
		return vendorViewer;
	}

	public TableViewer getTechViewer() {
		return techViewer;
	}

	public CheckboxTableViewer getLibraryViewer() {
		return libraryViewer;
	}
}
