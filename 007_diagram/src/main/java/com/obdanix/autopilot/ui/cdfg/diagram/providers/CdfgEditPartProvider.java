/*
 * Edit part provider for "Cdfg" diagrams. provides accepts only edit part creation requests for
 * views whose model ID is DBCdfgEditPart.MODEL_ID and whose visual ID maps to an edit part here.
 * createGraphicEditPart then wraps the view in the edit part class for that ID. The visual ID
 * comes from CdfgVisualIDRegistry, so the switch must cover every ID a Cdfg view can carry, or
 * that view gets no edit part from this provider. The listener methods do nothing, so the provider
 * never reports changes.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.providers;

import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlock2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockName2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNameEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartment2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgBlockNodeOfBlockCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgConstEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgConstNameEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgEdge2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgEdge3EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgEdgeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeOpcode2EditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgNodeOpcodeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgPortEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgPortNameEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionBlockOfRegionCompartmentEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgRegionTypeNameEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgScheduleEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.CdfgScheduleTimeEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.edit.parts.DBCdfgEditPart;
import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgVisualIDRegistry;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartProvider;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the edit part of each view of a "Cdfg" diagram by its visual ID.
 */
public class CdfgEditPartProvider implements IEditPartProvider {

	public GraphicalEditPart createGraphicEditPart(View view) {
		// Each case is the VISUAL_ID constant of an edit part class; a switch needs these to be
		// compile-time constants.
		switch (CdfgVisualIDRegistry.getVisualID(view)) {
		// The diagram view itself.
		case DBCdfgEditPart.VISUAL_ID:
			return new DBCdfgEditPart(view);
		// Node edit parts follow; a block or node can appear as two view kinds, each with its own
		// visual ID and edit part class, as CdfgBlockEditPart and CdfgBlock2EditPart show.
		case CdfgPortEditPart.VISUAL_ID:
			return new CdfgPortEditPart(view);
		case CdfgConstEditPart.VISUAL_ID:
			return new CdfgConstEditPart(view);
		case CdfgBlockEditPart.VISUAL_ID:
			return new CdfgBlockEditPart(view);
		case CdfgRegionEditPart.VISUAL_ID:
			return new CdfgRegionEditPart(view);
		case CdfgScheduleEditPart.VISUAL_ID:
			return new CdfgScheduleEditPart(view);
		case CdfgNodeEditPart.VISUAL_ID:
			return new CdfgNodeEditPart(view);
		case CdfgBlock2EditPart.VISUAL_ID:
			return new CdfgBlock2EditPart(view);
		case CdfgNode2EditPart.VISUAL_ID:
			return new CdfgNode2EditPart(view);
		// Each of the three edge kinds has its own connection edit part.
		case CdfgEdgeEditPart.VISUAL_ID:
			return new CdfgEdgeEditPart(view);
		case CdfgEdge2EditPart.VISUAL_ID:
			return new CdfgEdge2EditPart(view);
		case CdfgEdge3EditPart.VISUAL_ID:
			return new CdfgEdge3EditPart(view);
		// Edit parts of the name, opcode, type name and time labels.
		case CdfgPortNameEditPart.VISUAL_ID:
			return new CdfgPortNameEditPart(view);
		case CdfgConstNameEditPart.VISUAL_ID:
			return new CdfgConstNameEditPart(view);
		case CdfgBlockNameEditPart.VISUAL_ID:
			return new CdfgBlockNameEditPart(view);
		case CdfgNodeOpcodeEditPart.VISUAL_ID:
			return new CdfgNodeOpcodeEditPart(view);
		case CdfgBlockName2EditPart.VISUAL_ID:
			return new CdfgBlockName2EditPart(view);
		case CdfgRegionTypeNameEditPart.VISUAL_ID:
			return new CdfgRegionTypeNameEditPart(view);
		case CdfgNodeOpcode2EditPart.VISUAL_ID:
			return new CdfgNodeOpcode2EditPart(view);
		case CdfgScheduleTimeEditPart.VISUAL_ID:
			return new CdfgScheduleTimeEditPart(view);
		// Compartment edit parts, which hold child views of blocks and regions.
		case CdfgBlockNodeOfBlockCompartmentEditPart.VISUAL_ID:
			return new CdfgBlockNodeOfBlockCompartmentEditPart(view);
		case CdfgRegionBlockOfRegionCompartmentEditPart.VISUAL_ID:
			return new CdfgRegionBlockOfRegionCompartmentEditPart(view);
		case CdfgBlockNodeOfBlockCompartment2EditPart.VISUAL_ID:
			return new CdfgBlockNodeOfBlockCompartment2EditPart(view);
		}
		// Null for any visual ID not listed.
		return null;
	}

	public boolean provides(IOperation operation) {
		// Any other service operation is declined.
		if (!(operation instanceof CreateGraphicEditPartOperation)) {
			return false;
		}
		View view = ((CreateGraphicEditPartOperation) operation).getView();
		// A view of another diagram kind is declined before the switch; otherwise the test builds
		// an edit part only to check that the visual ID is listed, and then drops it.
		return DBCdfgEditPart.MODEL_ID.equals(CdfgVisualIDRegistry.getModelID(view)) && createGraphicEditPart(view) != null;
	}

	/**
	 * No listeners are kept, since the provider's answers depend only on fixed code.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}
}
