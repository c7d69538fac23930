/*
 * Table row model that pairs a display name with an IPOperation and acts as an action filter whose
 * answer comes from that operation.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.lb.model.IPCoreFactory.IPOperation;

import org.eclipse.ui.IActionFilter;

public class IPCoreTableModel implements IActionFilter {

    private String name;

    private boolean isNewModel = false;

    private IPOperation ipOperation;

    public String getName() {
        return name;
    }

    public IPCoreTableModel(String name, IPOperation ipOperation) {
        this.name = name;
        this.ipOperation = ipOperation;
    }

    public IPOperation getIpOperation() {
        return ipOperation;
    }

    public void setIpOperation(IPOperation ipOperation) {
        this.ipOperation = ipOperation;
    }

    public boolean isNewModel() {
        return isNewModel;
    }

    public void setNewModel(boolean isNewModel) {
        this.isNewModel = isNewModel;
    }

    /**
     * Ignores target, name and value and answers from the operation's isIsNewModel, not from this
     * object's isNewModel flag. It throws NullPointerException if no operation is set.
     */
    @Override
    public boolean testAttribute(Object target, String name, String value) {
        return getIpOperation().isIsNewModel();

    }
}
