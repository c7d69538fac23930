/*
 * Builds the figure for a design viewer connection from its Connection model: an arrow-headed
 * polyline whose width and dash style come from the model. When the model has route points, the
 * inner ones become absolute bendpoints. The two end points are left to the connection anchors.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Connection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/**
 * Edit part of a connection: an arrow from source to target, through the inner points of the
 * laid-out route when the connection has one.
 */
public class ConnectionEditPart extends AbstractConnectionEditPart {

	@Override
	protected void createEditPolicies() {
		// The endpoint policy gives a selected connection its handles at both ends.
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
	}

	@Override
	protected IFigure createFigure() {
		Connection conn = (Connection) getModel();
		PolylineConnection figure = new PolylineConnection();
		figure.setTargetDecoration(new PolygonDecoration());
		figure.setLineWidth(conn.getLineWidth());
		if (conn.getLineStyle() == Connection.DASHED_CONNECTION) {
			figure.setLineStyle(Graphics.LINE_DASH);
		}
		double[] ps = conn.getEndpoints();
		if (ps != null) {
			List<AbsoluteBendpoint> bends = new ArrayList<AbsoluteBendpoint>();
			// Skips the first and last x,y pair: with 8 values, i = 2 adds (ps[2], ps[3]), i = 4
			// adds (ps[4], ps[5]), and i = 6 stops because 9 is not below 8. The coordinates are
			// truncated to ints.
			for (int i = 2; i + 3 < ps.length; i += 2) {
				bends.add(new AbsoluteBendpoint((int) ps[i], (int) ps[i + 1]));
			}
			figure.setConnectionRouter(new BendpointConnectionRouter());
			figure.setRoutingConstraint(bends);
		}
		return figure;
	}
}
