/*
 * Watches workspace changes for one editor and closes the editor, without saving, in two cases:
 * the event's resource is the file's project, or the file's delta is REMOVED.
 */
package com.obdanix.autopilot.librarybuilder.ui.listeners;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

/**
 * Closes the editor when the file it edits is deleted, moved away, or its project is closed or deleted.
 */
public class LibraryBuilderInputFileListener implements IResourceChangeListener {
	private final IEditorPart editor;

	public LibraryBuilderInputFileListener(IEditorPart editor) {
		this.editor = editor;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		// Editors not opened on a workspace file are ignored.
		if (!(editor.getEditorInput() instanceof IFileEditorInput))
			return;
		IFile file = ((IFileEditorInput) editor.getEditorInput()).getFile();
		// Pre-close and pre-delete events carry the project as their resource and may have no
		// delta, so this check covers those events.
		boolean gone = event.getResource() != null && event.getResource().equals(file.getProject());
		// findMember returns null when the file has no entry in this delta.
		IResourceDelta delta = event.getDelta() == null ? null : event.getDelta().findMember(file.getFullPath());
		gone |= delta != null && delta.getKind() == IResourceDelta.REMOVED;
		if (!gone)
			return;
		// Resource events can arrive on any thread, so the close runs later on the UI thread; the
		// site and page are checked again there because the editor may already be gone.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (editor.getSite() != null && editor.getSite().getPage() != null)
					editor.getSite().getPage().closeEditor(editor, false);
			}
		});
	}
}
