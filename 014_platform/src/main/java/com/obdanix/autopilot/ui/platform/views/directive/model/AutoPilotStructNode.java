/*
 * Struct node: a class node whose setAppliedType skips the superclass version and only offers
 * DATA_PACK as an extra directive.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotStructNode extends AutoPilotClassNode {



    public AutoPilotStructNode(IASTNode node, String label) {
        super(node, label);

    }

    @Override
    public void setAppliedType() {
        type.addExtraDirective(DirectiveName.DATA_PACK);
    }


}
