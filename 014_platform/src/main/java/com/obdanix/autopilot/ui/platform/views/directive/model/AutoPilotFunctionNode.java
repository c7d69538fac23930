/*
 * Tree node for a function definition. It puts the insert offset just inside the function body and
 * highlights from the declarator's start for the length of the function name. It tags the type
 * FUNCTION and forbids TOP when the raw text begins with static.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTStatement;

public class AutoPilotFunctionNode extends AutoPilotRegionNode {

    /**
     * Checks only for a leading static keyword, unlike the base setIsStatic, which also matches
     * static after a space. For "inline static void f()" the base flag is true but this method
     * returns false.
     */
    @Override public boolean isStaticVariable() {
        String statement = node.getRawSignature();
        if(statement.startsWith("static ")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Accepts either a declarator, using its enclosing definition's body, or the definition
     * itself. Any other node, or a declarator outside a definition, leaves the offset at its
     * initial 0.
     */
    @Override
    protected void initialInsertOffset() {
        if (node instanceof IASTFunctionDeclarator) {
            IASTFunctionDeclarator funcDeclarator = (IASTFunctionDeclarator) node;
            IASTNode parent = funcDeclarator.getParent();

            if (parent instanceof IASTFunctionDefinition) {
                IASTFunctionDefinition funcDefine = (IASTFunctionDefinition) parent;
                IASTStatement funcBody = funcDefine.getBody();
                insertOffSet = getNodeOffset(funcBody) + BRACE_LENGTH;
            }
        }
        if (node instanceof IASTFunctionDefinition) {
            IASTFunctionDefinition funcDefine = (IASTFunctionDefinition) node;
            IASTStatement funcBody = funcDefine.getBody();
            insertOffSet = getNodeOffset(funcBody) + BRACE_LENGTH;
        }
    }

    /**
     * With no declarator or no name, the highlight offset keeps its initial -1.
     */
    @Override
    protected void initialHighLightOffset() {
        IASTFunctionDeclarator declarator = getFunctionDeclarator();
        if (declarator == null || declarator.getName() == null) {
            return;
        }
        hightOffset = declarator.getFileLocation().getNodeOffset();
    }

    public AutoPilotFunctionNode(IASTNode node) {
        super(node);
    }

    /**
     * The length is the name's character count, e.g. 4 for main, so the highlight covers only the
     * name. It stays 0 when there is no name.
     */
    @Override
    protected void initialLength() {
        IASTFunctionDeclarator declarator = getFunctionDeclarator();
        if (declarator == null || declarator.getName() == null) {
            return;
        }
        length = declarator.getName().toString().length();
    }

    /**
     * The cast is unconditional, so this only works when the wrapped node is a function
     * definition.
     */
    private IASTFunctionDeclarator getFunctionDeclarator() {
        IASTFunctionDefinition funcDefinition = (IASTFunctionDefinition)node;
        IASTFunctionDeclarator declarator = funcDefinition.getDeclarator();
        return declarator;
    }

    @Override
    public boolean isGlobal() {
        return false;
    }

    @Override
    public String getImageKey() {
        return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.method_public_obj.gif";
    }

    /**
     * Uses the overridden isStaticVariable, which reads the raw text directly and so gives a
     * result even while the base constructor is still running.
     */
    @Override
    public void setAppliedType() {
        super.setAppliedType();
        type.addAppliedType(NodeType.FUNCTION);
        if(isStaticVariable()){
            type.addBannedDirective(DirectiveName.TOP);
        }
    }

}
