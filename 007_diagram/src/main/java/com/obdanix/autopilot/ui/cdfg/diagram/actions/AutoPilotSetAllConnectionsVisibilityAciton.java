/*
 * Action delegate that flips the visibility of the diagram's connection layer, but only when the
 * first selected element is a DBCdfgEditPart; any other selection returns at once.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.actions;

import com.obdanix.autopilot.ui.cdfg.diagram.AutoPilotDiagramRepository;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.ui.IObjectActionDelegate;

public class AutoPilotSetAllConnectionsVisibilityAciton extends
		AbstractActionDelegate implements IObjectActionDelegate {

	@Override
	protected void doRun(IProgressMonitor progressMonitor) {
		Object object = getStructuredSelection().getFirstElement();

		if (!(object instanceof DBCdfgEditPart))
			return;

		DBCdfgEditPart dbCdfgEditPart = (DBCdfgEditPart) object;
		AutoPilotDiagramRepository diagramRepository = AutoPilotDiagramRepository.getInstance(dbCdfgEditPart);
		diagramRepository.updateDiagramConnectionsVisibilityState();
		ConnectionLayer connectionLayer = diagramRepository.getConnectionLayer();

		// This is a plain inversion, so the result depends on the state other code left behind;
		// for example, addHighLightColor forces this layer visible.
		if (connectionLayer.isVisible()) {
			connectionLayer.setVisible(false);
		} else {
			connectionLayer.setVisible(true);
		}
	}

}
