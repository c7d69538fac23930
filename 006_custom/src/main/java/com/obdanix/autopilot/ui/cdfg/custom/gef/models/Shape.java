/*
 * Design viewer box with a location, a size and the connections that start or end at it. Each
 * change fires a named property event, which ShapeEditPart listens for. Location and size are held
 * in objects of the shape's own and handed out only as copies, so callers can change them only
 * through the setters and their events.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.models;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Image;

/**
 * A box of the design viewers with its location, size and connections.
 */
public abstract class Shape extends ModelElement {

	private static final long serialVersionUID = 1L;

	public static final String LOCATION_PROP = "Shape.Location";
	public static final String SIZE_PROP = "Shape.Size";
	public static final String CONNECTIONS_PROP = "Shape.Connections";

	private Point location = new Point(0, 0);
	/**
	 * New shapes start at 0,0 with a size of 50 by 50.
	 */
	private Dimension size = new Dimension(50, 50);
	private List<Connection> sourceConnections = new ArrayList<Connection>();
	private List<Connection> targetConnections = new ArrayList<Connection>();

	public abstract Image getIcon();

	public Point getLocation() {
		return location.getCopy();
	}

	public void setLocation(Point location) {
		this.location.setLocation(location);
		// The old value is null, so PropertyChangeSupport always delivers the event, even when the
		// location did not change.
		firePropertyChange(LOCATION_PROP, null, location);
	}

	public Dimension getSize() {
		return size.getCopy();
	}

	public void setSize(Dimension size) {
		this.size.setSize(size);
		firePropertyChange(SIZE_PROP, null, size);
	}

	public List<Connection> getSourceConnections() {
		return sourceConnections;
	}

	public List<Connection> getTargetConnections() {
		return targetConnections;
	}

	/** Files the connection under the end this shape is; a connection is kept once. */
	void addConnection(Connection conn) {
		// A connection whose source is this shape goes to the source list, and any other goes to
		// the target list; a connection from this shape to itself lands only in the source list
		// here.
		List<Connection> list = conn.getSource() == this ? sourceConnections : targetConnections;
		// Adding a connection that is already listed changes nothing and fires no event.
		if (!list.contains(conn)) {
			list.add(conn);
			firePropertyChange(CONNECTIONS_PROP, null, conn);
		}
	}

	void removeConnection(Connection conn) {
		sourceConnections.remove(conn);
		targetConnections.remove(conn);
		// Fires even if the connection was in neither list.
		firePropertyChange(CONNECTIONS_PROP, conn, null);
	}
}
