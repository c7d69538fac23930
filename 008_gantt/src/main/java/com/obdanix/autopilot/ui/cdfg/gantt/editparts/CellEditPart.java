package com.obdanix.autopilot.ui.cdfg.gantt.editparts;

import com.obdanix.autopilot.model.module.LoopInfo;
import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.editpolicies.GanttSelectionEditPolicy;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.FigureUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.figures.ResizableLabel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;
import com.obdanix.autopilot.ui.cdfg.gantt.models.TableCell;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;

/**
 * Edit part for a single table cell, drawn as a fixed-height label.
 */
public class CellEditPart extends AbstractGanntEditPart implements FigureConstants {

	/**
	 * @see com.obdanix.autopilot.ui.cdfg.gantt.editparts.AbstractGanntEditPart#doCreateFigure()
	 */
	@Override
	protected IFigure doCreateFigure() {
		ResizableLabel f = new ResizableLabel();
		return f;
	}

	/**
	 * @see com.obdanix.autopilot.ui.cdfg.gantt.editparts.AbstractGanntEditPart#setupFigure(org.eclipse.draw2d.IFigure)
	 */
	@Override
	protected void setupFigure(IFigure f) {
		// super runs first so that the title setup is done before size, fill and outline are
		// overridden.
		super.setupFigure(f);
		ITableModel m = this.getModel();

		// Each width unit is 65 pixels. For example, a model width of 3 gives 195 by 24.
		int width = m.getWidth() * 65;
		f.setSize(width, 24);

		// empty cells are neither filled nor outlined, non-EObject data is outlined
		if(m.getData() == null){
			((ResizableLabel)f).setFill(false);
			((ResizableLabel)f).setOutline(false);
		}else if (m.getData() instanceof EObject) {
			((ResizableLabel)f).setOutline(false);
		}else{
			((ResizableLabel)f).setOutline(true);
			
		}
	}

	/**
	 * Shows the loop latency information as tooltip for pipeline cells.
	 * 
	 * @see com.obdanix.autopilot.ui.cdfg.gantt.editparts.AbstractGanntEditPart#getModelTooltip()
	 */
	@Override
	protected IFigure getModelTooltip() {
		Object data = this.getModel().getData();

		if (data instanceof EObject) {
			EObject eobj = (EObject) data;
			if (EObjectModelUtil.isPipline(eobj)) {
				// The search starts at the root module in the registry. The module is matched by
				// the containing file name without extension, and the loop by the node's text.
				ModuleInfo mi = getModuleInfo(); // root
				IFile f = getContainingFile();
				LoopInfo target = null;
				if (f != null) {
					String fn = f.getName();
					// "top.xml" becomes "top". The file name must contain a dot.
					fn = fn.substring(0, fn.lastIndexOf('.'));
					String loopName = EObjectModelUtil.getText(eobj);						
					mi = findModuleInfo(mi,fn);
					if(mi==null)
						return super.getModelTooltip();
					List<LoopInfo> loops = mi.getLoopLatencyInfoList();
					// The first match in list order wins, searching each top-level loop
					// depth-first.
					for (LoopInfo loop : loops) {
						LoopInfo l = findLoopInfo(loop, loopName);
						if (l != null) {
							target = l;
							break;
						}
					}
				}

				if (target != null) {
					// LinkedHashMap keeps the tooltip rows in insertion order.
					Map<String, String> map = new LinkedHashMap<String, String>();
					map.put("Pipelined", target.getPipelined());
					map.put("Latency", target.getLatency());
					map.put("Initiation Interval", target.getPipeLineII());
					map.put("Iteration Latency", target.getPipeLineDepth());
					map.put("Trip count", target.getTripCount());
					return FigureUtil.getTooltipLabel(map);
				}
			}
		}
		return super.getModelTooltip();
	}

	/**
	 * Finds the loop with the given name in the loop and its children.
	 * 
	 * @param loop
	 *            the loop to search in
	 * @param loopName
	 *            the name of the loop
	 * @return the found loop, or null
	 */
	private LoopInfo findLoopInfo(LoopInfo loop, String loopName) {
		// Depth-first with the parent checked before its children. The name must match exactly.
		if (loop == null)
			return null;
		if(loop.getName().equals(loopName))
			return loop;
		List<LoopInfo> cs = loop.getChildrenList();
		if(cs == null)
			return null;
		for (LoopInfo l : cs) {
			LoopInfo ll = findLoopInfo(l, loopName);
			if(ll!=null)
				return ll;
		}
		return null;
	}

	/**
	 * Finds the module with the given name in the module and its children.
	 * 
	 * @param mi
	 *            the module to search in
	 * @param loopName
	 *            the name of the module
	 * @return the found module, or null
	 */
	private ModuleInfo findModuleInfo(ModuleInfo mi, String loopName) {
		if(mi == null)
			return null;
		if(mi.getName().equals(loopName))
			return mi;
		List<ModuleInfo> cs = mi.getChildrenList();
		if(cs == null)
			return null;
		for (ModuleInfo l : cs) {
			ModuleInfo m = findModuleInfo(l, loopName);
			if(m!=null)
				return m;
		}
		return null;
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	protected void createEditPolicies() {
		ITableModel m = this.getModel();

		Object data = m.getData();
		// Empty cells and placeholder rows get no selection feedback. The placeholder is compared
		// by identity.
		if (data != null && data != ITableModel.DATA_PLACEHOLDER_ROW)
			this.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
					new GanttSelectionEditPolicy());
	}

	/*
	 * @see
	 * com.obdanix.autopilot.ui.cdfg.gantt.editparts.AbstractGanntEditPart#handleOpenRequest
	 * (org.eclipse.gef.Request)
	 */
	@Override
	protected void handleOpenRequest(Request req) {
		
		TableCell m = (TableCell) this.getModel();
		Object data = m.getData();

		// only for gantt view of nodes
		if (!(data instanceof EObject))
			return;

		EObject eobj = (EObject) data;

		if (EObjectModelUtil.isPipline(eobj)) {
			// A pipeline cell's grandparent edit part holds the ExpandableTable. Opening the cell
			// toggles that table instead of opening a module.
			@SuppressWarnings("unchecked")
			ExpandableTable subTable = (ExpandableTable) getParent()
					.getParent().getModel(); // got the table
			subTable.toggle();
			return;
		}

		// only call nodes open a module view
		openModuleByNode(eobj);

	}

}
