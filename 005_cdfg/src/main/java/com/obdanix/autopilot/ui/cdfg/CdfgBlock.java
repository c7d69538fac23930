/*
 * A CdfgObj that adds a BlockBounds rectangle and three raw lists (node objects, all nodes, file
 * line number entries), each list exposed by a getter only.
 */
package com.obdanix.autopilot.ui.cdfg;

import org.eclipse.emf.common.util.EList;

public interface CdfgBlock extends CdfgObj {
	EList getNode_objs();

	BlockBounds getBounds();

	void setBounds(BlockBounds value);

	EList getAllnodes();

	EList getFileValidLineNumbers();
}
