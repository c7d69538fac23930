/*
 * Opcode label of an operation inside a region, with text from the parser for the CdfgNode_3003
 * element type.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The opcode of an operation of a block inside a region.
 */
public class CdfgNodeOpcode2EditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5013;

	public CdfgNodeOpcode2EditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgNode_3003;
	}
}
