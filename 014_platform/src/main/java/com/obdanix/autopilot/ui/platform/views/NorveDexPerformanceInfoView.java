/*
 * Page-book view that shows performance details only for the module hierarchy view. One
 * PerformanceInfoPage is created as the default page and is also used as the hierarchy view's
 * page. The window's post-selection events are filtered by the hierarchy view's id and forwarded
 * to that page. isImportant and getBootstrapPart restrict page tracking to the hierarchy view.
 */
package com.obdanix.autopilot.ui.platform.views;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

public class NorveDexPerformanceInfoView extends PageBookView {
	    
	/**
	 * Package-visible column indexes from the name at 0 to the pipeline at 7, so other classes in
	 * this package can share them.
	 */
	static final int COL_NAME = 0;
	static final int COL_PIPELINED = 1;
	static final int COL_LAT = 2;
	static final int COL_II = 3;
	static final int COL_DEPTH = 4;
	static final int COL_TRIPCOUNT = 5;
	static final int COL_PIPELINE_TYPE = 6;
	static final int COL_PIPELINE = 7;
	
	/**
	 * Set in createDefaultPage; refreshPerformanceView ignores selections that arrive before it
	 * exists.
	 */
	private PerformanceInfoPage page;
	/**
	 * Must equal the hierarchy view's site id; every filter in this class compares against it.
	 */
	private static final String MODULE_VIEW = "com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView";
		
	public NorveDexPerformanceInfoView() {
	}
	
	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
				
		// Post-selection events arrive after a selection settles; the listener is removed in
		// dispose.
		getSite().getPage().getWorkbenchWindow().getSelectionService().addPostSelectionListener(listener);
	}
	
	@Override
	protected void showPageRec(PageRec pageRec) {
		super.showPageRec(pageRec);
	}
	
	@Override
	public void dispose() {
		getSite().getPage().getWorkbenchWindow().getSelectionService().removePostSelectionListener(listener);
		super.dispose();
	}
	
	private ISelectionListener listener = new ISelectionListener() {

		@Override
		public void selectionChanged(IWorkbenchPart part, ISelection sel)
		{
			// Selections from any other part are ignored.
			if (!part.getSite().getId().equals(MODULE_VIEW)) return;
			refreshPerformanceView(sel);
		}
	};
	
	public void refreshPerformanceView(ISelection selection) {
		if (this.page != null) page.refreshViewer(selection);
	}
	
	@Override
	protected IPage createDefaultPage(PageBook book) {
		
		// The default page built here is the same page later mapped to the hierarchy view in
		// doCreatePage.
		PerformanceInfoPage page = new PerformanceInfoPage();
		initPage(page);
		page.createControl(getPageBook());
		this.page = page;
		
		return page;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.PageBookView#doCreatePage(org.eclipse.ui.IWorkbenchPart)
	 */
		//create a page for a part
	protected PageRec doCreatePage(IWorkbenchPart part) {
		if (part.getSite().getId().equals(MODULE_VIEW)) {
			// The hierarchy view gets no page of its own; it is mapped to the shared default page.
			return new PageRec(part, page);
		}
		
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.PageBookView#doDestroyPage(org.eclipse.ui.IWorkbenchPart,
	 *      org.eclipse.ui.part.PageBookView.PageRec)
	 */
	//To dispose the page .
	
	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
		// Disposes the page object and then its record.
		IPageBookViewPage page = (IPageBookViewPage) pageRecord.page;
		page.dispose();
		pageRecord.dispose();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.PageBookView#getBootstrapPart()
	 */
	protected IWorkbenchPart getBootstrapPart() {
		// Finds the hierarchy view among the page's view references; getPart(false) returns null
		// when that view has not been created, so no part is tracked at start-up.
		IWorkbenchPage page = getSite().getPage();
		if (page != null) {
			IViewReference[] vrs = page.getViewReferences();
			for (IViewReference vr : vrs) {
				if (vr.getId().equals(MODULE_VIEW)) {
					return vr.getPart(false);
				}
			}
			
			return null;
		}
		
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.PageBookView#isImportant(org.eclipse.ui.IWorkbenchPart)
	 */
	protected boolean isImportant(IWorkbenchPart part) {
		// Only the hierarchy view counts as an important part for this page book.
		if (part instanceof IViewPart && part.getSite().getId().equals(MODULE_VIEW)) {
			return true;
		}
		return false;
	}
}
