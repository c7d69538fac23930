/*
 * Shows parts in a sortable four-column table of show item, sub-family, package in its combo form,
 * and speed. The same column index drives header order, cell text and sorting. setTableInput keeps
 * its own reference to the list alongside the viewer input, so getTableInput returns that list.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.cdfg.custom.AutoPilotCustomImages;
import com.obdanix.autopilot.ui.platform.viewer.NorveDexPartSelectionContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ObdaNixSetPartSelectionTableViewer extends
		AbstractPartSelectionTableViewer {
	
	private List<ObdaNixSetPartModel> tableInput = new ArrayList<ObdaNixSetPartModel>();
	
	public ObdaNixSetPartSelectionTableViewer(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void createColumns(TableLayout layout) {
		// The index given here is the propertyIndex that compareColumnData receives and the column
		// that getTableColumnText gets; the Family column shows the sub-family.
		addColumn(layout, "Device", 0);
		addColumn(layout, "Family", 1);
		addColumn(layout, "Package", 2);
		addColumn(layout, "Speed", 3);
	}
	
	@Override
	protected IStructuredContentProvider getTableContentProvider() {
		return new NorveDexPartSelectionContentProvider();
	}

	@Override
	protected int compareColumnData(Viewer viewer, Object e1, Object e2,
			int propertyIndex, int direction) {
		ObdaNixSetPartModel p1 = (ObdaNixSetPartModel) e1;
		ObdaNixSetPartModel p2 = (ObdaNixSetPartModel) e2;
		int rc = 0;
		switch (propertyIndex){
		case 0:
			rc = p1.getShowItem().compareTo(p2.getShowItem());
			break;
		case 1:
			rc = p1.getSubFamily().compareTo(p2.getSubFamily());
			break;
		case 2:
			rc = p1.getX_package4Combo().compareTo(p2.getX_package4Combo());
			break;
		case 3:
			rc = p1.getSpeed().compareTo(p2.getSpeed());
			break;
		default:
			rc = 0;
		}
		// Direction 1 reverses the order and any other value keeps ascending order; unknown
		// columns compare as equal.
		if (direction == 1){
			rc = -rc;
		}
		return rc;
	}

	@Override
	protected Image getTableColumnImage() {
		return AutoPilotCustomImages.getImage("parts");
	}

	@Override
	protected String getTableColumnText(Object object, int column) {
		ObdaNixSetPartModel entry = (ObdaNixSetPartModel)object;
		if (column == 0){
			return entry.getShowItem();
		}
		else if (column == 1){
			return entry.getSubFamily();
		}
		else if (column == 2){
			return entry.getX_package4Combo();
		}
		else if (column == 3){
			return entry.getSpeed();
		}
		// Columns past index 3 get no text.
		return null;
	}

	public void setTableInput(List<ObdaNixSetPartModel> input) {
		this.tableInput = input;
		setInput(input);
	}

	public List<ObdaNixSetPartModel> getTableInput() {
		return tableInput;
	}
}
