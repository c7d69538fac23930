/*
 * Tree node for a function parameter, tagged PARAMETER, that always inserts at its parent's
 * position; RESET is banned when the parameter is static.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotParameterNode extends AutoPilotNode {

    /**
     * The argument must be non-null, because its insert offset is read and copied into the field.
     */
    @Override
    public void setParent(AutoPilotNode node) {
        super.setParent(node);
        insertOffSet = node.getInsertOffset();
    }

    /**
     * Reads the parent on every call, so it needs setParent first and follows later changes to the
     * parent's offset.
     */
    @Override
    public int getInsertOffset() {
        return parent.getInsertOffset();
    }

    public AutoPilotParameterNode(IASTNode node) {
        super(node);
    }

    @Override
    public String getImageKey() {
        return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.var_declaration_obj.gif";
    }

    @Override
    public boolean isGlobal() {
        return false;
    }

    @Override
    public void setAppliedType() {
        type.addAppliedType(NodeType.PARAMETER);
        // isStaticVariable reads the flag from setIsStatic, which the base constructor runs before
        // this method.
        if(isStaticVariable()){
            type.addBannedDirective(DirectiveName.RESET);
        }
    }

}
