/*
 * Base of all label parts, which differ only in the element type they report. On each refresh the
 * text is built by asking GMF's ParserService for the parser that matches the element type, the
 * semantic element and the notation view's type, and the result goes into the label figure. Until
 * setLabel hands over the shape's label, the part's own WrapLabel is used.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.edit.parts;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgVisualIDRegistry;
import com.obdanix.autopilot.ui.cdfg.diagram.providers.CdfgParserProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A label of a CDFG shape: it shows, in the label figure its parent shape hands it, the text the
 * parser of its visual ID gives for the shape's element.
 */
public abstract class CdfgLabelEditPart extends CompartmentEditPart implements ITextAwareEditPart {

	public CdfgLabelEditPart(View view) {
		super(view);
	}

	/**
	 * Picks the parser; each subclass returns the type whose number matches its shape's visual ID.
	 */
	protected abstract IElementType getElementType();

	protected IFigure createFigure() {
		return new WrapLabel();
	}

	/** A click on the label selects its shape. */
	public boolean isSelectable() {
		return false;
	}

	/** Takes the label figure of the parent shape as its own. */
	public void setLabel(WrapLabel label) {
		// Replaces the figure from createFigure, so later text goes into the label drawn inside
		// the shape.
		setFigure(label);
	}

	/**
	 * Casts the figure, so this needs the figure to be a WrapLabel; createFigure and setLabel both
	 * provide one.
	 */
	public void setLabelText(String text) {
		((WrapLabel) getFigure()).setText(text);
	}

	public String getEditText() {
		// Built fresh on every call, so the text follows the semantic element as it is now.
		IAdaptable hint = new CdfgParserProvider.HintAdapter(getElementType(), resolveSemanticElement(), getNotationView().getType());
		IParser parser = ParserService.getInstance().getParser(hint);
		// With no parser the label shows empty text rather than failing.
		return parser == null ? "" : parser.getEditString(hint, ParserOptions.NONE.intValue()); //$NON-NLS-1$
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// Text is set after the base refresh, so every visual refresh also updates the label.
		setLabelText(getEditText());
	}

	/**
	 * Read from the notation view through the registry, not from the subclass's VISUAL_ID
	 * constant.
	 */
	protected int getVisualID() {
		return CdfgVisualIDRegistry.getVisualID(getNotationView());
	}
}
