package com.obdanix.autopilot.ui.platform.views.directive.model;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;

/**
 * Wraps another node; function and insert offset come from the parent function node.
 */
public class AutoPilotSystemCNode extends AutoPilotNode {

    /**
     * The wrapped node; every forwarding method dereferences it.
     */
    private AutoPilotNode decoratedNode;

    /**
     * Set only by setParent.
     */
    private AutoPilotNode parentFunctionNode;


    public AutoPilotSystemCNode(AutoPilotNode node) {
        // The decorator keeps no AST node of its own; getNode and getTu answer from the wrapped
        // node.
        super(null);
        decoratedNode = node;

    }

    @Override
    public void addAllChildren(Collection<? extends AutoPilotNode> children) {
        decoratedNode.addAllChildren(children);
    }

    @Override
    public void addChild(AutoPilotNode node) {
        decoratedNode.addChild(node);
    }

    @Override
    public void addChildAt(int i, AutoPilotNode node) {
        decoratedNode.addChildAt(i, node);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Returns a clone of the wrapped node, not a new decorator, so the copy loses the
        // parentFunctionNode link.
        return decoratedNode.clone();
    }

    @Override
    public int compareTo(AutoPilotNode arg0) {
        return decoratedNode.compareTo(arg0);
    }

    /**
     * Two decorators are equal when their wrapped nodes are equal. The class check means a
     * decorator never equals a bare wrapped node.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AutoPilotSystemCNode other = (AutoPilotSystemCNode) obj;



        return decoratedNode.equals(other.getDecoratedNode());
    }

    @Override
    public ArrayList<AutoPilotNode> getChildren() {
        return decoratedNode.getChildren();
    }

    public AutoPilotNode getDecoratedNode() {
        return decoratedNode;
    }

    @Override
    public String getFileName() {
        return decoratedNode.getFileName();
    }

    @Override
    public IASTFunctionDefinition getFunction() {

        // The cast requires the parent's AST node to be a function definition. The call also fails
        // when setParent has not yet been called.
        return (IASTFunctionDefinition) parentFunctionNode.getNode();
    }

    @Override
    public int getHighLightOffset() {
        return decoratedNode.getHighLightOffset();
    }

    @Override
    public String getImageKey() {
        return decoratedNode.getImageKey();
    }

    @Override
    public int getInsertOffset() {
        return parentFunctionNode.getInsertOffset();
    }

    @Override
    public int getLength() {
        return decoratedNode.getLength();
    }

    @Override
    public IASTNode getNode() {
        return decoratedNode.getNode();
    }

    /**
     * Matches parentFunctionNode after setParent, because setParent updates both.
     */
    @Override
    public AutoPilotNode getParent() {
        return decoratedNode.getParent();
    }

    @Override
    public IASTFunctionDefinition getParentFunction() {

        return (IASTFunctionDefinition) parentFunctionNode.getNode();

    }

    @Override
    public ArrayList<AutoPilotNode> getPragmas() {
        return decoratedNode.getPragmas();
    }

    @Override
    public String getTreeLabel() {
        return decoratedNode.getTreeLabel();
    }

    @Override
    public boolean hasChildren() {
        return decoratedNode.hasChildren();
    }

    /**
     * Delegates to the wrapped node, consistent with equals.
     */
    @Override
    public int hashCode() {

        return decoratedNode.hashCode();
    }

    @Override
    public boolean hasRegionLabel() {
        return decoratedNode.hasRegionLabel();
    }

    @Override
    protected void initialHighLightOffset() {
        decoratedNode.initialHighLightOffset();

    }

    @Override
    public boolean isGlobal() {
        return decoratedNode.isGlobal();
    }

    @Override
    public boolean isParent() {
        return decoratedNode.isParent();
    }

    @Override
    public boolean isPointer() {
        return decoratedNode.isPointer();
    }

    @Override
    public void removeAllChildren() {
        decoratedNode.removeAllChildren();

    }

    @Override
    public void removeChild(AutoPilotNode node) {
        decoratedNode.removeChild(node);
    }

    @Override
    public void setAppliedType() {
        decoratedNode.setAppliedType();
    }

    @Override
    public void setHasRegionLabel(boolean hasLabel) {
        decoratedNode.setHasRegionLabel(hasLabel);
    }

    @Override
    public void setHightOffset(int hightOffset) {
        decoratedNode.setHightOffset(hightOffset);

    }

    /**
     * The offset is stored on the wrapped node, while getInsertOffset keeps reporting the parent
     * function node's value.
     */
    @Override
    public void setInsertOffSet(int offSet) {
        decoratedNode.setInsertOffSet(offSet);
    }

    /**
     * Updating both the recorded parent and the wrapped node's parent keeps getParent and
     * getFunction pointing at the same node.
     */
    @Override
    public void setParent(AutoPilotNode node) {
        this.parentFunctionNode = node;
        decoratedNode.setParent(node);

    }

    @Override
    public void setPointer(boolean isPointer) {
        decoratedNode.setPointer(isPointer);

    }

    @Override
    public void setPragmas(ArrayList<AutoPilotNode> pragmas) {
        decoratedNode.setPragmas(pragmas);
    }

    @Override
    public void setTreeLabel(String label) {
        decoratedNode.setTreeLabel(label);

    }

    @Override
    public String toString() {
        return decoratedNode.toString();
    }

    @Override
    protected IASTTranslationUnit getTu() {
        return decoratedNode.getTu();

    }

    @Override
    public AutoPilotDirectiveViewApplyType getType() {

        return decoratedNode.getType();
    }


}
