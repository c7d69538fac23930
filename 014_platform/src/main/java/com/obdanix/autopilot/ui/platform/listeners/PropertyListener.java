/*
 * Base class for editor listeners that call changeDirtyFlag once an editor's dirty state clears
 * while its text differs from the text captured when the listener was built. Each subclass decides
 * what to mark dirty.
 */
package com.obdanix.autopilot.ui.platform.listeners;

import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.IDocumentProvider;

abstract class PropertyListener implements IPropertyListener {
	private String editorContent;
	protected AbstractTextEditor editor;
	
	public PropertyListener(AbstractTextEditor editor){
		this.editor = editor;
		// The snapshot is taken only here, so every later check compares against the text at
		// construction time, not the text at the last save.
		this.editorContent = getSnapshot();
	}
	
	@Override
	public void propertyChanged(Object source, int propId) {
		if(source instanceof AbstractTextEditor){
			AbstractTextEditor editor = (AbstractTextEditor) source;
			String newContent = this.getSnapshot();
			// A PROP_DIRTY event on an editor that is no longer dirty means its dirty state has
			// just cleared, as after a save.
			if (!editor.isDirty() && propId == IEditorPart.PROP_DIRTY
					&& !newContent.equals(this.editorContent)) {
				changeDirtyFlag();
			}
		}
	}
	
	protected abstract void changeDirtyFlag();
	
	public String getSnapshot(){
		IEditorInput input = this.editor.getEditorInput();
		IDocumentProvider documentProvider = this.editor.getDocumentProvider();
		IDocument document = documentProvider.getDocument(input);
		
		if(document != null){
			return document.get();
		}
		return null;
	}

}
