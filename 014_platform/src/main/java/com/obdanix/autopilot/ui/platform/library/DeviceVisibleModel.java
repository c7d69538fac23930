/*
 * Bundles the composites used to show platform device choices with two flags: whether the page is
 * a wizard and whether the project is new. AutoPilotPlatformOperation shows or hides
 * deviceComposite and lays out rightCompo again; the stack layout and the Xilinx and Altera
 * composites are only stored here.
 */
package com.obdanix.autopilot.ui.platform.library;

import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 *
 * Model to indicate whether to show the platform widgets
 */
public class DeviceVisibleModel {
	private Composite deviceComposite;
	private StackLayout stackLayout;
	private Composite rightCompo;
	private Composite xilinxCompo;
	private Composite alteraCompo;
	private boolean isWizard;
	private boolean isNewProject;
	
	/**
	 * The parameter order (rightCompo before stackLayout, xilinxCompo before alteraCompo) differs
	 * from the field order, so callers must follow the parameter list.
	 */
	public DeviceVisibleModel(Composite deviceComposite,Composite rightCompo,StackLayout stackLayout,Composite xilinxCompo,Composite alteraCompo,boolean isWizard,boolean isNewProject){
		this.deviceComposite=deviceComposite;
		this.rightCompo=rightCompo;
		this.stackLayout=stackLayout;
		this.alteraCompo=alteraCompo;
		this.xilinxCompo=xilinxCompo;
		this.isWizard=isWizard;
		this.isNewProject=isNewProject;
	}
	public Composite getDeviceComposite() {
		return deviceComposite;
	}

	public Composite getRightCompo() {
		return rightCompo;
	}

	public StackLayout getStackLayout() {
		return stackLayout;
	}

	public Composite getXilinxCompo() {
		return xilinxCompo;
	}

	public Composite getAlteraCompo() {
		return alteraCompo;
	}

	public boolean isWizard() {
		return isWizard;
	}

	public boolean isNewProject() {
		return isNewProject;
	}
	
}
