/*
 * Name label of a port, with text from the parser for the CdfgPort_2006 element type.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name of a port.
 */
public class CdfgPortNameEditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5007;

	public CdfgPortNameEditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgPort_2006;
	}
}
