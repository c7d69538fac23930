/*
 * Opcode label of an operation of a top-level block, with text from the parser for the
 * CdfgNode_3001 element type.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The opcode of an operation of a block of the CDFG.
 */
public class CdfgNodeOpcodeEditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5010;

	public CdfgNodeOpcodeEditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgNode_3001;
	}
}
