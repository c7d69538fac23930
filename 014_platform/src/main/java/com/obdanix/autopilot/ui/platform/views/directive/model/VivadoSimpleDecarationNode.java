/*
 * Pairs an AST node with one of its declarators: the declarator's name is the node's text and
 * name, and the insert offset is moved past the node's raw source.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTNode;

public class VivadoSimpleDecarationNode extends AutoPilotNode {

	private IASTDeclarator declaretor;

	public VivadoSimpleDecarationNode(IASTNode node, IASTDeclarator declaretor) {
		super(node);
		this.declaretor = declaretor;
	}

	@Override
	protected void initialInsertOffset() {
		super.initialInsertOffset();
		// Adds the length of the node's full raw source text to the offset set by the superclass.
		this.insertOffSet += node.getRawSignature().length();
	}

	@Override
	public void setAppliedType() {

	}

	public String toString() {
		return declaretor.getName().toString();
	}

	public String getName() {
		return this.toString();
	}
}
