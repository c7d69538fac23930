/*
 * Region node: a parent node tagged with the REGION applied type, whose insertion point lies just
 * inside the opening brace of a compound statement.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotRegionNode extends AutoPilotParentNode {

    @Override
    protected void initialInsertOffset() {

        if (node instanceof IASTCompoundStatement) {
            if (node instanceof IASTCompoundStatement) {
                // The offset is the start of the statement plus BRACE_LENGTH, which places
                // inserted text right after "{". Nodes that are not compound statements leave
                // insertOffSet unchanged.
                insertOffSet = getNodeOffset(node) + BRACE_LENGTH;
            } else {
                insertOffSet = getNodeOffset(node) - 1 + BRACE_LENGTH;
            }
        }
    }



    public AutoPilotRegionNode(IASTNode node) {
        super(node);


    }

    @Override
    public void setAppliedType() {
        type.addAppliedType(NodeType.REGION);

    }





}
