/*
 * A GEF factory that turns each gantt table model into its edit part. It picks the edit part class
 * from the model's type code and gives every part the single label provider passed in at
 * construction, so all rows and cells are labelled the same way.
 */
package com.obdanix.autopilot.ui.cdfg.gantt;

import com.obdanix.autopilot.ui.cdfg.gantt.editparts.AbstractGanntEditPart;
import com.obdanix.autopilot.ui.cdfg.gantt.editparts.CellEditPart;
import com.obdanix.autopilot.ui.cdfg.gantt.editparts.GanttDiagramEditPart;
import com.obdanix.autopilot.ui.cdfg.gantt.editparts.RowEditPart;
import com.obdanix.autopilot.ui.cdfg.gantt.editparts.TableEditPart;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/** Makes the edit part of each table model by its type, all labelled by one provider. */
public class GanttEditPartFactory implements EditPartFactory {
	/**
	 * Shared by every part this factory creates.
	 */
	private final IModelLabelProvider<ITableModel> labelProvider;

	public GanttEditPartFactory(IModelLabelProvider<ITableModel> labelProvider) {
		this.labelProvider = labelProvider;
	}

	@Override
	public EditPart createEditPart(EditPart context, Object model) {
		AbstractGanntEditPart part;
		// The model must implement ITableModel, otherwise the cast throws. Any type other than
		// diagram, table or row falls through to a cell part.
		switch (((ITableModel) model).getType()) {
		case ITableModel.TYPE_DIAGRAM:
			part = new GanttDiagramEditPart();
			break;
		case ITableModel.TYPE_TABLE:
			part = new TableEditPart();
			break;
		case ITableModel.TYPE_ROW:
			part = new RowEditPart();
			break;
		default:
			part = new CellEditPart();
		}
		// The label provider is set before the model. The context part is not consulted.
		part.setLabelProvider(labelProvider);
		part.setModel(model);
		return part;
	}
}
