/*
 * Tree node for an array declarator. It takes its label from the declarator name, tags its type
 * ARRAY, and sets its insert offset from the parent node's start plus this node's own length.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotArrayNode extends AutoPilotNode {

	private IASTDeclarator currentDeclarator;

	public AutoPilotArrayNode(IASTNode node, IASTDeclarator currentDeclarator) {
		super(node);
		this.currentDeclarator = currentDeclarator;
	}

	@Override
	protected void initialInsertOffset() {
		// Without a file location, the parent's first node location and this node's raw text
		// length are used instead; e.g. a parent at 100 with 12 characters of text gives 112.
		if(node.getFileLocation() == null){
			insertOffSet = node.getParent().getNodeLocations()[0].getNodeOffset()+node.getRawSignature().length();
		}else {
            insertOffSet=node.getParent().getFileLocation().getNodeOffset()+node.getFileLocation().getNodeLength();
        }
	}

	@Override
	public String getImageKey() {
		return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.showasarray_co.gif";
	}

	/**
	 * The treeLabel field is ignored here; the label always comes from the declarator's name.
	 */
	@Override
	public String getTreeLabel() {
		return currentDeclarator.getName().toString();
	}

	@Override
	public void setAppliedType() {
		type.addAppliedType(NodeType.ARRAY);		
	}
	
}
