/*
 * Tree node for a for loop, tagged LOOP, whose directives are inserted inside the loop body.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTNode;

public class AutoPilotForNode extends AutoPilotRegionNode {

	@Override
	protected void initialInsertOffset() {
		// The cast assumes the wrapped node is a for statement. A braced body puts the offset
		// BRACE_LENGTH past the body start; an unbraced body puts it one position earlier.
		IASTForStatement forState = (IASTForStatement) node;
		if (forState.getBody() instanceof IASTCompoundStatement) {
			insertOffSet = getNodeOffset(forState.getBody()) + BRACE_LENGTH;
		} else {
			insertOffSet = getNodeOffset(forState.getBody()) - 1 + BRACE_LENGTH;
		}
	}

	/**
	 * LOOP is already added by setAppliedType during super(node); the set ignores the repeat.
	 */
	public AutoPilotForNode(IASTNode node) {
		super(node);
		type.addAppliedType(NodeType.LOOP);
	}

	@Override
	public boolean isGlobal() {
		return false;
	}

	@Override
	public void setAppliedType() {
		super.setAppliedType();
		type.addAppliedType(NodeType.LOOP);
	}

}
