/*
 * Name label of a top-level block, whose text comes from the parser for the CdfgBlock_2008 element
 * type.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a block of the CDFG.
 */
public class CdfgBlockNameEditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5009;

	public CdfgBlockNameEditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgBlock_2008;
	}
}
