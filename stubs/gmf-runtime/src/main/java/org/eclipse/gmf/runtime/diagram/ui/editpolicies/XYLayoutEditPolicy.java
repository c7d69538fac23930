// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/** Moves and resizes child nodes by writing their bounds. */
public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		if (!(child.getModel() instanceof Node))
			return null;
		final Node node = (Node) child.getModel();
		final Rectangle r = (Rectangle) constraint;
		return new ICommandProxy(new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(node), "Set Bounds", null) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				Bounds b = node.getLayoutConstraint() instanceof Bounds ? (Bounds) node.getLayoutConstraint()
						: NotationFactory.eINSTANCE.createBounds();
				b.setX(r.x);
				b.setY(r.y);
				b.setWidth(r.width);
				b.setHeight(r.height);
				node.setLayoutConstraint(b);
				return CommandResult.newOKCommandResult();
			}
		});
	}

	/**
	 * This stub gives no command for creation through the layout role, whereas GMF's policy sets
	 * the bounds of the views a creation request makes.
	 */
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
}
