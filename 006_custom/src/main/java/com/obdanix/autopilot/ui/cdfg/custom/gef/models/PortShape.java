/*
 * Model for a port shape. It wraps the CdfgPort given at construction, which has no setter, and
 * adds a prefix, a top-level flag and an optional RTL port model. getSize works out the size from
 * the flag on every call instead of using a stored size.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.CdfgPort;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Image;

public class PortShape extends Shape {

	private static final long serialVersionUID = -1629946096862754667L;

	public static final int WIDTH = 72;
	public static final int HEIGHT = 21;

	public HardwareRTLPortModel getRtlPortModel() {
		return rtlPortModel;
	}

	public void setRtlPortModel(HardwareRTLPortModel rtlPortModel) {
		this.rtlPortModel = rtlPortModel;
	}

	/**
	 * Stays null until setRtlPortModel is called.
	 */
	private HardwareRTLPortModel rtlPortModel;

	private CdfgPort CdfgPort;

	public boolean isTopLevelViewer() {
		return isTopLevelViewer;
	}

	public void setTopLevelViewer(boolean isTopLevelViewer) {
		this.isTopLevelViewer = isTopLevelViewer;
	}

	private boolean isTopLevelViewer = false;

	private String prefix = "";

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public CdfgPort getCdfgPort() {
		return CdfgPort;
	}

	public PortShape(CdfgPort CdfgPort) {
		super();
		this.CdfgPort = CdfgPort;
	}

	@Override
	public Image getIcon() {
		return AutoPilotCustomImages.getImage("region_node_image");
	}

	@Override
	public Dimension getSize() {
		// For example, after setTopLevelViewer(true) getSize returns 80 x 55 no matter what
		// setSize stored; with the default false it returns 72 x 25. A new Dimension is built on
		// each call.
		if (isTopLevelViewer) {
			return new Dimension(80, 55);
		} else {
			return new Dimension(72, 25);
		}
	}

	@Override
	public CdfgObj getCdfgObject() {
		return this.CdfgPort;
	}
}
