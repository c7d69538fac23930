/*
 * Listens to workbench selection changes on behalf of one editor and passes structured selections
 * made in other parts to handleSelection, which is empty here so that subclasses can override it.
 * init registers the listener with the selection service of the editor's window, and dispose
 * removes the same listener instance, so each init needs a matching dispose.
 */
package com.obdanix.autopilot.ui.cdfg.custom.gef.util;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;

public class CrossReferencingSupport {
	
	private IEditorPart editor;
	
	public CrossReferencingSupport(IEditorPart editor) {
		// Rejected up front because the listener, init and dispose all dereference the editor.
		if(editor == null)
			throw new IllegalArgumentException("editor is null");
		this.editor = editor;
	}
	
	private ISelectionListener selectionListener = new ISelectionListener() {
		
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			// Only react while our editor is active, and only to selections from other parts
			if (editor != part.getSite().getWorkbenchWindow().getActivePage().getActiveEditor())
				return;
			if (part == editor)
				return;
			
			// Other selection kinds, such as text selections, are ignored.
			if (selection instanceof IStructuredSelection)
				handleSelection((IStructuredSelection)selection);
		}
	};
	
	public void init() {
		editor.getSite().getWorkbenchWindow().getSelectionService().
			addSelectionListener(selectionListener);
	}
	
	protected void handleSelection(IStructuredSelection selection){}
	
	public void dispose() {
		editor.getSite().getWorkbenchWindow().getSelectionService().
			removeSelectionListener(selectionListener);
	}
}
