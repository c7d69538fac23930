/*
 * PageBook for the CFG viewer that also keeps the region tree node whose children are being shown
 * and the composite currently on display. Both are plain fields that callers set and read; nothing
 * here ties them to PageBook.showPage.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views.graphLayout;

import com.obdanix.autopilot.ui.cdfg.custom.views.models.IRegionTreeObject;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.PageBook;

/**
 * the pagebook of CDFG viewer
 */
public class CfgPageBook extends PageBook {
	private IRegionTreeObject parentNode;
	/**
	 * Read by CfgRegionMouseListener after a page switch to find the layout whose selection
	 * decides the next-page action.
	 */
	private Composite currentPage;
	
	public CfgPageBook(Composite parent, int style) {
		super(parent, style);
	}
	
	public void setParentNode(IRegionTreeObject parentNode){
		this.parentNode=parentNode;
	}
	
	public IRegionTreeObject getParentNode(){
		return this.parentNode;
	}

	public Composite getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Composite currentPage) {
		this.currentPage = currentPage;
	}
	
	
}
