/*
 * Runs editor-level operations on an open datapath diagram: arranging every shape, showing only
 * the current module, and attaching tooltips. The constructor captures the editor's viewer and
 * diagram edit part and builds a repository snapshot of the edit part tree.
 * selectAndArrangeAllShapes and addToolTipsToEditParts both read that snapshot, so the configurer
 * should be created once the diagram contents exist. hideOtherModules instead reads the diagram's
 * top-level children at the moment it executes.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.custom;

import com.obdanix.autopilot.ui.datapath.datapath.Module;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.InputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.ModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.OutputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathDiagramEditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.jface.viewers.StructuredSelection;

public class AutoPilotDataPathEditorConfigurer {

	private DatapathDiagramEditor editor;
	private IDiagramGraphicalViewer viewer;
	private DiagramEditPart diagramEditPart;

	private AutoPilotDataPathDiagramRepository diagramRepository;

	public AutoPilotDataPathEditorConfigurer(DatapathDiagramEditor editor) {
		this.editor = editor;
		this.viewer = editor.getDiagramGraphicalViewer();
		this.diagramEditPart = editor.getDiagramEditPart();

		this.diagramRepository = new AutoPilotDataPathDiagramRepository(
				diagramEditPart);
	}

	/**
	 * Selects every collected part, then asks each part for its command for one arrange request
	 * that names all of them. The non-null commands run as a single compound command on the
	 * diagram command stack, so the whole arrange undoes as one step. Afterwards the selection
	 * goes back to the diagram itself.
	 */
	public void selectAndArrangeAllShapes() {
		editor.setFocus();

		List<EditPart> arrangeEditParts = diagramRepository
				.getAllEditPartsExcludConnections();

		if (viewer != null && !arrangeEditParts.isEmpty()) {
			viewer.setSelection(new StructuredSelection(arrangeEditParts));
		}

		ArrangeRequest arrangeRequest = new ArrangeRequest("arrangeAllAction");
		arrangeRequest.setPartsToArrange(arrangeEditParts);
		CompoundCommand arrangeCC = new CompoundCommand("arrange all Command");

		for (Iterator iter = arrangeEditParts.iterator(); iter.hasNext();) {
			EditPart element = (EditPart) iter.next();
			Command cmd = element.getCommand(arrangeRequest);
			if (cmd != null) {
				arrangeCC.add(cmd);
			}
		}

		// Lays out the figure tree first so the arrange commands work from current figure sizes
		// and positions.
		diagramEditPart.getFigure().validate();

		diagramEditPart.getDiagramEditDomain().getDiagramCommandStack()
				.execute(arrangeCC);

		if (viewer != null) {
			viewer.select(diagramEditPart);
		}
	}

	/**
	 * Makes each top-level module view visible only if its semantic Module reports isCurrent, and
	 * hides every other module; children that are not modules are left untouched. The notation
	 * changes run inside a transactional command on the diagram's editing domain, since GMF model
	 * writes need a write transaction. The command is executed through the operation history, so
	 * it can be undone.
	 */
	public void hideOtherModules() {
		TransactionalEditingDomain domain = diagramEditPart
				.getEditingDomain();
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				domain, "Hide other modules", Collections.EMPTY_LIST) {

			@SuppressWarnings("unchecked")
			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info) {
				// Each ModuleEditPart's semantic element must be a Module, because it is cast
				// without a check.
				List<EditPart> editParts = diagramEditPart.getChildren();
				for (int i = 0; i < editParts.size(); i++) {
					if (editParts.get(i) instanceof ModuleEditPart) {
						ModuleEditPart moduleEditPart = (ModuleEditPart) editParts
								.get(i);
						boolean isCurrent = ((Module) moduleEditPart
								.resolveSemanticElement()).isCurrent();
						if (isCurrent) {
							moduleEditPart.getNotationView().setVisible(true);
						} else {
							moduleEditPart.getNotationView().setVisible(false);
						}
					}
				}
				return CommandResult.newOKCommandResult();

			}
		};

		// An execution failure is only printed, not rethrown, so the caller gets no sign that it
		// failed.
		try {
			OperationHistoryFactory.getOperationHistory().execute(
					command,
					new SubProgressMonitor(new NullProgressMonitor(), 1), null);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets a figure tooltip on every input port, output port, submodule and caller module part in
	 * the snapshot, building it with AutoPilotDataPathTooltipLabelFactory. Parts of any other type
	 * keep whatever tooltip they already had.
	 */
	public void addToolTipsToEditParts() {

		List<EditPart> editParts = new ArrayList<EditPart>();
		editParts.addAll(diagramRepository.getAllEditPartsExcludConnections());

		for (int i = 0; i < editParts.size(); i++) {
			EditPart editPart = editParts.get(i);

			if ((editPart instanceof InputPortEditPart) || 
					(editPart instanceof OutputPortEditPart) ||
					(editPart instanceof SubModuleEditPart) ||
							(editPart instanceof CallerModuleEditPart)){
				((GraphicalEditPart) editPart)
						.getFigure()
						.setToolTip(
								AutoPilotDataPathTooltipLabelFactory
										.getTooltipLabel(editPart));
			}

		}
	}

}
