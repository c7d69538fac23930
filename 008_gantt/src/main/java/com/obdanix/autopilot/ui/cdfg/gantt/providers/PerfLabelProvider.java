/*
 * Gives the performance view its root table and diagram titles and its labels. Rows show pipline
 * objects by their text, call nodes by their target, and other CdfgNodes by text plus short opcode
 * name.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.CdfgNode;
import com.obdanix.autopilot.ui.cdfg.gantt.models.EObjectModelUtil;
import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import org.eclipse.emf.ecore.EObject;

public class PerfLabelProvider extends TableLabelProvider {

	@Override
	protected String getRootTableTitle() {
		return "Operation\\Control Step";
	}

	@Override
	protected String getDiagramTitlePrefix() {
		return "Performance View of ";
	}

	
	@Override
	protected String getRowText(ITableModel element, Object data) {
		if(data == null)
			return "";
		
		if(!(data instanceof EObject))
			return data.toString();
		
		EObject eobj = (EObject) data;
		String text = EObjectModelUtil.getText(eobj); 
		
		if (EObjectModelUtil.isPipline(eobj)){
			return text;
		}
		
		// The tests run in order and the first match wins, so an object that is both a call node
		// and a CdfgNode is labelled by its call target.
		if (EObjectModelUtil.isCallNode(eobj)) {
			String tgt = EObjectModelUtil.getCallTarget(eobj);
			return tgt + "(function)";
		}
		if (eobj instanceof CdfgNode) {
			return text + "(" + EObjectModelUtil.getSimpleOpcodeName((CdfgNode) eobj) + ")";
		}

		return data.toString();
	} 
	
	/**
	 * Cells bound to an EObject stay blank, and other non-null data is shown through toString.
	 */
	@Override
	protected String getCellText(ITableModel element, Object data) {
		if(data == null){
			return "";
		}else if(!( data instanceof EObject)){
			return data.toString();
		}else{
			return "";
		}
	}
	
}
