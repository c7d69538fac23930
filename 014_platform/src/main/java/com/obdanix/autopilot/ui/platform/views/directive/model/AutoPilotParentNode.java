/*
 * Parent nodes adopt each node in a list whose AST node lies inside their own AST node. Each
 * adopted node is detached from this node's ancestors and reported back to the caller through
 * removeNodes.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTNode;

public abstract class AutoPilotParentNode extends AutoPilotNode {


    public AutoPilotParentNode(IASTNode node) {
        super(node);
        isParent = true;
    }


    protected static int BRACE_LENGTH = 1;







    /**
     * The equals test stops a node from adopting a wrapper for its own AST node. Children are
     * added in the order of currentNodes, and each adopted node is appended to removeNodes once
     * per call.
     */
    public void initialize(List<AutoPilotNode> currentNodes, List<AutoPilotNode> removeNodes) {
        for (AutoPilotNode node : currentNodes) {
            if (getNode().contains(node.getNode()) && !getNode().equals(node.getNode())) {
                addChild(node);

                node.setParent(this);
                // The search starts at this node's parent rather than at this node, so the child
                // is stripped from every ancestor above while it stays attached here.
                removeChildFromParent(getParent(), node);
                removeNodes.add(node);
            }
        }
    }




    /**
     * Walks up the ancestor chain and removes the child wherever it appears. The walk stops at a
     * null parent or at the first ancestor that is not a parent node.
     */
    private void removeChildFromParent(AutoPilotNode parent, AutoPilotNode child) {
        if (parent != null && parent instanceof AutoPilotParentNode) {

            if (parent.getChildren().contains(child)) {
                parent.removeChild(child);

            }
            if (parent.getParent() != null) {
                removeChildFromParent(parent.getParent(), child);
            }
        }

    }


}
