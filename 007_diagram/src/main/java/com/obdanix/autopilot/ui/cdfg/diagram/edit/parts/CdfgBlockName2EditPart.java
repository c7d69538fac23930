/*
 * Name label of a block inside a region, whose text comes from the parser for the CdfgBlock_3002
 * element type.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a block inside a region.
 */
public class CdfgBlockName2EditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5011;

	public CdfgBlockName2EditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgBlock_3002;
	}
}
