package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import com.obdanix.autopilot.ui.cdfg.CdfgObj;

import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A connection between any two {@link Shape}s.
 */
public class Connection extends ModelElement {
	/**
	 * Line style codes. setLineStyle accepts only these two values, compared by value after
	 * unboxing.
	 */
	public static final Integer SOLID_CONNECTION = new Integer(1);
	public static final Integer DASHED_CONNECTION = new Integer(2);

	public static final String LINESTYLE_PROP = "LineStyle";

	/**
	 * Shared by all connections. The combo lists Solid at index 0 and Dashed at index 1, and the
	 * property getter and setter rely on that order.
	 */
	private static final IPropertyDescriptor[] descriptors = new IPropertyDescriptor[1];

	private static final String SOLID_STR = "Solid";
	private static final String DASHED_STR = "Dashed";
	static {
		descriptors[0] = new ComboBoxPropertyDescriptor(
				LINESTYLE_PROP,
				LINESTYLE_PROP,
				new String[] { SOLID_STR, DASHED_STR });
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Tracks whether both ends hold this connection, so disconnect and reconnect() never remove or
	 * add it twice.
	 */
	private boolean isConnected;

	/**
	 * Starts solid (1) without firing a change event.
	 */
	private int lineStyle = 1;

	private Shape source, target;

	private int lineWidth = 1;

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * The array is stored and returned as is, not copied.
	 */
	private double[] endpoints;

	private CdfgObj sourceObj, sinkObj;

	public CdfgObj getSourceObj() {
		return sourceObj;
	}

	public void setSourceObj(CdfgObj sourceObj) {
		this.sourceObj = sourceObj;
	}

	public CdfgObj getSinkObj() {
		return sinkObj;
	}

	public void setSinkObj(CdfgObj sinkObj) {
		this.sinkObj = sinkObj;
	}

	/**
	 * Constructs a Connection between source and target.
	 */
	public Connection(Shape source, Shape target) {
		// Throws IllegalArgumentException if either end is null or both ends are the same shape.
		reconnect(source, target);
	}

	/**
	 * Disconnects this Connection from the source and target.
	 */
	public void disconnect() {
		if (isConnected) {
			source.removeConnection(this);
			target.removeConnection(this);
			isConnected = false;
		}
	}

	public int getLineStyle() {
		return lineStyle;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return descriptors;
	}

	/**
	 * Returns the combo box index for the line style: 1 for dashed, 0
	 * otherwise.
	 */
	@Override
	public Object getPropertyValue(Object id) {
		if (id.equals(LINESTYLE_PROP)) {
			// getLineStyle returns an int, so the Integer constant is unboxed and compared by
			// value.
			if (getLineStyle() == DASHED_CONNECTION)
				return new Integer(1);
			else
				return new Integer(0);
		} else
			return super.getPropertyValue(id);
	}

	/**
	 * @return the source Shape
	 */
	public Shape getSource() {
		return source;
	}

	/**
	 * @return the target Shape
	 */
	public Shape getTarget() {
		return target;
	}

	/**
	 * Reconnects this Connection after disconnect()
	 */
	public void reconnect() {
		if (!isConnected) {
			source.addConnection(this);
			target.addConnection(this);
			isConnected = true;
		}
	}

	/**
	 * Reconnects this Connection from a new source to a new target
	 * 
	 * @param newSource
	 *            the new source
	 * @param newTarget
	 *            the new target
	 */
	public void reconnect(Shape newSource, Shape newTarget) {
		// Both ends must be set and a shape cannot connect to itself.
		if (newSource != null && newTarget != null && newSource != newTarget) {
			// Detach from the old ends before replacing them. During construction isConnected is
			// false, so this does nothing.
			disconnect();
			source = newSource;
			target = newTarget;
			// Registers with the new pair because disconnect cleared isConnected.
			reconnect();
		} else
			throw new IllegalArgumentException();
	}

	public void setLineStyle(int lineStyle) {
		if (lineStyle != Connection.SOLID_CONNECTION
				&& lineStyle != Connection.DASHED_CONNECTION)
			throw new IllegalArgumentException();
		this.lineStyle = lineStyle;
		// No old value is passed, only the new style as an Integer.
		firePropertyChange(LINESTYLE_PROP, null, new Integer(this.lineStyle));
	}

	/**
	 * Sets the line style from a combo box index: 1 selects dashed, anything
	 * else solid.
	 */
	@Override
	public void setPropertyValue(Object id, Object val) {
		if (id.equals(LINESTYLE_PROP)) {
			// Any value other than Integer 1, including null, selects solid.
			setLineStyle(new Integer(1).equals(val) ? DASHED_CONNECTION
					: SOLID_CONNECTION);
		} else
			super.setPropertyValue(id, val);
	}

	@Override
	public CdfgObj getCdfgObject() {

		// A connection has no CDFG object behind it, so callers must handle null.
		return null;
	}

	public double[] getEndpoints() {
		return endpoints;
	}

	public void setEndpoints(double[] endpoints) {
		this.endpoints = endpoints;
	}
}
