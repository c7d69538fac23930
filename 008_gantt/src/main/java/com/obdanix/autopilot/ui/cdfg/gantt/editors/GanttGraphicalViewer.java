package com.obdanix.autopilot.ui.cdfg.gantt.editors;

import com.obdanix.autopilot.ui.cdfg.gantt.editparts.GanttDiagramEditPart;
import com.obdanix.autopilot.ui.cdfg.gantt.editparts.TableEditPart;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.TableFigure;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Its table uses two viewports. ports[0] is the row pane and scrolls vertically; ports[1] scrolls
 * horizontally. The viewer keeps both scroll offsets so they can be saved and restored.
 */
public class GanttGraphicalViewer extends GraphicalViewerImpl {

	// just in case anyone overrode createControl (bad, should have overrode
	// prepareControl)
	// we store the rootfigure separately
	private IFigure rootFigure;

	// Hold the current pos of scrollbar
	private int vBarPos = 0;
	private int hBarPos = 0;

	@Override
	public final Control createControl(Composite parent) {
		FigureCanvas canvas = new FigureCanvas(parent, getLightweightSystem());
		setControl(canvas);
		installRootFigure();
		
		return canvas;
	}

	protected FigureCanvas getFigureCanvas() {
		return (FigureCanvas)getControl();
	}

	private void installRootFigure() {
		if (getFigureCanvas() == null)
			return;
		if (rootFigure instanceof Viewport)
			getFigureCanvas().setViewport((Viewport)rootFigure);
		else
			getFigureCanvas().setContents(rootFigure);
	}

	public void setContents(EditPart editpart) {		
		// Listeners come off the old viewports before super.setContents replaces the figures, then
		// go on the new ones. Otherwise the old range models would keep writing the stored
		// positions.
		Viewport[] oldVps = getViewports();
		if (oldVps != null) {
			detachViewports(oldVps);
		}
		super.setContents(editpart);
		Viewport[] vps = getViewports();
		if (vps != null) {
			attachViewports(vps);
		}
		
	}

	private void attachViewports(Viewport[] vps) {
		// hBarListener follows the vertical range of ports[0] and vBarListener the horizontal
		// range of ports[1]. The field names do not match the axis they track.
		vps[0].getVerticalRangeModel().addPropertyChangeListener(hBarListener);
		vps[1].getHorizontalRangeModel().addPropertyChangeListener(vBarListener);
	}


	private void detachViewports(Viewport[] vps) {
		vps[0].getVerticalRangeModel().removePropertyChangeListener(hBarListener);
		vps[1].getHorizontalRangeModel().removePropertyChangeListener(
				vBarListener);
	}


	public void reveal(EditPart part) {
		super.reveal(part);
		// ensures that if we've scrolled this over the original
		// default view, that
		// clicking on one of the nodes to select it will cause an
		// automatic scroll
		if (part == null)
			return;

		Object md = part.getModel();
		if (md instanceof ITableModel) {
			ITableModel tm = (ITableModel) md;
			Object data = tm.getData();
			// If Row is PlaceHolder or but can't be visible, don't allow
			// to scroll automatically.
			if (data == null
					|| data == ITableModel.DATA_PLACEHOLDER_ROW )
				return;	
		}
		Viewport[] ports = getViewports();
		if (ports == null)
			return;
		Viewport port = ports[0];
		Viewport vPort = ports[1];

		IFigure target = ((GraphicalEditPart) part).getFigure();
		Rectangle exposeRegion = target.getBounds().getCopy();

		// Converts the figure's bounds, parent by parent, into the coordinates of port, stopping
		// once port is reached.
		for (target = target.getParent(); target != null; target = target
				.getParent()) {
			if (target == port)
				break;
			target.translateToParent(exposeRegion);
		}

		// hSize gives the row pane's height and vSize the other pane's width. bottomRight is the
		// view location that puts the region's bottom-right corner at the viewport's bottom-right.
		Dimension hSize = port.getClientArea().getSize().getCopy();
		Dimension vSize = vPort.getClientArea().getSize();
		Point topLeft = exposeRegion.getTopLeft();
		Point bottomRight = exposeRegion.getBottomRight().translate(
				-vSize.width, -hSize.height);

		// the bottomRight should be the final viewLocation, but we also
		// don't
		// want to *move* out of our current viewLocation unless we have
		// to - this
		// latter is because to move out of our viewLocation is giving a
		// bad
		// impression. Thus we need to constrain the final viewLocation
		// into the
		// range topLeft <= viewLocation <= bottomRight.

		Point finalLocation = new Point();

		Point vPos = vPort.getViewLocation();
		// When the region is wider than the viewport, the current x is only clamped into
		// topLeft.x..bottomRight.x. For example, topLeft.x 400, bottomRight.x 250 and a current x
		// of 100 give min(250, max(400, 100)) = 250.
		if (vSize.width < exposeRegion.width) {
			finalLocation.x = Math.min(bottomRight.x, Math.max(topLeft.x,
					vPort.getViewLocation().x));
		} else {
			int x = -1;
			Rectangle vBounds = vPort.getBounds();
			if (vBounds.x < exposeRegion.x
					&& vBounds.getRight().x > exposeRegion.getRight().x)
				// don't move
				x = vPos.x;
			else if (vBounds.x >= exposeRegion.x)
				// It's fully to the right of the viewport, left edges
				// need to match
				x = vPos.x + (exposeRegion.x - vBounds.x);
			else
				// It must be fully to the left of the viewport, right
				// edges need to match
				x = vPos.x + exposeRegion.getRight().x
						- vBounds.getRight().x + 50;
			// This adjustment is needed because the vertical scrollbar
			// interferes with not showing the element still...
			finalLocation.x = x;
		}

		Point hPos = port.getViewLocation();
		if (hSize.height < exposeRegion.height) {
			finalLocation.y = Math.min(bottomRight.y, Math.max(topLeft.y,
					port.getViewLocation().y));
		} else {
			int y = -1;
			Rectangle hBounds = port.getBounds();
			if (hBounds.y < exposeRegion.y
					&& hBounds.y + hBounds.height > exposeRegion.y
							+ exposeRegion.height)
				// don't move
				y = hPos.y;
			else if (exposeRegion.y <= hBounds.y) {
				// It's fully to the bottom of the viewport, top edges
				// need to match.
				y = hPos.y + (exposeRegion.y - hBounds.y);
			} else {
				// It must be fully to the top of the viewport, bottom
				// edges
				// need to match.
				y = hPos.y + (exposeRegion.getBottom().y - hBounds.getBottom().y);
			}
			finalLocation.y = y;
		}
	
		// Each viewport is scrolled only along its own axis. port keeps its x and vPort keeps its
		// y.
		scrollSmoothTo(port, port.getViewLocation().x, finalLocation.y);
		scrollSmoothTo(vPort, finalLocation.x, vPort.getViewLocation().y);
	}

