/*
 * Base of the diagram views, built on PageBookView, that show one page for each editor. The
 * workbench reports part activations to the view. For each important part it calls doCreatePage
 * once, which asks the subclass for a page through createPage. Pages are created, initialised and
 * put into the page book here and disposed with their record. Editors for which createPage returns
 * null share the default message page.
 */
package com.obdanix.autopilot.ui.cdfg.custom.views;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

/**
 * A view that shows, for the active editor, the page that editor offers for it.
 */
public abstract class AutoPilotDiagramPageBookView extends PageBookView {

	/** The page for the editor, null when it has none. */
	protected abstract IPageBookViewPage createPage(IWorkbenchPart part);

	@Override
	protected IPage createDefaultPage(PageBook book) {
		MessagePage page = new MessagePage();
		// initPage must come before createControl so the page has its site when it builds its
		// widgets.
		initPage(page);
		page.createControl(book);
		page.setMessage("This view is not available for the active editor");
		return page;
	}

	@Override
	protected PageRec doCreatePage(IWorkbenchPart part) {
		IPageBookViewPage page = createPage(part);
		if (page == null) {
			// Null tells PageBookView that this part has no page, so the default message page is
			// shown for it.
			return null;
		}
		initPage(page);
		page.createControl(getPageBook());
		return new PageRec(part, page);
	}

	@Override
	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
		// The page's widgets are disposed first, then the record that held it.
		pageRecord.page.dispose();
		pageRecord.dispose();
	}

	@Override
	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPage page = getSite().getPage();
		// The editor active when the view opens decides the first page; with no page there is no
		// bootstrap part.
		return page == null ? null : page.getActiveEditor();
	}

	@Override
	protected boolean isImportant(IWorkbenchPart part) {
		// Only editors count, so activating another view keeps the current page.
		return part instanceof IEditorPart;
	}

	/** True for the CDFG schedule diagram editor. */
	protected static boolean isCdfgDiagramEditor(IWorkbenchPart part) {
		// Identified by the editor's site id, not by its class.
		return "com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorID".equals(part.getSite().getId());
	}
}
