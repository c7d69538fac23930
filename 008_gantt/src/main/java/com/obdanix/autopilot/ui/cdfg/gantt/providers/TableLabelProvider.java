/*
 * Base label provider that turns each ITableModel into text, tooltip, image, colour, font and a
 * clickable flag. getText first resolves raw text through getRawText, which converts the model
 * data with toEObject and dispatches by type to the table, row, cell or diagram hooks.
 * decorateRawText then adds indentation, collapse markers or a title prefix. Subclasses supply row
 * and cell texts and the titles. Tooltips use the ModuleInfo and containing file set through the
 * setters, plus a ResourceMap fetched lazily from the registry and kept afterwards.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.model.module.LoopInfo;
import com.obdanix.autopilot.model.module.ModuleInfo;
import com.obdanix.autopilot.model.module.ResourceMap;
import com.obdanix.autopilot.model.registry.RegistryService;
import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.OperationNode;
import com.obdanix.autopilot.ui.cdfg.gantt.FigureConstants;
import com.obdanix.autopilot.ui.cdfg.gantt.Util;
import com.obdanix.autopilot.ui.cdfg.gantt.models.AbstractTableContainer;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ExpandableTable;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public abstract class TableLabelProvider implements IModelLabelProvider<ITableModel>{
	
	/**
	 * Module information searched for called modules and loop latencies when building tooltips;
	 * set from outside through setModuleInfo.
	 */
	private ModuleInfo moduleInfo;
	/**
	 * Filled on first successful lookup by getResourceMap and not reset here, so setting another
	 * containing file afterwards keeps the earlier map.
	 */
	private ResourceMap resourceMap;
	/**
	 * Its name gives the module for pipeline tooltips, and it is the key for the registry lookup
	 * of the ResourceMap.
	 */
	private IFile containingFile;

	@Override
	public Image getImage(ITableModel element) {
		// Only type 2 models, which getRawText routes to getRowText, can carry an image; the
		// protected hook decides which one.
		if(element.getType() != 2){
			return null;
		}
		EObject eobj = toEObject(element.getData());
		return getImage(element, eobj);
	}

	protected Image getImage(ITableModel element, EObject eobj) {
		return null;
	}

	@Override
	public String getText(ITableModel element) {
		String rawText = getRawText(element.getType(), element);
		return decorateRawText(element, rawText);
	}

	protected String decorateRawText(ITableModel element, String rawText) {
		// Null raw text stays null, so placeholder rows show nothing.
		if(rawText == null)
			return null;
		// Types 1 and 2 are cast to AbstractTableContainer and to ExpandableTable (or its parent),
		// so models of those types must be built from these classes.
		switch (element.getType()) {
		case 1:
		case 2:
			// indent by nesting level and mark collapsable tables
			AbstractTableContainer<?> cont = (AbstractTableContainer<?>)element;
			// Each nesting level adds three spaces. For example, a collapsable, collapsed table at
			// level 2 renders as six spaces, then [+], then the text.
			int l = cont.getLevel();
			StringBuilder buf = new StringBuilder();
			for (int i = 0; i < l; i++) {
				buf.append(' ').append(' ').append(' ');
			}
			if(2 == element.getType()){
				ExpandableTable parent = (ExpandableTable)element.getParent();
				// A row gets the marker only when it is its table's header row, so the toggle
				// appears once per table.
				if(parent.getHeaderRow() == element && parent.isCollapsable()){
					buf.append('[');
			 		buf.append(parent.isCollapsed()? '+':'-');
			 		buf.append(']');
				}
			} else {
				ExpandableTable table = (ExpandableTable)element;
		 		if(table.isCollapsable()){
		 			buf.append('[');
		 			buf.append(table.isCollapsed()? '+':'-');
		 			buf.append(']');
		 		}
			}
			buf.append(rawText);
			return buf.toString();
		case 4:
			// String.valueOf turns a null prefix into the text null instead of throwing.
			return new StringBuilder(String.valueOf(getDiagramTitlePrefix())).append(rawText).toString();
		default:
			return rawText;
		}
	}

	protected String getRawText(int type, ITableModel element){
		Object data = element.getData();
		// Placeholder rows return before the root check, so they never get a title.
		if(data == ITableModel.DATA_PLACEHOLDER_ROW)
			return null;
		if(type == 2 && data == ITableModel.DATA_ROOT){
			return getRootTableTitle();
		}
		EObject eobj = toEObject(data);
		// Data that toEObject cannot convert, such as a String or a list not starting with an
		// EObject, is shown by toString and bypasses the hooks.
		if(data != null && null == eobj)
			return data.toString();
		switch(type){
		case 1:
			return getTableText(element, eobj);
		case 2:
			return getRowText(element, eobj);
		case 3:
			return getCellText(element, eobj);
		case 4:
			return getDiagramText(element, eobj);
		}
		// Any other type yields no text.
		return null;
	}

	protected String getDiagramText(ITableModel element, Object data) {
		EObject eobj = (EObject)data;
		return EObjectModelUtil.getText(eobj);
	}

	protected String getTableText(ITableModel element, Object data) {
		// Null data here means the root table, which takes the same title as the root row.
		if(data == null)
			return getRootTableTitle();
		if(data instanceof EObject){
			EObject eobj = (EObject)data;
			return EObjectModelUtil.getText(eobj);
		}
		return data.toString();
	}

	protected abstract String getRowText(ITableModel element, Object data);

	protected abstract String getCellText(ITableModel element, Object data);

	protected abstract String getRootTableTitle();
	
	protected abstract String getDiagramTitlePrefix();

	@Override
	public Object getTooltip(ITableModel model) {
		// Only type 3 models, the cells, have tooltips.
		if(model.getType() != 3){
			return null;
		}
		EObject eobj = toEObject(model.getData());
		if(eobj == null)
			return null;
		if(EObjectModelUtil.isObjectWrapper(eobj)){
			Object obj = EObjectModelUtil.unwrap(eobj);
			if(obj instanceof ITableModel.CellPlaceHolder)
				return null;
		}
		// Pipelined loop cells show only the loop figures, without the property list.
		if(EObjectModelUtil.isPipline(eobj)) {
			return getPipelineTooltip(eobj);
		}
		List<String> rawList = Util.getPropertyList(eobj);
		List<String> base = new ArrayList<String>();
		for(String str : rawList){
			str = str.trim();
			// strip surrounding brackets
			if(str.charAt(0) == '[' && str.charAt(str.length() - 1) == ']'){
				str = str.substring(1, str.length() -1);
			}
			base.add(str);
		}
		// Call nodes list their module properties first and other CdfgNodes their resource entries
		// first; either list is followed by the cleaned property list.
		if(EObjectModelUtil.isCallNode(eobj)) {
			List<String> list = getModuleTooltip(eobj);
			list.addAll(base);
			return list;
		} else if(eobj instanceof CdfgNode) {
			List<String> list = getOpTooltip(eobj);
			list.addAll(base);
			return list;
		}
		return base;
	}

	/**
	 * Each entry of the matching resource map becomes two lines, the key with a colon and then the
	 * value's string form; with no match the list is empty.
	 */
	private List<String> getOpTooltip(EObject eobj) {
		ResourceMap res = getResourceMap();
		CdfgNode node = (CdfgNode)eobj;
		ResourceMap rm = res == null ? null : search(res, node);
		List<String> props = new ArrayList<String>();
		if(rm != null) {
			for(String key : rm.keySet()) {
				props.add(new StringBuilder().append(key).append(":").toString());
				props.add(new StringBuilder().append(rm.get(key)).toString());
			}
			return props;
		}
		return props;
	}

	private List<String> getModuleTooltip(EObject eobj) {
		ModuleInfo mi = getModuleInfo();
		String moduleName = EObjectModelUtil.getCallTarget(eobj);
		mi = Util.findModuleInfo(mi, moduleName);
		List<String> list = new ArrayList<String>();
		if(mi != null) {
			Map<String, String> props = EObjectModelUtil.getModuleProperties(mi);
			for(String key : props.keySet()) {
				list.add(new StringBuilder().append(key).append(":").toString());
				list.add(props.get(key));
			}
			return list;
		}
		return list;
	}
	
	/**
	 * Looks up the node's RTL name at this level first, then searches nested maps depth-first in
	 * key order. The walk returns null as soon as it meets a String value at this level.
	 */
	private ResourceMap search(ResourceMap res, CdfgNode node) {
		String name = node.getRtlName();
		Object v = res.get(name);
		if(v instanceof ResourceMap)
			return (ResourceMap)v;
		for(String key : res.keySet()) {
			Object value = res.get(key);
			if(value instanceof String)
				return null;
			ResourceMap rm = search((ResourceMap)value, node);
			if(rm != null)
				return rm;
		}
		return null;
	}

	private Object getPipelineTooltip(EObject eobj) {
		ModuleInfo mi = getModuleInfo();
		IFile f = getContainingFile();
		List<?> contents = null;
		LoopInfo target = null;
		if(f != null) {
			String fn = f.getName();
			// The module name is the file name up to its last dot, e.g. top.cdfg gives top.
			String moduleName = fn.substring(0, fn.lastIndexOf('.'));
			String loopName = EObjectModelUtil.getText(eobj);
			mi = Util.findModuleInfo(mi, moduleName);
			if(mi != null) {
				List<LoopInfo> loops = mi.getLoopLatencyInfoList();
				// The first top-level loop whose subtree yields a match for the loop name wins.
				for(LoopInfo loop : loops) {
					LoopInfo l = Util.findLoopInfo(loop, loopName);
					if(l != null) {
						target = l;
						break;
					}
				}
			}
		}
		if(target != null) {
			// LinkedHashMap keeps the five labels in the order written, so the tooltip has ten
			// lines of label and normalized value pairs.
			Map<String, String> map = new LinkedHashMap<String, String>();
			map.put("Pipelined", target.getPipelined());
			map.put("Latency", target.getLatency());
			map.put("Initiation Interval", target.getPipeLineII());
			map.put("Iteration Latency", target.getPipeLineDepth());
			map.put("Trip count", target.getTripCount());
			contents = new ArrayList<String>();
			for(String key : map.keySet()) {
				((List<String>) contents).add(new StringBuilder().append(key).append(":").toString());
				((List<String>) contents).add(Util.normalizeValue(map.get(key)));
			}
			return contents;
		}
		return null;
	}

	@Override
	public Color getBackgroundColor(ITableModel model) {
		if(model.getType() != 3){
			return null;
		}
		Object data = model.getData();
		EObject eobj = toEObject(data);
		// Cells whose data is not an EObject, such as plain String cells, use the header colour.
		if(eobj == null)
			return FigureConstants.COLOR_HEADER;
		return getBackground(model, eobj);
	}

	/**
	 * A List stands for its first element when that element is an EObject; an empty list, or any
	 * other type, gives null.
	 */
	protected EObject toEObject(Object data) {
		if(data == null)
			return null;
		EObject eobj = null;
		if(data instanceof EObject){
			eobj = (EObject)data;
		} else if(data instanceof List){
			List<?> list = (List<?>)data;
			if(list.size() > 0){
				Object first = list.get(0);
				if(first instanceof EObject){
					eobj = (EObject)first;
				}
			}
		}
		return eobj;
	}

	/**
	 * Default cell colouring: pipelined regions first, then call nodes, and any other object is
	 * coloured as a node.
	 */
	protected Color getBackground(ITableModel model, EObject eobj) {
		if(EObjectModelUtil.isPipline(eobj)) {
			return FigureConstants.COLOR_REGION;
		} else if(EObjectModelUtil.isCallNode(eobj)){
			return FigureConstants.COLOR_MODULE;
		}
		return FigureConstants.COLOR_NODE;
	}

	@Override
	public Font getFont(ITableModel model) {
		// Cells holding a CdfgNode get the small font and String cells the small bold one;
		// everything else uses the monospaced font.
		if(model.getType() == 3){
			if(model.getData() instanceof CdfgNode)
				return FigureConstants.FONT_SMALL;
			else if(model.getData() instanceof String){
				return FigureConstants.FONT_SMALL_BOLD;
			}
		}
		return FigureConstants.FONT_MONO;
	}

	@Override
	public boolean isClickable(ITableModel model) {
		// Only type 2 rows can be clicked. A row qualifies when its own object is clickable, or
		// when it is an OperationNode with at least one cell holding a call node.
		if(model.getType() == 2){
			Object data = model.getData();
			if(data instanceof EObject){
				EObject eobj = (EObject)data;
				boolean ok = EObjectModelUtil.isClickable(eobj);
				if(ok)
					return true;
				if(eobj instanceof OperationNode) {
					List<? extends ITableModel> mcs = model.getChildren();
					for(ITableModel cm: mcs) {
						Object cData = cm.getData();
						if(cData instanceof EObject && EObjectModelUtil.isCallNode((EObject)cData))
							return true;
					}
					
				}
			}
		}
		return false;
	}
	
	/**
	 * Any exception from the registry yields null. A null result is looked up again on the next
	 * call, because only a non-null cached value short-circuits.
	 */
	private ResourceMap getResourceMap(){
		if(resourceMap != null)
			return resourceMap;
		try {
			resourceMap = (ResourceMap)RegistryService.getRegistry("ResourceMap").getCached(getContainingFile());
		} catch (Exception e) {
			return null;
		}
		return resourceMap;
	}

	public IFile getContainingFile() {
		return containingFile;
	}

	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	public void setModuleInfo(ModuleInfo moduleInfo) {
		this.moduleInfo = moduleInfo;
	}

	public void setContainingFile(IFile containingFile) {
		this.containingFile = containingFile;
	}
}
