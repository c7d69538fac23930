/*
 * Undoable GMF command that toggles the collapse state of the region a double-click landed on and
 * then redoes the diagram's block and region layout. It starts from the clicked edit part and
 * climbs its parents until it reaches a region edit part. It then builds a collapse controller and
 * a configurer for the active editor. If no region encloses the part, nothing changes and the
 * result is still OK.
 */
package com.obdanix.autopilot.ui.cdfg.custom.policyprovider;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramEditorConfigurer;
import com.obdanix.autopilot.ui.cdfg.diagram.collapse.AutoPilotRegionCollapseController;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.ui.PlatformUI;

/**
 * Double-click on a region: collapses an expanded region, expands a collapsed one, as its
 * collapse icon does.
 */
public class AutoPilotRegionDoubleClickCommand extends AbstractTransactionalCommand {

	private EditPart targetEditPart;

	public AutoPilotRegionDoubleClickCommand(TransactionalEditingDomain domain, EditPart targetEditPart, String label,
			List affectedFiles) {
		// A null label falls back to "Open Region".
		super(domain, label == null ? "Open Region" : label, affectedFiles);
		this.targetEditPart = targetEditPart;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EditPart part = targetEditPart;
		// A click may land on a child of the region, such as a block or a label, so the search
		// climbs its parents; it stops with null at the root.
		while (part != null && !(part instanceof CdfgRegionEditPart)) {
			part = part.getParent();
		}
		if (part != null) {
			// The active editor is cast, so this command needs a DiagramEditor to be active when
			// it runs.
			DiagramEditor editor = (DiagramEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			AutoPilotRegionCollapseController controller = new AutoPilotRegionCollapseController((CdfgRegionEditPart) part,
					editor);
			// Flips whatever state the controller reports, so the same double-click collapses an
			// expanded region and expands a collapsed one.
			controller.setCollapse(!controller.isCollapse());
			AutoPilotDiagramEditorConfigurer configurer = new AutoPilotDiagramEditorConfigurer(editor);
			// Layout is updated after the toggle so it sees the new collapse state; the connection
			// layer is refreshed last, after the shapes have moved.
			configurer.updateBlockRegionLayout();
			configurer.refreshConnectionLayer();
		}
		return CommandResult.newOKCommandResult();
	}
}
