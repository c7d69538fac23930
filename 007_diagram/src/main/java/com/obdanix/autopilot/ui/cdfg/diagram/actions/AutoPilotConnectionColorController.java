/*
 * Recolours diagram connections inside undoable transactional commands. addHighLightColor paints
 * each edge in the source list red and each edge in the target list blue, and raises its figure
 * above the others. clearHighlightColor resets any connection still red or blue to a line colour
 * read from the plugin preference store. Both methods build an AbstractTransactionalCommand on the
 * diagram edit part's editing domain and run it through the workbench operation history with one
 * tick of the caller's progress monitor. An instance keeps its diagram edit part, both lists and
 * the diagram's connection layer from construction onward.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.swt.graphics.RGB;

public class AutoPilotConnectionColorController {

	/**
	 * These are public and non-final, and clearHighlightColor recognises highlighted edges only by
	 * exact equality with them, so reassigning either between highlighting and clearing leaves
	 * earlier colours in place.
	 */
	public static RGB SOURCE_CONNECTION_COLOR_RGB = new RGB(255, 0, 0);
	public static RGB TARGET_CONNECTION_COLOR_RGB = new RGB(0, 0, 255);
	
	private DBCdfgEditPart dbCdfgEditPart;
	private List<ConnectionNodeEditPart> showSourceConnections;
	private List<ConnectionNodeEditPart> showTargetConnections;

	/**
	 * Looked up once in the constructor; addHighLightColor switches it on and reorders connection
	 * figures within it.
	 */
	private ConnectionLayer conLayer;

	private AutoPilotConnectionColorController(DBCdfgEditPart dbCdfgEditPart,
			List<ConnectionNodeEditPart> showSourceConnections,
			List<ConnectionNodeEditPart> showTargetConnections) {
		this.dbCdfgEditPart = dbCdfgEditPart;
		this.showSourceConnections = showSourceConnections;
		this.showTargetConnections = showTargetConnections;

		conLayer = (ConnectionLayer) dbCdfgEditPart
				.getLayer(LayerConstants.CONNECTION_LAYER);
	}

	/**
	 * Returns a new controller on every call rather than a shared one; synchronized only
	 * serializes construction. The lists are stored as the caller's references, not copied.
	 */
	public synchronized static AutoPilotConnectionColorController getInstance(
			DBCdfgEditPart dbCdfgEditPart,
			List<ConnectionNodeEditPart> showSourceConnections,
			List<ConnectionNodeEditPart> showTargetConnections) {
		return new AutoPilotConnectionColorController(dbCdfgEditPart,
				showSourceConnections, showTargetConnections);
	}

	public void addHighLightColor(IProgressMonitor progressMonitor) {
		// Connections are made visible before recolouring, since a hidden connection layer would
		// also hide the highlight.
		if (!conLayer.isVisible()) {
			conLayer.setVisible(true);
		}
		TransactionalEditingDomain domain = dbCdfgEditPart.getEditingDomain();
		// The model change has to run in a write transaction on the editing domain; wrapping it in
		// a command also lets the operation history record it for undo. No affected files are
		// declared.
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				domain, "Change the line color", Collections.EMPTY_LIST) {

			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				/* change source connection colors into RED */
				for (int i = 0; i < showSourceConnections.size(); i++) {
					ConnectionNodeEditPart connectionEditPart = showSourceConnections
							.get(i);
					// The colour is written to the LineStyle of the notation Edge behind the edit
					// part, so it is stored in the diagram model rather than only on the figure.
					LineStyle style = (LineStyle) ((Edge) connectionEditPart
							.getModel())
							.getStyle(NotationPackage.eINSTANCE
									.getLineStyle());
					style.setLineColor(FigureUtilities
							.RGBToInteger(SOURCE_CONNECTION_COLOR_RGB));

					// Removing and re-adding the figure moves it to the end of the layer's child
					// list, and draw2d paints later children on top, so highlighted connections
					// appear above the rest.
					conLayer.remove(connectionEditPart.getFigure());
					conLayer.add(connectionEditPart.getFigure());

				}
				/* change target connection colors into BLUE */
				for (int i = 0; i < showTargetConnections.size(); i++) {
					ConnectionNodeEditPart connectionEditPart = showTargetConnections
							.get(i);
					LineStyle style = (LineStyle) ((Edge) connectionEditPart
							.getModel())
							.getStyle(NotationPackage.eINSTANCE
									.getLineStyle());
					style.setLineColor(FigureUtilities
							.RGBToInteger(TARGET_CONNECTION_COLOR_RGB));
					conLayer.remove(connectionEditPart.getFigure());
					conLayer.add(connectionEditPart.getFigure());
				}

				return CommandResult.newOKCommandResult();
			}

		};

		// A failed execution is only printed to standard error and the method returns normally.
		try {
			OperationHistoryFactory.getOperationHistory().execute(command,
					new SubProgressMonitor(progressMonitor, 1),
					null);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("unchecked")
	public void clearHighlightColor(IProgressMonitor progressMonitor) {
		// This is the colour that highlighted edges are restored to.
		String lineRGB = CdfgDiagramEditorPlugin.getInstance()
				.getPreferenceStore().getString("Appearance.lineColor");

		// The value must be three comma-separated integers: for example "0,0,0" splits into three
		// parts and becomes RGB(0,0,0). Any other part count returns without changing anything,
		// and a non-numeric part makes parseInt throw NumberFormatException.
		String[] lines = lineRGB.split(",");
		if (lines.length != 3)
			return;
		// The RGB is final because the anonymous command below captures it.
		final RGB rgb = new RGB(Integer.parseInt(lines[0]),Integer.parseInt(lines[1]),Integer.parseInt(lines[2]));
		
		TransactionalEditingDomain domain = dbCdfgEditPart.getEditingDomain();
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				domain, "Change the line color", Collections.EMPTY_LIST) {

			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {

				// Walks all connections of the diagram edit part, not the stored lists, so any
				// edge that is exactly red or blue is reset, including one highlighted by another
				// controller instance. The cast expects every connection to be a
				// ConnectionNodeEditPart.
				for (int i = 0; i < dbCdfgEditPart.getConnections().size(); i++) {
					ConnectionNodeEditPart connectionEditPart = (ConnectionNodeEditPart) dbCdfgEditPart
							.getConnections().get(i);
					LineStyle style = (LineStyle) ((Edge) connectionEditPart
							.getModel())
							.getStyle(NotationPackage.eINSTANCE
									.getLineStyle());
					// Colours are compared as packed integers from RGBToInteger, so only an exact
					// match with one of the two constants counts as highlighted.
					if (style.getLineColor() == FigureUtilities
							.RGBToInteger(SOURCE_CONNECTION_COLOR_RGB)
							|| style.getLineColor() == FigureUtilities
									.RGBToInteger(TARGET_CONNECTION_COLOR_RGB)) {
						style.setLineColor(FigureUtilities
								.RGBToInteger(rgb));
					}
				}
				return CommandResult.newOKCommandResult();
			}

		};
		try {
			OperationHistoryFactory.getOperationHistory().execute(command,
					new SubProgressMonitor(progressMonitor, 1),
					null);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

}
