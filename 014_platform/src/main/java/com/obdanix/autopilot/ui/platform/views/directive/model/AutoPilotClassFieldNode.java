/*
 * Tree node for one field inside a class node. It keeps two separate links: the tree parent, which
 * supplies insert offset, length and highlight offset, and parentClassNode, which supplies the
 * enclosing function. Its applied type is built only by generateAppliedType, which merges the
 * types of both links, so that call must come after both links are set.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotClassFieldNode extends AutoPilotClassNode {

	private AutoPilotNode parentClassNode;

	private String classFieldPath;

	public AutoPilotClassFieldNode(IASTNode node, String treeLabel, AutoPilotNode parentNode) {
		// super already sets this label; setting it again makes lastTreeLabel equal the new label
		// instead of the initial empty string.
		super(node, treeLabel);
		setTreeLabel(treeLabel);
		setParent(parentNode);
	}

	public String getClassFieldPath() {
		return classFieldPath;
	}

	@Override
	public boolean isGlobal() {
		return false;
	}

	/**
	 * Requires parentClassNode to be set first, as getParentFunction does.
	 */
	@Override
	public IASTFunctionDefinition getFunction() {
		return parentClassNode.getFunction();
	}

	@Override
	public String getImageKey() {
		return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.var_declaration_obj.gif";
	}

	/**
	 * Delegates to the tree parent, so a field inserts at the same place as its containing node.
	 */
	@Override
	public int getInsertOffset() {
		return getParent().getInsertOffset();
	}

	@Override
	public int getLength() {
		return getParent().getLength();
	}

	/**
	 * A null argument leaves the existing class link unchanged, unlike updateParentClass.
	 */
	public void setParentClassNode(AutoPilotNode parentClassNode) {
		if (parentClassNode == null) {
			return;
		}
		this.parentClassNode = parentClassNode;
	}

	public AutoPilotNode getParentClassNode() {
		return this.parentClassNode;
	}

	@Override
	public IASTFunctionDefinition getParentFunction() {
		return parentClassNode.getParentFunction();
	}

	public void setClassFieldPath(String classFieldPath) {
		this.classFieldPath = classFieldPath;
	}

	@Override
	public String toString() {
		return treeLabel;
	}

	/**
	 * Pushes the new class link down through nested fields; every child must be an
	 * AutoPilotClassFieldNode or the cast fails.
	 */
	public void updateParentClass(AutoPilotNode newParent){
		this.parentClassNode = newParent;
		if(getChildren().size()>0){
			for(AutoPilotNode classNode: getChildren()){
				((AutoPilotClassFieldNode)classNode).updateParentClass(newParent);
			}
		}
	}

	@Override
	public AutoPilotDirectiveViewApplyType getType(){
		return type;
	}

	/**
	 * Left empty because the base constructor calls it before either link exists;
	 * generateAppliedType fills the type later.
	 */
	@Override
	public void setAppliedType() {
	}

	/**
	 * Union merge: types and directives from both links are added and none removed; the default
	 * directive is not copied.
	 */
	public void generateAppliedType(){
		if(parent != null){
			type.copy(parent.getType());
		}
		if(parentClassNode != null){
			type.copy(parentClassNode.getType());
		}
	}
	
	@Override public int getHighLightOffset(){
		return parent.getHighLightOffset();
	}
}
