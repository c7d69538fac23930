// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/** An edit part showing an editable label. */
public interface ITextAwareEditPart extends org.eclipse.gef.GraphicalEditPart {
	void setLabelText(String text);
}
