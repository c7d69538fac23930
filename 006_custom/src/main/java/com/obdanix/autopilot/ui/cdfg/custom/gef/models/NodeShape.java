/*
 * Diagram model for a process node. It wraps a CdfgNode and an MDfPipeProcess and adds a name, a
 * display prefix, a top-level flag and an optional HardwareInfoModel. Both constructors fix the
 * size at 126 x 144. The icon comes from the image key "cdfg_nodes_image", and getCdfgObject
 * exposes the CdfgNode.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.MDfPipeProcess;
import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Image;

public class NodeShape extends Shape {

	private static final long serialVersionUID = -2099507343391800533L;

	private String name;

	private CdfgNode cdfgNode;

	/**
	 * Defaults to false; this class only stores the flag and never reads it itself.
	 */
	private boolean isTopLevelViewer = false;

	public NodeShape() {
		setSize(new Dimension(WIDTH, HEIGHT));
	}

	public boolean isTopLevelViewer() {
		return isTopLevelViewer;
	}

	public void setTopLevelViewer(boolean isTopLevelViewer) {
		this.isTopLevelViewer = isTopLevelViewer;
	}

	public HardwareInfoModel getHardwareInfoModel() {
		return hardwareInfoModel;
	}

	public void setHardwareInfoModel(HardwareInfoModel hardwareInfoModel) {
		this.hardwareInfoModel = hardwareInfoModel;
	}

	/**
	 * Stays null until setHardwareInfoModel runs, so callers must check it before reading values
	 * such as getLUT.
	 */
	private HardwareInfoModel hardwareInfoModel;

	public MDfPipeProcess getProcess() {
		return process;
	}

	private String prefix = "";

	private MDfPipeProcess process;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setProcess(MDfPipeProcess process) {
		this.process = process;
	}

	public CdfgNode getCdfgNode() {
		return cdfgNode;
	}

	public void setCdfgNode(CdfgNode cdfgNode) {
		this.cdfgNode = cdfgNode;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unlike ChannelShape's named constructor, this one also sets the size, so both NodeShape
	 * constructors give 126 x 144.
	 */
	public NodeShape(String name) {
		super();
		setSize(new Dimension(WIDTH, HEIGHT));
		this.name = name;
	}

	@Override
	public Image getIcon() {
		return AutoPilotCustomImages.getImage("cdfg_nodes_image");
	}

	@Override
	public Dimension getSize() {
		return super.getSize();
	}

	public static final int WIDTH = 126;
	public static final int HEIGHT = 144;
	/**
	 * Returns the CdfgNode, not the process, and is null until setCdfgNode has been called.
	 */
	@Override
	public CdfgObj getCdfgObject() {
		return this.cdfgNode;
	}
}
