/*
 * Shows one resource tree page that follows the selection of the module hierarchy view.
 * createDefaultPage builds that page once and keeps it in a field. doCreatePage hands the same
 * page to the module hierarchy view, and the post-selection listener pushes that view's selections
 * into it. The listener is registered when the control is created and removed on dispose, and
 * creating the control also tries to activate the module hierarchy view.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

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

/**
 * Page book view showing the resource tree of the module selected
 * in the module hierarchy view.
 */
public class CDFGResourceTreeView extends PageBookView {

	/**
	 * Set by createDefaultPage and shared with doCreatePage and the listener; while it is still
	 * null the listener forwards nothing.
	 */
	private IPageBookViewPage page;
	
	private static final String MODULE_VIEW = "com.obdanix.autopilot.ui.platform.views.NorveDexModuleHierarchyView";
	
	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		
		getSite().getPage().getWorkbenchWindow().getSelectionService().addPostSelectionListener(listener);
		
		/*
		 * Activate the module hierarchy view.
		 */
		IWorkbenchPage p = getSite().getPage().getWorkbenchWindow().getActivePage();
		// Without an active page the activation is skipped, but the selection listener has already
		// been registered.
		if(p == null) {
			return;
		}
		IViewReference[] views = p.getViewReferences();
		for(IViewReference view : views) {
			if(view.getId().equals(MODULE_VIEW)) {
				// getPart(false) returns the part only if it has already been created; it does not
				// restore it.
				p.activate(view.getPart(false));
			}
		}
	}
	
	@Override
	public void dispose() {
		getSite().getPage().getWorkbenchWindow().getSelectionService().removePostSelectionListener(listener);
		super.dispose();
	}
	
	protected IPage createDefaultPage(PageBook book) {
		CDFGResourceTreePageV2 page = new CDFGResourceTreePageV2();
		initPage(page);
		page.createControl(getPageBook());
		this.page = page;
		return page;
	}

	/**
	 * Any other part gets null, so the page book falls back to its default page, which is this
	 * same object.
	 */
	protected PageRec doCreatePage(IWorkbenchPart part) {
		if(part.getSite().getId().equals(MODULE_VIEW)) {
			return new PageRec(part, page);
		}
		return null;
	}

	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
		IPageBookViewPage page = (IPageBookViewPage) pageRecord.page;
		page.dispose();
		pageRecord.dispose();
	}

	/**
	 * Returns the module hierarchy part if it is open on this page, or null when there is no page
	 * or no such view.
	 */
	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPage page = getSite().getPage();
		if (page != null) {
			IViewReference[] vrs = page.getViewReferences();
			for(IViewReference vr : vrs) {
				if(vr.getId().equals(MODULE_VIEW)) {
					return vr.getPart(false);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	protected boolean isImportant(IWorkbenchPart part) {
		if(part instanceof IViewPart && part.getSite().getId().equals(MODULE_VIEW)) {
			return true;
		}
		return false;
	}
	
	ISelectionListener listener = new ISelectionListener() {
		
		public void selectionChanged(IWorkbenchPart part, ISelection sel) {
			if(!part.getSite().getId().equals(MODULE_VIEW)) {
				return;
			}
			/*
			 * Forward the module hierarchy selection to the resource tree page.
			 */
			if(page instanceof CDFGResourceTreePageV2) {
				CDFGResourceTreePageV2 p = (CDFGResourceTreePageV2)page;
				p.setSelection(sel);
			}
		}
	};
}
