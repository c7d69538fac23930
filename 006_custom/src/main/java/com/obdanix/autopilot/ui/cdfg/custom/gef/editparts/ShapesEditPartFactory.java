/*
 * Picks and builds the GEF edit part for each diagram model object. createEditPart asks
 * getPartForElement for a part, then stores the model object on that part with setModel.
 * getPartForElement tests the object's type in a fixed order and takes the first match. Node, port
 * and channel parts also receive their typed model through the constructor. Any unknown type, or
 * null, ends in a RuntimeException.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.editparts;

import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ChannelShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Connection;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.NodeShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.PortShape;
import com.obdanix.autopilot.ui.cdfg.custom.gef.models.ShapesDiagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class ShapesEditPartFactory implements EditPartFactory {
	/**
	 * setModel runs after construction, so DiagramEditPart and ConnectionEditPart, which are built
	 * without arguments, still get their model; the context argument is ignored.
	 */
	public EditPart createEditPart(EditPart context, Object modelElement) {
		// get EditPart for model element
		EditPart part = getPartForElement(modelElement);

		// store model element in EditPart
		part.setModel(modelElement);

		return part;
	}

	/**
	 * Maps an object to an EditPart.
	 * 
	 * @throws RuntimeException
	 *             if no match was found (programming error)
	 */
	private EditPart getPartForElement(Object modelElement) {
		if (modelElement instanceof ShapesDiagram)
			return new DiagramEditPart();
		if (modelElement instanceof NodeShape)
			return new ScheduleViewerNodeEditPart((NodeShape) modelElement);
		if (modelElement instanceof PortShape)
			return new ScheduleViewerPortEditPart((PortShape) modelElement);
		if (modelElement instanceof ChannelShape)
			return new ScheduleViewerChannelEditPart((ChannelShape) modelElement);
		if (modelElement instanceof Connection)
			return new ConnectionEditPart();
		// Null fails every instanceof test above and lands here, so the message reads "null"
		// instead of a class name.
		throw new RuntimeException(
				"Can't create part for model element: "
						+ ((modelElement != null) ? modelElement.getClass()
								.getName() : "null"));
	}
}
