// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformViewport;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gmf.runtime.diagram.ui.layout.FreeFormLayoutEx;

/** A compartment: a title pane above a scrolled layer holding the child figures. */
public class ResizableCompartmentFigure extends Figure {
	private final IFigure textPane = new Figure();
	private final IFigure contentPane = new BorderItemsAwareFreeFormLayer();

	public ResizableCompartmentFigure(String title) {
		setLayoutManager(new BorderLayout());
		textPane.setLayoutManager(new StackLayout());
		textPane.add(new Label(title == null ? "" : title));
		add(textPane, BorderLayout.TOP);
		ScrollPane scrollPane = new ScrollPane();
		scrollPane.setViewport(new FreeformViewport());
		contentPane.setLayoutManager(new FreeFormLayoutEx());
		scrollPane.setContents(contentPane);
		add(scrollPane, BorderLayout.CENTER);
	}

	public IFigure getContentPane() {
		return contentPane;
	}

	public IFigure getTextPane() {
		return textPane;
	}

	public void setTitleVisibility(boolean visible) {
		textPane.setVisible(visible);
	}
}