	/**
	 * Returns null when there are no contents. Otherwise it assumes the diagram's first child is a
	 * TableEditPart.
	 */
	private Viewport[] getViewports() {
		Viewport[] ports = new Viewport[2];
		EditPart ep = getRootEditPart().getContents();
		if (ep != null) {
			GanttDiagramEditPart diagEP = (GanttDiagramEditPart) ep;
			ep = (EditPart) diagEP.getChildren().get(0);
			TableEditPart tep = (TableEditPart) ep;
			TableFigure tableFigure = (TableFigure) tep.getFigure();
			ScrollPane rowPane = tableFigure.getRowPane();
			ports[0] = rowPane.getViewport();
			ScrollPane vRowPan = tableFigure.getVerticalRowScrollPan();
			ports[1] = vRowPan.getViewport();
		}

		if (ports[0] == null)
			return null;
		return ports;
	}

	public void select(EditPart editpart) {
		IWorkbenchPage page= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart ae = page.getActiveEditor();
		IWorkbenchPart ap = page.getActivePart();
		if ( ae != ap ) {
		    //need to switch focus part or it will set selection into the view's selection Provider, not in our editor.
		    //sometimes viewer can loose its focus.
				page.activate( ae);
		}
		super.select(editpart);
	}

	protected void setRootFigure(IFigure figure) {
		super.setRootFigure(figure);
		rootFigure = figure;
		installRootFigure();
	}

	/**
	 * Clamps into minimum..maximum-extent. With minimum 0, maximum 500 and extent 200, 350 becomes
	 * 300 and -10 becomes 0.
	 */
	private int verifyScrollBarOffset(RangeModel model, int value) {
		value = Math.max(model.getMinimum(), value);
		value = Math.min(model.getMaximum() - model.getExtent(), value);
		return value;
	}

	public void scrollUp(int y) {
		Viewport[] ports = getViewports();
		if (ports == null)
			return;
		Viewport port = ports[0];

		scrollSmoothTo(port, port.getViewLocation().x, port.getViewLocation().y
				+ y);
	}

	/**
	 * Indexes every collapsable table by its text, including tables inside collapsed parents,
	 * since getRealChildren is walked. With duplicate names the last one popped wins. toggle flips
	 * the state, so each name is expanded only if that table is collapsed when this runs.
	 */
	public void setExpansionState(List<String> toExpand) {
		EditPart ep = getRootEditPart().getContents();
		GanttDiagramEditPart diagEP = (GanttDiagramEditPart) ep;
		ITableModel tm = diagEP.getModel();
		Map<String, ExpandableTable> expanedTables = new HashMap<String, ExpandableTable>();
		Stack<ITableModel> stack = new Stack<ITableModel>();
		stack.addAll(tm.getChildren());
		while (!stack.isEmpty()) {
			ITableModel m = stack.pop();
			
			if (m instanceof ExpandableTable) {			
				ExpandableTable table = (ExpandableTable)m;
				if (table.isCollapsable()) {
					expanedTables.put(EObjectModelUtil.getText((EObject)table.getData()), table);
				}
				stack.addAll(table.getRealChildren());
			}
		}
		for(String name: toExpand) {
			ExpandableTable table = expanedTables.get(name);
			if (table != null) {
				table.toggle();
			}
		}			
		
	}
	
