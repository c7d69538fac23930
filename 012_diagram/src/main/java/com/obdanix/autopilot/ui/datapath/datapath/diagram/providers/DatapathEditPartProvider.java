/*
 * A GMF edit part provider that builds the edit part for a notation view from the visual ID the
 * registry reads from that view. It claims only edit part creation, and only for views of this
 * diagram's model ID. Each visual ID maps to exactly one edit part class, and a view whose ID has
 * no case gets null and is left to other providers.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.providers;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.CallerModuleNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.DataPathDiagramEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.InputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.InputPortNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.ModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.ModuleModuleCompartmentEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.ModuleNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.OutputPortEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.OutputPortNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts.SubModuleNameEditPart;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartProvider;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the edit part of each view of a "Datapath" diagram by its visual ID.
 */
public class DatapathEditPartProvider implements IEditPartProvider {

	public GraphicalEditPart createGraphicEditPart(View view) {
		// A new kind of view needs a case here; otherwise provides rejects it and no datapath edit
		// part is made.
		switch (DatapathVisualIDRegistry.getVisualID(view)) {
		case DataPathDiagramEditPart.VISUAL_ID:
			return new DataPathDiagramEditPart(view);
		case ModuleEditPart.VISUAL_ID:
			return new ModuleEditPart(view);
		case ModuleNameEditPart.VISUAL_ID:
			return new ModuleNameEditPart(view);
		case ModuleModuleCompartmentEditPart.VISUAL_ID:
			return new ModuleModuleCompartmentEditPart(view);
		case SubModuleEditPart.VISUAL_ID:
			return new SubModuleEditPart(view);
		case SubModuleNameEditPart.VISUAL_ID:
			return new SubModuleNameEditPart(view);
		case InputPortEditPart.VISUAL_ID:
			return new InputPortEditPart(view);
		case InputPortNameEditPart.VISUAL_ID:
			return new InputPortNameEditPart(view);
		case OutputPortEditPart.VISUAL_ID:
			return new OutputPortEditPart(view);
		case OutputPortNameEditPart.VISUAL_ID:
			return new OutputPortNameEditPart(view);
		case CallerModuleEditPart.VISUAL_ID:
			return new CallerModuleEditPart(view);
		case CallerModuleNameEditPart.VISUAL_ID:
			return new CallerModuleNameEditPart(view);
		}
		// Null marks a visual ID that this provider does not handle.
		return null;
	}

	public boolean provides(IOperation operation) {
		// Any other operation is left to other providers.
		if (!(operation instanceof CreateGraphicEditPartOperation)) {
			return false;
		}
		View view = ((CreateGraphicEditPartOperation) operation).getView();
		// The model ID check runs first, so views of other diagrams never reach the switch. The
		// second check builds an edit part only to test that the visual ID is known, and then
		// discards it.
		return DataPathDiagramEditPart.MODEL_ID.equals(DatapathVisualIDRegistry.getModelID(view)) && createGraphicEditPart(view) != null;
	}

	/**
	 * Listeners are neither stored nor notified, so this provider never reports a change.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}
}
