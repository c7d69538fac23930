/*
 * A cell that shows another model's data, taking x and width from that model unless an override
 * other than -1 was given. For a call node its text is the node's first constant name in brackets;
 * for any other node it is the short opcode name.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;

@Deprecated
public class DelegateCell extends TableCell {
	private ITableModel delegated;
	private int overrideX = -1, overrideWidth = -1;
	
	public DelegateCell(ITableModel src) {
		if (src == null) {
			throw new IllegalArgumentException( "argument cannot be null");
		}
		delegated = src;
	}
	public DelegateCell(ITableModel src, int overrideX, int overrideWidth) {
		if (src == null) {
			throw new IllegalArgumentException( "argument cannot be null");
		}
		this.delegated = src;
		this.overrideX = overrideX;
		this.overrideWidth = overrideWidth;
	}

	@Override
	public int getX() {
		return overrideX == -1 ? delegated.getX():overrideX;
	}

	@Override
	public int getWidth() {
		return overrideWidth == -1 ?  delegated.getWidth(): overrideWidth;
	}

	
	public String getText() {
		if (getData() instanceof CdfgNode) {			
			CdfgNode node = (CdfgNode) getData();
			if (EObjectModelUtil.isCallNode(node)) {
				return "[" + node.getConstName().get(0) + "]";
			}else {
				return EObjectModelUtil.getSimpleOpcodeName(node);
			}
		}else {
			// Only node data has text here; any other data throws.
			throw new RuntimeException("not used");
		}
	}
	
	@Override
	public int getType() {
		return 3;
	}
	@Override
	public Object getData() {
		return this.delegated.getData();
	}
}