	/**
	 * Collects the text of each expanded collapsable table. Subtrees under a collapsed table are
	 * skipped because none of their tables can count as open. The list is in stack order and is
	 * meant for setExpansionState.
	 */
	public List<String> getExpansionState() {		
		
		EditPart ep = getRootEditPart().getContents();
		GanttDiagramEditPart diagEP = (GanttDiagramEditPart) ep;
		ITableModel tm = diagEP.getModel();
		List<ExpandableTable> expanedTables = new ArrayList<ExpandableTable>();
		Stack<ITableModel> stack = new Stack<ITableModel>();
		stack.addAll(tm.getChildren());	
		while(!stack.isEmpty()) {
			ITableModel model = stack.pop();
			
			if (model instanceof ExpandableTable) {
				ExpandableTable table = (ExpandableTable)model;
				//if parent table is collapsed, no need to check its children.
				if (!table.isCollapsed()) { 
					if (table.isCollapsable())
						expanedTables.add(table);
					List<? extends ITableModel> children = table.getChildren();
					if (children!=null)
						stack.addAll(children);
				}
			}
		}	
		List<String> openedTableNames = new ArrayList<String>();				
		for(ExpandableTable table: expanedTables) {
			String text = EObjectModelUtil.getText((EObject)table.getData());
			openedTableNames.add(text);
		}
		return openedTableNames;
	}
	
	/**
	 * Returns {x, y}: the horizontal offset of ports[1], then the vertical offset of ports[0].
	 * This is the same order setScrollPosition takes.
	 */
	public int[] getScrollPosition() {			
		return new int[] { this.vBarPos, this.hBarPos};
	}
	
	public void setScrollPosition(int x, int y) {
		Viewport[] ports = getViewports();
		if (ports == null)
			return;
		Viewport port = ports[0];
		Viewport vPort = ports[1];
		
		scrollSmoothTo(port, port.getViewLocation().x, y);
		scrollSmoothTo(vPort, x, vPort.getViewLocation().y);       
		
		// The arguments are stored as given after the scroll, replacing whatever the listeners
		// recorded during it.
		this.vBarPos = x;
		this.hBarPos = y;
	}
	
	private PropertyChangeListener vBarListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent ev) {
            if (RangeModel.PROPERTY_VALUE.equals(ev.getPropertyName())) {
            	vBarPos = ((Integer)ev.getNewValue()).intValue();
            }
        }
	};
	
	private PropertyChangeListener hBarListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent ev) {
            if (RangeModel.PROPERTY_VALUE.equals(ev.getPropertyName())) {
            	hBarPos = ((Integer)ev.getNewValue()).intValue();
            }
        }
	};
	
	void scrollSmoothTo(Viewport viewport, int x, int y) {	
		// The target is clamped first, so dx and dy measure the real travel and an already reached
		// target returns early.
		x = verifyScrollBarOffset(viewport.getHorizontalRangeModel(), x);
		y = verifyScrollBarOffset(viewport.getVerticalRangeModel(), y);

			int oldX = viewport.getViewLocation().x;
			int oldY = viewport.getViewLocation().y;

			int dx = x - oldX, dy = y - oldY;
			if (dx == 0 && dy == 0)
				return;

			Dimension viewingArea = viewport.getClientArea().getSize();
			
			int minFrames = 3;
			int maxFrames = 6;
			// A move along one axis gets 6 to 13 frames, and a diagonal move gets 3 to 6. For dx
			// 300, dy 0: 300/15 = 20 frames, capped at 13, with steps of 300/13 = 23 px unless a
			// third of the width is smaller.
			if (dx == 0 || dy == 0) {
				minFrames = 6;
				maxFrames = 13;
			}
			int frames = (Math.abs(dx) + Math.abs(dy)) / 15;
			// constrain frames between minFrames and maxFrames
			frames = Math.max(frames, minFrames);
			frames = Math.min(frames, maxFrames);
			
			int stepX = Math.min(dx / frames, viewingArea.width / 3);
			int stepY = Math.min(dy / frames, viewingArea.height / 3);
			
			for (int i = 1; i < frames; i++) {
				scrollTo(viewport, oldX + i * stepX, oldY + i * stepY);
				// Repaints each intermediate frame immediately. Without it only the final location
				// would be painted.
				viewport.getUpdateManager().performUpdate();
			}

		// finish at the exact target location
		scrollTo(viewport, x, y);
	}
	
    void scrollTo(Viewport viewport, int x, int y) {
		x = verifyScrollBarOffset(viewport.getHorizontalRangeModel(), x);
		y = verifyScrollBarOffset(viewport.getVerticalRangeModel(), y);
		viewport.setViewLocation(x, y);
	}

}
