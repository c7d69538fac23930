package com.obdanix.autopilot.ui.platform.views.directive.model;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;

/**
 * @apiviz.owns com.obdanix.autopilot.ui.platform.views.directive.model.NodeType
 */
public abstract class AutoPilotNode implements Comparable<AutoPilotNode>, Cloneable {

    protected String treeLabel = "";

    protected IASTNode node;
    private int numberOfPragma = 0;
    private int numberOfArray = 0;
    private int numberOfParameter = 0;
    
    protected AutoPilotNode parent = null;
    protected boolean isParent = false;
    private boolean hasChildren = false;
    protected boolean isPointer = false;
    private boolean isGlobal = false;
    private boolean isStatic = false;
    private boolean isClassNode = false;
    private boolean hasRegionLabel = false;

    /**
     * Source offset where directive text is inserted; subclasses move it inside bodies or past
     * declarations.
     */
    protected int insertOffSet = 0;
    private String lastTreeLabel;
    /**
     * -1 means no highlight position has been set.
     */
    protected int hightOffset = -1;

    protected int length = 0;
    protected String fileName;

    protected AutoPilotDirectiveViewApplyType type = new AutoPilotDirectiveViewApplyType();

    protected ArrayList<AutoPilotNode> children = new ArrayList<AutoPilotNode>();
    /**
     * Kept apart from children and replaced as a whole by setPragmas.
     */
    private ArrayList<AutoPilotNode> pragmas = new ArrayList<AutoPilotNode>();

    /**
     * Called from the base constructor before subclass field initializers and constructor bodies
     * run, so implementations cannot rely on subclass fields.
     */
    public abstract void setAppliedType();

    /**
     * With a null AST node no hook runs, leaving insert offset 0, highlight -1, length 0 and an
     * empty type. setIsStatic and setIsGloabl must run before addSpecialDirectives, which reads
     * their flags. setIsStatic must also run before setAppliedType, so overrides can read
     * isStaticVariable().
     */
    public AutoPilotNode(IASTNode node) {
        if (node != null) {
            this.node = node;
            initialInsertOffset();
            initialHighLightOffset();
            setIsStatic();
            setIsGloabl();
            setAppliedType();
            initialLength();
            initialFileName();
            addSpecialDirectives();
        }
    }

    /**
     * Text test on the raw signature: "static int x" and "const static int y" count as static.
     * "int static_count" does not, because a space must follow the keyword.
     */
    protected void setIsStatic() {
        String state = node.getRawSignature();
        if (state.startsWith("static ") || state.contains(" static ")) {
            isStatic = true;
        } else {
            isStatic = false;
        }
    }

    /**
     * Reads the private flags, not isGlobal(), so a subclass that overrides isGlobal() to return
     * false still gets INTERFACE when its AST parent is the translation unit.
     */
    private void addSpecialDirectives() {
        if (isGlobal && !isStatic) {
            type.addExtraDirective(DirectiveName.INTERFACE);
        }
        if (isStatic) {
            type.addAppliedType(NodeType.STATIC);
        }
    }

    protected void initialHighLightOffset() {
        hightOffset = getNodeOffset(node);
    }

    protected void initialInsertOffset() {
        insertOffSet = getNodeOffset(node);
    }

    private void initialFileName() {
        if (node.getFileLocation() != null) {
            fileName = node.getFileLocation().getFileName();
        }
    }
    
    /**
     * Falls back to the first node location when the node has no file location.
     */
    protected int getNodeOffset(IASTNode node) {
        if(node.getFileLocation()==null){
            return node.getNodeLocations()[0].getNodeOffset();
        }
        return node.getFileLocation().getNodeOffset();
    }

    /**
     * The length stays 0 when there is no file location.
     */
    protected void initialLength() {
        if (node.getFileLocation() != null) {
            length = node.getFileLocation().getNodeLength();
        }
    }

    /**
     * Global means the AST node's direct parent is the translation unit; otherwise the flag keeps
     * its false default.
     */
    private void setIsGloabl() {
        if (node == null) {
            isGlobal = false;
        }
        if (node.getParent() != null && node.getParent() instanceof IASTTranslationUnit) {
            isGlobal = true;
        }
    }

    public void addAllChildren(Collection<? extends AutoPilotNode> children) {
        if (children != null) {
            this.children.addAll(children);
        }
    }

    public IASTFunctionDefinition getParentFunction() {
        if (node == null) {
            return null;
        }
        return AutoPilotPlatformUtil.getParentFunction(node);
    }

    public IASTFunctionDefinition getFunction() {
        if (node == null) {
            return null;
        }
        return AutoPilotDirectiveViewUtil.getFunction(node);
    }

    /**
     * Null when the node is not inside a function; otherwise the name from the definition's
     * declarator.
     */
    public String getFunctionName() {
        if (getParentFunction() == null) {
            return null;
        }
        return getParentFunction().getDeclarator().getName().toString();
    }

    public void addChild(AutoPilotNode node) {
        if (node instanceof AutoPilotPragmaNode) {
            children.add(numberOfPragma, node);
            numberOfPragma++;
        } else if (node instanceof AutoPilotParameterNode) {
            children.add(numberOfPragma + numberOfParameter, node);
            numberOfParameter++;
        } else if (node instanceof AutoPilotArrayNode) {
            children.add(numberOfPragma + numberOfParameter + numberOfArray, node);
            numberOfArray++;
        } else {
            children.add(node);
        }
    }

