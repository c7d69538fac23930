/*
 * Turns a selected connection into a selection of the two shapes it joins, while the connection
 * itself still looks primary-selected. Only the first selected element counts, and nothing happens
 * unless it is a ConnectionNodeEditPart.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.SelectionManager;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.ui.IObjectActionDelegate;

public class AutoPilotShowConnectedNodes extends AbstractActionDelegate
		implements IObjectActionDelegate {

	@Override
	protected void doRun(IProgressMonitor progressMonitor) {

		ConnectionNodeEditPart selectedElement = null;

		if (getStructuredSelection().getFirstElement() instanceof ConnectionNodeEditPart) {
			selectedElement = (ConnectionNodeEditPart) getStructuredSelection()
					.getFirstElement();
		}

		if (selectedElement == null) {
			return;
		}
		
		// Both ends are cast to ShapeNodeEditPart, so a connection whose source or target is
		// another kind of edit part throws ClassCastException here.
		ShapeNodeEditPart sourceEP = (ShapeNodeEditPart)selectedElement.getSource();
		ShapeNodeEditPart targetEP = (ShapeNodeEditPart)selectedElement.getTarget();
		
		SelectionManager selectionManager = selectedElement.getViewer().getSelectionManager();
		
		selectionManager.appendSelection(sourceEP);
		selectionManager.appendSelection(targetEP);
		
		// Dropping the connection from the manager leaves only the two end shapes selected; the
		// next line then gives the connection its own primary look without adding it back to the
		// selection.
		selectionManager.deselect(selectedElement);
		
		selectedElement.setSelected(EditPart.SELECTED_PRIMARY);
		
	}

}
