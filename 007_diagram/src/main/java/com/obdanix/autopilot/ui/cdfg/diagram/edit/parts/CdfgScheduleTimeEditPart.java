/*
 * Label part for a control step's number: it draws into the label figure of the enclosing step
 * part and reports the element type CdfgSchedule_2010 as its own.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgElementTypes;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The number of a control step.
 */
public class CdfgScheduleTimeEditPart extends CdfgLabelEditPart {

	public static final int VISUAL_ID = 5014;

	public CdfgScheduleTimeEditPart(View view) {
		super(view);
	}

	protected IElementType getElementType() {
		return CdfgElementTypes.CdfgSchedule_2010;
	}
}
