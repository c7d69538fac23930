/*
 * Tree node for a do-while loop, tagged LOOP, whose directives are inserted inside the loop body.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotDoNode extends AutoPilotRegionNode {

	@Override
	protected void initialInsertOffset() {
		// The cast assumes the wrapped node is a do statement. A braced body puts the offset
		// BRACE_LENGTH past the body start; an unbraced body puts it one position earlier.
		IASTDoStatement doState = (IASTDoStatement) node;
		if (doState.getBody() instanceof IASTCompoundStatement) {
			insertOffSet = getNodeOffset(doState.getBody()) + BRACE_LENGTH;
		} else {
			insertOffSet = getNodeOffset(doState.getBody()) - 1 + BRACE_LENGTH;
		}
	}

	@Override
	public boolean isGlobal() {
		return false;
	}

	/**
	 * LOOP is already added by setAppliedType during super(node); the set ignores the repeat.
	 */
	public AutoPilotDoNode(IASTNode node) {
		super(node);
		type.addAppliedType(NodeType.LOOP);
	}

	@Override
	public void setAppliedType() {
		super.setAppliedType();
		type.addAppliedType(NodeType.LOOP);
	}

}
