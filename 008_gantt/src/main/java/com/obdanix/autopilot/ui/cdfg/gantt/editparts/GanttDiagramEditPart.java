/*
 * Acts as the root edit part of the gantt diagram: a vertical flow-layout figure serves as both
 * its figure and its content pane. While attached to a viewer, a listener keeps that figure the
 * same size as the canvas viewport. An open request that lands on a breadcrumb label opens the
 * gantt view of the module named by that label.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editparts;

import com.obdanix.autopilot.ui.cdfg.gantt.Util;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.CommonFigure;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.ResizableLabel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.LocationRequest;

public class GanttDiagramEditPart extends AbstractGanntEditPart {

	/**
	 * Figure built by doCreateFigure and returned as the content pane, so child edit parts add
	 * their figures to it.
	 */
	private IFigure content;
	private CommonFigure breadcrumb;
	private String moduleName;
	/**
	 * @see com.obdanix.autopilot.ui.cdfg.gantt.editparts.AbstractGanntEditPart#doCreateFigure()
	 */
	@Override
	protected IFigure doCreateFigure() {
		content = initContentFigure();
		return content;
	}

	/**
	 * Kept in a field so that removeNotify unregisters the same listener instance that addNotify
	 * registered.
	 */
	private FigureListener viewportListener;

	/* sync figure size with viewport size
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#addNotify()
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		viewportListener = new FigureListener() {

			@Override
			public void figureMoved(IFigure source) {
				// Zero-width or zero-height viewport sizes are ignored, so the diagram is never
				// shrunk to an empty area.
				if (source.getSize().width > 0 && source.getSize().height > 0) {
					GanttDiagramEditPart.this.figure.setSize(source.getSize());
				}
			}
		};
		getViewport().addFigureListener(viewportListener);
	}

	/*
	 * @see org.eclipse.gef.editparts.AbstractEditPart#removeNotify()
	 */
	@Override
	public void removeNotify() {
		// Unregistering stops the viewport from resizing this figure after the edit part leaves
		// the viewer.
		getViewport().removeFigureListener(viewportListener);
		super.removeNotify();
	}

	/**
	 * @unused
	 */
	private IFigure createDiagramTitleFigure(ITableModel diagram) {
		IFigure pane = new CommonFigure();
		pane.setLayoutManager(new FlowLayout(false));

		moduleName = EObjectModelUtil.getText((EObject) diagram.getData());
		String text = getModelText();

		ResizableLabel titleLabel = new ResizableLabel();
		titleLabel.setFont(FONT_DIAGRAM_TITLE);
		int width = text.length() * 15;
		titleLabel.setSize(width, 50);
		titleLabel.setText(text);
		pane.add(titleLabel);

		return pane;
	}

	private IFigure initContentFigure() {
		IFigure content = new CommonFigure();

		// FlowLayout(false) stacks children vertically, one under another.
		content.setLayoutManager(new FlowLayout(false));

		return content;
	}

	/*
	 * @see org.eclipse.gef.GraphicalEditPart#getContentPane()
	 */
	public IFigure getContentPane() {

		return content;

	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected void handleOpenRequest(Request req) {
		// get position from request, if is on the breadcrumb then open
		// corresponding module view
		if (req instanceof LocationRequest && breadcrumb != null) {
			LocationRequest lr = (LocationRequest) req;
			Point l = lr.getLocation();
			String module = null;
			List<IFigure> lbs = breadcrumb.getChildren();
			// The first child that contains the click point and is a label supplies the module
			// name.
			for (IFigure cf : lbs) {
				if (cf.containsPoint(l) && cf instanceof ResizableLabel) {
					ResizableLabel label = (ResizableLabel) cf;
					module = label.getText();
					break;
				}
			}

			// Clicking the entry for the module already shown opens nothing.
			if (module != null && !module.equals(moduleName)) {
				IFile containingFile = getContainingFile();
				Util.openSingletonGanttView(module, containingFile.getParent());
			}
		}
	}

}
