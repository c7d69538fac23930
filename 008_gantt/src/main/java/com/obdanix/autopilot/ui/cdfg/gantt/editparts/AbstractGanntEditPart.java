package com.obdanix.autopilot.ui.cdfg.gantt.editparts;

import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.Util;
import com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttGraphicalViewer;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.FigureUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.ITitledFigure;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.ResizableLabel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.IModelTree;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.providers.IModelLabelProvider;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Viewport;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Base for Gantt edit parts whose model is an ITableModel. The label provider must be set before
 * the figure is created, because createFigure runs setupFigure, which requires it.
 */
public abstract class AbstractGanntEditPart extends AbstractGraphicalEditPart
		implements FigureConstants {
	/*
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	protected IFigure createFigure() {
		// Subclasses build the figure; the title setup then runs on it. Overrides of setupFigure
		// call super first.
		IFigure figure = doCreateFigure();
		this.setupFigure(figure);
		return figure;
	}

	/**
	 * Gets the figure canvas in the viewer this edit part is contained in.
	 * 
	 * @return the figure canvas of the viewer this edit part is contained in
	 */
	protected FigureCanvas getCanvas() {
		// Valid only once the part is in a viewer. The viewer must be a GanttGraphicalViewer whose
		// control is a FigureCanvas.
		GanttGraphicalViewer viewer = (GanttGraphicalViewer) getViewer();
		FigureCanvas canvas = (FigureCanvas) viewer.getControl();

		return canvas;
	}

	/**
	 * Gets the viewport of the canvas where figures are drawn.
	 * 
	 * @return the viewport of the canvas where figures are drawn
	 */
	public Viewport getViewport() {
		return getCanvas().getViewport();
	}

	/**
	 * Sets up the title label of the figure from the label provider.
	 * 
	 * @param figure
	 *            the figure to set up
	 */
	protected void setupFigure(IFigure figure) {

		// only titled figures are concerned
		if (!(figure instanceof ITitledFigure))
			return;
		ITitledFigure titled = (ITitledFigure) figure;
		ResizableLabel title = titled.getTitleLabel();

		// get properties from label provider
		IModelLabelProvider<ITableModel> lp = this.getLabelProvider();
		// This is checked for every titled figure, even one whose title label turns out to be
		// null.
		if (lp == null)
			throw new RuntimeException("Label provider not set");

		// All properties are queried before the null-title check below, so the provider is
		// consulted even when nothing is applied.
		String text = this.getModelText();
		Image img = this.getModelImage();
		IFigure tooltip = this.getModelTooltip();
		Color bg = this.getModelColor();
		Font font = this.getModelFont();
		boolean isClickable = this.isModelClickable();

		// set backed properties to label
		if (title == null)
			return;

		// setup tool tip
		if (tooltip != null) {
			title.setToolTip(tooltip);
		} else {
			// Without a provider tooltip, the trimmed text is used. A three-character bracket
			// prefix is dropped, so "[a]name" becomes "name".
			String msg = text == null ? "" : text;
			msg = msg.trim();
			if (msg.length() >= 3 && msg.charAt(0) == '['
					&& msg.charAt(2) == ']')
				msg = msg.substring(3); // special case for callnode tip
			// Null or whitespace-only text, or text that is only the prefix, produces no tooltip.
			if (!msg.isEmpty()) // disable empty tip
				title.setToolTip(new Label(msg));
		}

		if (bg != null)
			title.setBackgroundColor(bg);

		if (font != null)
			title.setFont(font);
		if (text != null) {
			// shorten long texts of models of type 2
			if(this.getModel().getType() == 2){
				int len = text.length();
				if (len > 24){
					text = text.substring(0, 21) + "...";
				}		
			}
			title.setText(text);
		}
		if (img != null)
			title.setImage(img);
		// Clickability is only ever switched on here, never reset to false.
		if (isClickable){
			title.setClickable(true);
			title.setCursor(CURSOR_HAND);
		}

	}

	protected boolean isModelClickable() {
		return this.getLabelProvider().isClickable(getModel());
	}

	/**
	 * Gets the model font.
	 * 
	 * @return the model font
	 */
	protected Font getModelFont() {
		Font font = this.getLabelProvider().getFont(this.getModel());
		return font;
	}

	/**
	 * Gets the model color.
	 * 
	 * @return the model color
	 */
	protected Color getModelColor() {
		Color bg = this.getLabelProvider().getBackgroundColor(this.getModel());
		return bg;
	}

	/**
	 * Gets the model tooltip.
	 * 
	 * @return the model tooltip
	 */
	protected IFigure getModelTooltip() {
		// The provider's tooltip must be a List<String> or null. Anything else fails the cast.
		@SuppressWarnings("unchecked")
		List<String> props = (List<String>) (getLabelProvider()
				.getTooltip(getModel()));
		if (props == null)
			return null;
		return FigureUtil.getShowFigure(props);
	}

	/**
	 * Gets the model image.
	 * 
	 * @return the model image
	 */
	protected Image getModelImage() {
		Image img = this.getLabelProvider().getImage(this.getModel());
		return img;
	}

	/**
	 * Gets the model text.
	 * 
	 * @return the model text
	 */
	protected String getModelText() {

		String text = this.getLabelProvider().getText(this.getModel());
		return text;

	}

	/**
	 * Creates the figure of this edit part.
	 * 
	 * @return the created figure
	 */
	protected abstract IFigure doCreateFigure();

	/*
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModel()
	 */
	@Override
	public ITableModel getModel() {
		return (ITableModel) super.getModel();

	}

	protected List<? extends ITableModel> getModelChildren() {
		return getModel().getChildren();
	}

	/**
	 * Gets the label provider.
	 * 
	 * @return the label provider
	 */
	public IModelLabelProvider<ITableModel> getLabelProvider() {
		return labelProvider;
	}

	/**
	 * Sets the label provider.
	 * 
	 * @param labelProvider
	 *            the label provider
	 */
	public void setLabelProvider(IModelLabelProvider<ITableModel> labelProvider) {
		this.labelProvider = labelProvider;
	}

	/*
	 * @see
	 * org.eclipse.gef.editparts.AbstractEditPart#performRequest(org.eclipse
	 * .gef.Request)
	 */
	@Override
	public void performRequest(Request req) {
		// Only REQ_OPEN is handled; other request types are ignored. The comparison is by
		// identity, so the type must be the constant itself.
		if (req.getType() == RequestConstants.REQ_OPEN) {
			this.handleOpenRequest(req);
		}
	}

	/**
	 * Handle open request.
	 * 
	 * @param req
	 *            the req
	 */
	protected void handleOpenRequest(Request req) {
	}

	protected IFile getContainingFile() {
		// The viewer's edit part registry doubles as a store for viewer-wide objects under fixed
		// keys. Each getter returns null if the key was never put.
		IFile containingFile = (IFile) getViewer().getEditPartRegistry().get(
				"CONTAINING_FILE");
		return containingFile;
	}

	@SuppressWarnings("unchecked")
	protected IModelTree<EObject> getModelTree() {
		IModelTree<EObject> tree = (IModelTree<EObject>) getViewer()
				.getEditPartRegistry().get(MODEL_TREE);
		return tree;
	}

	protected ModuleInfo getModuleInfo() {
		ModuleInfo tree = (ModuleInfo) getViewer().getEditPartRegistry().get(
				MODULE_TREE);
		return tree;
	}

	/**
	 * Opens the gantt view of the module called by the given call node.
	 * 
	 * @param callNode
	 *            the call node
	 */
	protected void openModuleByNode(EObject callNode) {
		// Non-call nodes are ignored. The containing file must be present and its parent must be a
		// folder.
		if (EObjectModelUtil.isCallNode(callNode)) {
			IFile containingFile = getContainingFile();
			String modName = Util.getModuleName(callNode);
			Util.openSingletonGanttView(modName, (IFolder) containingFile
					.getParent());
		}
	}

	/*
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getAdapter(java.lang.
	 * Object)
	 */
	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class key) {
		// For EObject requests, the model's data is returned when it is an EObject. Otherwise the
		// GEF default applies.
		if (key == EObject.class) {
			ITableModel m = this.getModel();
			if (m != null) {
				Object d = m.getData();
				if (d instanceof EObject) {
					return d;
				}
			}
		}
		Object object = super.getAdapter(key);

		return object;
	}

	private IModelLabelProvider<ITableModel> labelProvider;
}
