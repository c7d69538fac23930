/*
 * While-loop region node whose insertion point is inside the loop body. It is tagged REGION and
 * LOOP and either offers or bans DATAFLOW depending on the loop condition.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;

public class AutoPilotWhileNode extends AutoPilotRegionNode {

    @Override
    protected void initialInsertOffset() {

        // The node must be a while statement for this cast to succeed.
        IASTWhileStatement whileState = (IASTWhileStatement) node;
        if (whileState.getBody() instanceof IASTCompoundStatement) {
            // For a braced body, the offset falls right after "{": a body starting at 40 gives 41.
            // An unbraced body gives 40 - 1 + 1 = 40, its own start.
            insertOffSet = getNodeOffset(whileState.getBody()) + BRACE_LENGTH;
        } else {
            insertOffSet = getNodeOffset(whileState.getBody()) - 1 + BRACE_LENGTH;
        }

    }

    public AutoPilotWhileNode(IASTNode node) {
        super(node);

    }


    // Dataflow is offered for non-zero literal or unary conditions, banned otherwise
    private void isInfinite() {
        IASTWhileStatement whilestatement = (IASTWhileStatement) node;
        IASTExpression condition = whilestatement.getCondition();

        if (condition instanceof IASTLiteralExpression) {
            IASTLiteralExpression literalCondition = (IASTLiteralExpression) condition;

            // The literal is compared by its text, so only "0" skips DATAFLOW. Any other literal,
            // such as "1", adds it as an extra directive.
            if (!literalCondition.toString().equals("0")) {


                this.type.addExtraDirective(DirectiveName.DATAFLOW);
            }
        } else if (condition instanceof IASTUnaryExpression) {

            // A unary condition, such as a negation, offers DATAFLOW with no further check.
            this.type.addExtraDirective(DirectiveName.DATAFLOW);
        } else {

            // Any other condition, such as a comparison or a plain variable, bans DATAFLOW.
            this.type.addBannedDirective(DirectiveName.DATAFLOW);
        }

    }

    @Override
    public boolean isGlobal() {
        return false;
    }

    @Override
    public void setAppliedType() {
        // The superclass adds REGION first; then LOOP is added and the DATAFLOW decision is made.
        super.setAppliedType();
        type.addAppliedType(NodeType.LOOP);
        isInfinite();

    }




}
