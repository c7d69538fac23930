package com.obdanix.autopilot.ui.cdfg.custom.gef.commands;

import com.obdanix.autopilot.ui.cdfg.custom.gef.models.Shape;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Changes the position / size of a Shape.
 */
public class ShapeSetConstraintCommand extends Command {

	private final Rectangle newBounds;
	private Rectangle oldBounds;

	private final ChangeBoundsRequest request;
	private final Shape shape;

	/**
	 * Create a command that will change the position and size of a Shape.
	 * 
	 * @param shape
	 *            A non-null Shape instance.
	 * @param req
	 *            A non-null request.
	 * @param newBounds
	 *            A non-null Rectangle instance.
	 */
	public ShapeSetConstraintCommand(Shape shape, ChangeBoundsRequest req,
			Rectangle newBounds) {
		if (shape == null || req == null || newBounds == null) {
			throw new IllegalArgumentException();
		}
		this.shape = shape;
		this.request = req;
		// Copied so later changes to the caller's rectangle do not alter what redo applies.
		this.newBounds = newBounds.getCopy();
		setLabel("move / resize");
	}

	/**
	 * Command is executable if the request is a move / resize request.
	 * 
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	@Override
	public boolean canExecute() {
		Object type = request.getType();
		return RequestConstants.REQ_MOVE.equals(type)
				|| RequestConstants.REQ_MOVE_CHILDREN.equals(type)
				|| RequestConstants.REQ_RESIZE.equals(type)
				|| RequestConstants.REQ_RESIZE_CHILDREN.equals(type);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		// Old bounds are taken at execution, not at construction, so undo restores the state the
		// shape had when the command ran.
		oldBounds = new Rectangle(shape.getLocation(), shape.getSize());
		redo();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	@Override
	public void redo() {
		shape.setSize(newBounds.getSize());
		shape.setLocation(newBounds.getLocation());
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		// Relies on execute having run first; before that oldBounds is null.
		shape.setSize(oldBounds.getSize());
		shape.setLocation(oldBounds.getLocation());
	}

}
