/*
 * Diagram model for a pipe channel. It holds a name, a CdfgNode, an MDfPipeChannel and a display
 * prefix. It has no icon, since getIcon returns null, and it exposes the CdfgNode through
 * getCdfgObject for code that handles generic shapes.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.MDfPipeChannel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Image;

public class ChannelShape extends Shape {

	private static final long serialVersionUID = 1L;

	private String name;

	private CdfgNode cdfgNode;

	private MDfPipeChannel channel;

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	/**
	 * The prefix starts as an empty string, so getPrefix returns null only after setPrefix(null).
	 */
	private String prefix = "";

	/**
	 * The no-argument constructor fixes the size at WIDTH x HEIGHT, which is 108 x 108.
	 */
	public ChannelShape() {
		setSize(new Dimension(WIDTH, HEIGHT));
	}

	public MDfPipeChannel getChannel() {
		return channel;
	}

	public void setChannel(MDfPipeChannel channel) {
		this.channel = channel;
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

	public ChannelShape(String name) {
		super();
		this.name = name;
	}

	@Override
	public Image getIcon() {
		return null;
	}

	@Override
	public Dimension getSize() {
		return super.getSize();
	}

	public static final int WIDTH = 108;
	public static final int HEIGHT = 108;
	/**
	 * Returns the CdfgNode, not the channel, so the result is null until setCdfgNode has been
	 * called.
	 */
	@Override
	public CdfgObj getCdfgObject() {
		return this.cdfgNode;
	}
}
