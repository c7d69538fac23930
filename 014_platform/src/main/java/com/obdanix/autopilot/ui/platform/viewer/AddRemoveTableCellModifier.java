/*
 * Cell modifier for a table of AddRemoveFileModel rows. It reports the properties "2", "3" and "4"
 * as editable, and after an edit it refreshes the viewer it was built with.
 */
package com.obdanix.autopilot.ui.platform.viewer;

import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class AddRemoveTableCellModifier implements ICellModifier {

    private TableViewer viewer;
    
    private boolean isModifyRealTime;
    
    public AddRemoveTableCellModifier(TableViewer viewer,boolean isModifyRealTime){
        this.viewer = viewer;
        this.isModifyRealTime = isModifyRealTime;
    }
    @Override
    public boolean canModify(Object element, String property) {
        // Property names are compared as exact strings, so any other property is read-only; a null
        // property would throw here.
        if(property.equals("2") || property.equals("3") || property.equals("4")){
            return true;
        }
        return false;
    }

    @Override
    public Object getValue(Object element, String property) {
        AddRemoveFileModel model = (AddRemoveFileModel)element;
        return null;
    }

    @Override
    public void modify(Object element, String property, Object value) {
        // The viewer passes the TableItem rather than the model, so the row model is reached
        // through getData; a null item is ignored.
        TableItem item = (TableItem)element;
        if(item == null){
            return;
        }
        AddRemoveFileModel data = (AddRemoveFileModel)item.getData();

        // Refreshes every row from the model, not just the edited one.
        viewer.refresh();
    }

}
