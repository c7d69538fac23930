// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** Passes the changes of a view, its layout constraint, styles and semantic element to an edit part. */
final class ViewListener extends AdapterImpl {
	private final Consumer<Notification> handler;
	private final List<Notifier> notifiers = new ArrayList<Notifier>();
	private View view;

	ViewListener(Consumer<Notification> handler) {
		this.handler = handler;
	}

	void attach(View view) {
		detach();
		this.view = view;
		add(view);
		add(view.getElement());
		if (view instanceof Node)
			add(((Node) view).getLayoutConstraint());
		for (Object style : view.getStyles())
			add((Notifier) style);
	}

	private void add(Notifier notifier) {
		if (notifier != null && !notifiers.contains(notifier)) {
			notifiers.add(notifier);
			notifier.eAdapters().add(this);
		}
	}

	void detach() {
		for (Notifier notifier : notifiers)
			notifier.eAdapters().remove(this);
		notifiers.clear();
	}

	public void notifyChanged(Notification event) {
		if (event.getEventType() == Notification.REMOVING_ADAPTER)
			return;
		if (event.getNotifier() == view)
			attach(view);
		handler.accept(event);
	}

	/** Shows the view's visibility on the figure at first (no event) and when it changes. */
	static void refreshVisibility(IFigure figure, View view, Notification event) {
		if (event == null || event.getFeature() == NotationPackage.eINSTANCE.getView_Visible())
			figure.setVisible(view.isVisible());
	}

	static void refreshStyles(IFigure figure, View view) {
		FillStyle fill = (FillStyle) view.getStyle(NotationPackage.eINSTANCE.getFillStyle());
		if (fill != null)
			figure.setBackgroundColor(FigureUtilities.integerToColor(fill.getFillColor()));
		LineStyle line = (LineStyle) view.getStyle(NotationPackage.eINSTANCE.getLineStyle());
		if (line != null)
			figure.setForegroundColor(FigureUtilities.integerToColor(line.getLineColor()));
	}

	static void performOpen(EditPart part, Request request) {
		if (!RequestConstants.REQ_OPEN.equals(request.getType()))
			return;
		Command command = part.getCommand(request);
		if (command != null && command.canExecute())
			part.getViewer().getEditDomain().getCommandStack().execute(command);
	}
}
