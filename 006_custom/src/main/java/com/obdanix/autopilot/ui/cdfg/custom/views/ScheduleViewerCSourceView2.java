/*
 * Follows selections made in the schedule viewer and, while that viewer's page shows the analysis
 * perspective, has a cross-reference utility reveal the selected model object in a source view.
 * Which source view (C, Verilog or VHDL) is chosen by this view's own site id. The post-selection
 * listener is added at init and when the view becomes visible. It is removed when the view is
 * hidden, when the perspective reports it hidden, and on dispose. Pages come from the active
 * editor: an adapter page the editor supplies, a new page for editors that adapt to EObject, or a
 * message page otherwise.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import com.obdanix.autopilot.ui.cdfg.CFGRegion;
import com.obdanix.autopilot.ui.cdfg.CdfgObj;
import com.obdanix.autopilot.ui.cdfg.custom.util.AutoPilotCrossReferenceUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IPerspectiveListener2;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

public class ScheduleViewerCSourceView2 extends PageBookView {

	private static final String SCHEDULE_VIEWER_ID = "com.obdanix.autopilot.ui.cdfg.gantt.editors.GanttViewEditor";
	private static final String ID_ANALYSIS_PERSPECTIVE = "com.obdanix.autopilot.ui.platform.DesignViewerPerspective";
	
	
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		getSite().getWorkbenchWindow().addPerspectiveListener(plistener);
		addSelectionListener();
	}	
	
	/**
	 * The added flag and synchronized make calls from init and partVisible register the listener
	 * at most once.
	 */
	protected synchronized void addSelectionListener() {
		if(added) {
			return;
		}
		getSite().getPage().getWorkbenchWindow().getSelectionService().addPostSelectionListener(listener);
		added = true;
	}

	public void partDeactivated(IWorkbenchPart part) {
		super.partDeactivated(part);
	}

	protected void partVisible(IWorkbenchPart part) {
		// Showing this view again resumes selection tracking.
		if(part == this) {
			addSelectionListener();
		}
		super.partVisible(part);
	}

	/**
	 * Only hiding this view itself stops tracking; events for other parts just reach the base
	 * class.
	 */
	protected void partHidden(IWorkbenchPart part) {
		if(part == this) {
			removeSelectionListener();
		}
		super.partHidden(part);
	}

	/**
	 * Returns early when the listener is not registered, so partHidden, the perspective listener
	 * and dispose may each call it, in any order.
	 */
	protected synchronized void removeSelectionListener() {
		if(!added) {
			return;
		}
		getSite().getPage().getWorkbenchWindow().getSelectionService().removePostSelectionListener(listener);
		added = false;
	}
	
	private boolean added;
	
	private IPerspectiveListener plistener = new IPerspectiveListener2() {

		public void perspectiveActivated(IWorkbenchPage page,
				IPerspectiveDescriptor perspective) {

		}

		public void perspectiveChanged(IWorkbenchPage page,
				IPerspectiveDescriptor perspective, IWorkbenchPartReference partRef,
				String changeId) {
			// Reacts only when a part with this view's id is hidden; the other callbacks do
			// nothing.
			if(partRef.getId().equals(getSite().getId()) && IWorkbenchPage.CHANGE_VIEW_HIDE.equals(changeId)) {
				removeSelectionListener();
			}
		}

		public void perspectiveChanged(IWorkbenchPage page,
				IPerspectiveDescriptor perspective, String changeId) {
		}
		
	};
	
	private ISelectionListener listener = new ISelectionListener() {
		private EObject lastSelected = null;
	
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			// Read later inside the runnable to choose the source view to reveal in.
			String id = getViewSite().getId();
			if(!part.getSite().getId().equals(SCHEDULE_VIEWER_ID)) {
				return;
			}
			if(!part.getSite().getPage().getPerspective().getId().equals(ID_ANALYSIS_PERSPECTIVE)) {
				return;
			}
			
			if(selection instanceof IStructuredSelection) {
				IStructuredSelection ss = (IStructuredSelection)selection;
				Object first = ss.getFirstElement();
								
				EObject target = null;
				// IAdaptable is tested first, so an EObject that is also adaptable is resolved
				// through getAdapter instead of being used directly.
				if(first instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable)first;
					target = adaptable.getAdapter(EObject.class);
				} else if(first instanceof EObject) {
					target = (EObject) first;
				} 
				final EObject eobj = target;
				boolean isLoop = false;
				// Only CdfgObj and CFGRegion go on. A CFGRegion is treated as a loop, and anything
				// else, or no object at all, ends the handling.
				if(eobj != null) {
					if(eobj instanceof CdfgObj) {
						CdfgObj cobj = (CdfgObj) eobj;
						lastSelected = cobj;
					} else if(eobj instanceof CFGRegion) {
						CFGRegion rg = (CFGRegion)eobj;
						lastSelected = rg;
						isLoop = true;
					} else {
						return;
					}
				} else {
					return;
				}
				
			    final boolean _isLoop = isLoop;
				// asyncExec runs the reveal on the display thread after this selection event
				// returns.
				getSite().getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						// Example: a selected CFGRegion is revealed only when this is the C source
						// view. In the Verilog or VHDL view it is ignored, and a view with any
						// other id reveals nothing.
						if(CCODE_VIEW_ID.equals(id)) {
							AutoPilotCrossReferenceUtil.showInCSourceView(eobj);
						} else if(!_isLoop && VERILOG_VIEW_ID.equals(id)) {
							AutoPilotCrossReferenceUtil.showInVerilogView(eobj);
						} else if(!_isLoop && VHDL_VIEW_ID.equals(id)){
							AutoPilotCrossReferenceUtil.showInVHDLView(eobj);
						}
					}
				});
				
			}
		}
	};
	
	private static final String CCODE_VIEW_ID = "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerCSourceView";
	private static final String VERILOG_VIEW_ID = "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVerilogSourceView";
	private static final String VHDL_VIEW_ID = "com.obdanix.autopilot.ui.cdfg.custom.views.ScheduleViewerVHDLSourceView";
	/**
	 * Both listeners are removed before the base class disposes the view.
	 */
	public void dispose() {
		removeSelectionListener();
		getSite().getWorkbenchWindow().removePerspectiveListener(plistener);
		super.dispose();
	}
	
	protected IPage createDefaultPage(PageBook book) {
		MessagePage page = new MessagePage();
		initPage(page);
		page.createControl(book);
		page.setMessage("A source view is not available");
		return page;
	}

	/**
	 * A page the part supplies through its adapter is used first. Otherwise a new page is made for
	 * parts that adapt to EObject, and null lets the page book show the default message page.
	 */
	protected PageRec doCreatePage(IWorkbenchPart part) {
		Object obj = part.getAdapter(ScheduleViewerCSourceViewPage.class);
		if (obj instanceof ScheduleViewerCSourceViewPage) {
			ScheduleViewerCSourceViewPage page = (ScheduleViewerCSourceViewPage) obj;
			if (page instanceof IPageBookViewPage) {
				initPage(page);
			}
			page.createControl(getPageBook());
			return new PageRec(part, page);
		} 
		EObject eobj = part.getAdapter(EObject.class);
		if(eobj != null) {
			ScheduleViewerCSourceViewPage page = new ScheduleViewerCSourceViewPage();
			if(page instanceof IPageBookViewPage) {
				initPage(page);
			}
			page.createControl(getPageBook());
			return new PageRec(part, page);
		}
		return null;
	}

	/**
	 * Records come only from doCreatePage, which stores a ScheduleViewerCSourceViewPage in both
	 * branches, so the cast holds.
	 */
	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
		ScheduleViewerCSourceViewPage page = (ScheduleViewerCSourceViewPage) pageRecord.page;
		page.dispose();
		pageRecord.dispose();
	}

	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPage page = getSite().getPage();
		if (page != null) {
			return page.getActiveEditor();
		} else {
			return null;
		}
	}

	/**
	 * Only editors get pages of their own; activating a view does not switch the page.
	 */
	protected boolean isImportant(IWorkbenchPart part) {
		return (part instanceof IEditorPart);
	}

}
