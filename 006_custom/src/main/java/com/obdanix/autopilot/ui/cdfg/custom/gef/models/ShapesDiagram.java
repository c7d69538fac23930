/*
 * Keeps the shapes of a design viewer in the order they were added; it stands for no CDFG object,
 * so getCdfgObject always returns null.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;

import java.util.ArrayList;
import java.util.List;

/**
 * Contents of a design viewer: its shapes.
 */
public class ShapesDiagram extends ModelElement {

	private static final long serialVersionUID = 1L;

	private List<Shape> children = new ArrayList<Shape>();

	public void addChild(Shape s) {
		children.add(s);
	}

	/**
	 * Hands out the list itself rather than a copy, so changes made through it show in the
	 * diagram.
	 */
	public List<Shape> getChildren() {
		return children;
	}

	@Override
	public CdfgObj getCdfgObject() {
		return null;
	}
}