    public void addChildAt(int i, AutoPilotNode node) {
        children.add(i, node);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        AutoPilotNode o = null;
        try {
            o = (AutoPilotNode) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Ascending.
     */
    @Override
    public int compareTo(AutoPilotNode n) {
        // Offsets 40 and 25 give 15, so this node sorts after the other.
        return this.getHighLightOffset() - n.getHighLightOffset();
    }

    /**
     * Runtime classes must match exactly, so a class node never equals a class field node even
     * when they wrap the same AST node.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        AutoPilotNode other = (AutoPilotNode) obj;
        if (getFeature() == null) {
            if (other.getFeature() != null) return false;
        } else if (!getFeature().equals(other.getFeature())) return false;
        return true;
    }

    /**
     * Identity used by equals; subclasses widen it, as class nodes do by adding their label.
     */
    protected Object getFeature() {
        return node;
    }

    public ArrayList<AutoPilotNode> getChildren() {
        return children;
    }

    public String getImageKey() {
        return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.Pound-1.gif";
    }

    public IASTNode getNode() {
        return node;
    }

    public int getInsertOffset() {
        return insertOffSet;
    }

    public AutoPilotNode getParent() {
        return parent;
    }

    public ArrayList<AutoPilotNode> getPragmas() {
        return pragmas;
    }

    public String getTreeLabel() {
        return treeLabel;
    }

    /**
     * @return the tu
     */
    protected IASTTranslationUnit getTu() {
        return node.getTranslationUnit();
    }

    /**
     * Recomputed on every call, so the returned value always reflects the current list.
     */
    public boolean hasChildren() {
        hasChildren = !children.isEmpty();
        return hasChildren;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the AST node's hash, or getHashCode(), which is 0 here, when there is no AST node.
        result = prime * result + ((node == null) ? getHashCode() : node.hashCode());
        return result;
    }

    protected int getHashCode() {
        return 0;
    }

    public boolean hasRegionLabel() {
        return hasRegionLabel;
    }

    public boolean isParent() {
        return this.isParent;
    }

    public boolean isPointer() {
        return isPointer;
    }

    /**
     * Decrements the counter for the node's kind whether or not remove found the node, so pass
     * only current children to keep addChild indices correct.
     */
    public void removeChild(AutoPilotNode node) {
        if (node instanceof AutoPilotPragmaNode) {
            children.remove(node);
            numberOfPragma--;
        } else if (node instanceof AutoPilotParameterNode) {
            children.remove(node);
            numberOfParameter--;
        } else if (node instanceof AutoPilotArrayNode) {
            children.remove(node);
            numberOfArray--;
        } else {
            children.remove(node);
        }
    }

    public void setHasRegionLabel(boolean hasLabel) {
        this.hasRegionLabel = hasLabel;
    }

    public void setParent(AutoPilotNode node) {
        this.parent = node;
    }

    public void setPointer(boolean isPointer) {
        this.isPointer = isPointer;
    }

    public void setPragmas(ArrayList<AutoPilotNode> pragmas) {
        this.pragmas = pragmas;
    }

    /**
     * The previous label is kept and returned by getLastTreeLabel.
     */
    public void setTreeLabel(String label) {
        lastTreeLabel = treeLabel;
        this.treeLabel = label;
    }

    @Override
    public String toString() {
        return node != null ? getTreeLabel() : "This is a pragma node or class field node which doesn't contain an AST node.";
    }

    public boolean isStaticVariable() {
        return this.isStatic;
    }

    public boolean isGlobal() {
        return isGlobal;
    }
    public boolean isPragmaNode(){
        return false;
    }

    /**
     * @return the type
     */
    public AutoPilotDirectiveViewApplyType getType() {
        return type;
    }

    /**
     * @return the length
     */
    public int getLength() {
        return length;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the hightOffset
     */
    public int getHighLightOffset() {
        return hightOffset;
    }

    /**
     * @param insertOffSet
     *            the insertOffSet to set
     */
    public void setInsertOffSet(int insertOffSet) {
        this.insertOffSet = insertOffSet;
    }

    /**
     * @param hightOffset
     *            the hightOffset to set
     */
    public void setHightOffset(int hightOffset) {
        this.hightOffset = hightOffset;
    }

    /**
     * @param length
     *            the length to set
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * @param fileName
     *            the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isClassNode() {
        return isClassNode;
    }

    public void setClassNode(boolean isClassNode) {
        this.isClassNode = isClassNode;
    }

    /**
     * @param children
     *            the children to set
     */
    public void setChildren(ArrayList<AutoPilotNode> children) {
        this.children = children;
    }

    public void removeAllChildren() {
        this.children.clear();
    }

    /**
     * Linear scan comparing AST nodes by identity. Returns null when this node is outside any
     * function or when no function node in the list wraps that definition.
     */
    public AutoPilotNode getParentFunctionNode(List<AutoPilotNode> allNodes) {
        IASTFunctionDefinition function = getParentFunction();
        if (function == null) {
            return null;
        }
        for (AutoPilotNode node : allNodes) {
            if (node instanceof AutoPilotFunctionNode && node.getNode() == function) {
                return node;
            }
        }
        return null;
    }

    public String getLastTreeLabel() {
        return this.lastTreeLabel;
    }

}
