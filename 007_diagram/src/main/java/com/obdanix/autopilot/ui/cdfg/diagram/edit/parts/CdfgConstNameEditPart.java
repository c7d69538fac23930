/*
 * Name label of a constant, with text from the parser for the CdfgConst_2007 element type.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a constant.
 */
public class CdfgConstNameEditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5008;

	public CdfgConstNameEditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgConst_2007;
	}
}
