/*
 * Label part for a region's type name: it draws into the label figure that the enclosing region
 * part supplies, and it reports the element type CdfgRegion_2009 as its own.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The type name of a region.
 */
public class CdfgRegionTypeNameEditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5012;

	public CdfgRegionTypeNameEditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgRegion_2009;
	}
}
