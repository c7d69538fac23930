/*
 * Static variable node labelled with the caller's name and tagged STATIC, with its insertion point
 * just past the end of the declaration.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotStaticVariableNode extends AutoPilotNode {

    public AutoPilotStaticVariableNode(IASTNode node, String name) {
        super(node);
        super.setTreeLabel(name);
    }

    @Override
    public String getImageKey() {

        return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.static_co.gif";
    }

    @Override
    protected void initialInsertOffset() {
        // Without a file location, the end is computed as the first node location's offset plus
        // the raw signature length. Otherwise it is the file location's offset plus its length.
        if (node.getFileLocation() == null) {
            insertOffSet = node.getNodeLocations()[0].getNodeOffset() + node.getRawSignature().length();
        } else {
            insertOffSet = node.getFileLocation().getNodeOffset() + node.getFileLocation().getNodeLength();
        }

    }

    @Override
    public void setAppliedType() {
        type.addAppliedType(NodeType.STATIC);


    }
}
