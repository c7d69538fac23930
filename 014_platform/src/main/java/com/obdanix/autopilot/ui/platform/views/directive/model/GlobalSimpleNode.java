/*
 * Global variable node tagged with the PARAMETER applied type and shown with the global-variable
 * icon.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTNode;

public class GlobalSimpleNode extends AutoPilotNode {

    public GlobalSimpleNode(IASTNode node) {
        super(node);

    }

    @Override
    public void setAppliedType() {
        type.addAppliedType(NodeType.PARAMETER);


    }

    @Override
    public String getImageKey() {
        return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.global_variable.gif";
    }


}
