/*
 * A text label edit part whose WrapLabel shows the edit string a parser gives for the port's
 * semantic element. Every refresh of the visuals asks the parser again and writes the result into
 * the label.
 */
package com.obdanix.autopilot.ui.datapath.datapath.diagram.edit.parts;

import com.obdanix.autopilot.ui.datapath.datapath.diagram.part.DatapathVisualIDRegistry;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.providers.DatapathElementTypes;
import com.obdanix.autopilot.ui.datapath.datapath.diagram.providers.DatapathParserProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name label of a OutputPort, its text given by the parser of label 4003.
 */
public class OutputPortNameEditPart extends CompartmentEditPart implements ITextAwareEditPart {

	public static final int VISUAL_ID = 4003;

	public OutputPortNameEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new WrapLabel();
	}

	/**
	 * The cast holds because createFigure always builds a WrapLabel for this part.
	 */
	public void setLabelText(String text) {
		((WrapLabel) getFigure()).setText(text);
	}

	public String getEditText() {
		// The hint carries the OutputPort element type, the semantic element behind this view and
		// the view type registered for VISUAL_ID, and ParserService chooses the parser by this
		// hint.
		IAdaptable hint = new DatapathParserProvider.HintAdapter(DatapathElementTypes.OutputPort_2003, resolveSemanticElement(), DatapathVisualIDRegistry.getType(VISUAL_ID));
		return ParserService.getInstance().getParser(hint).getEditString(hint, ParserOptions.NONE.intValue());
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// This runs after the base refresh, so the label text is read again from the model each
		// time the view is refreshed.
		setLabelText(getEditText());
	}
}
