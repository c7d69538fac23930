/*
 * Groups the library checkbox table and the device, package and speed combos, so the Xilinx
 * listeners work on the same widgets. The device and package combos also carry their model lists
 * as widget data, in the same order as their items.
 */
package com.obdanix.autopilot.ui.platform.library;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.custom.CCombo;

public class XilinxDeviceGroupModel {

	private CheckboxTableViewer libraryTableViewer;
	
	private CCombo deviceCombo;
	
	private CCombo packageCombo;
	
	private CCombo speedCombo;

	
	
	public XilinxDeviceGroupModel(CheckboxTableViewer libraryTableViewer, CCombo deviceCombo, CCombo packageCombo,
			CCombo speedCombo) {
		this.libraryTableViewer = libraryTableViewer;
		this.deviceCombo = deviceCombo;
		this.packageCombo = packageCombo;
		this.speedCombo = speedCombo;
	}

	public CCombo getDeviceCombo() {
		return deviceCombo;
	}

	public CCombo getPackageCombo() {
		return packageCombo;
	}

	public CCombo getSpeedCombo() {
		return speedCombo;
	}

	public CheckboxTableViewer getLibraryTableViewer() {
		return libraryTableViewer;
	}

	
	
}
