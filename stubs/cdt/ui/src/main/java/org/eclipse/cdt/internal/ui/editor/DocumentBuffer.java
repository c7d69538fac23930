/*
 * Connects to the file's shared text buffer on creation, throwing IllegalStateException if that
 * fails, and disconnects on the first close, later closes doing nothing; every edit goes straight
 * to the document on the calling thread.
 */
package org.eclipse.cdt.internal.ui.editor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.cdt.core.model.BufferChangedEvent;
import org.eclipse.cdt.core.model.CModelException;
import org.eclipse.cdt.core.model.IBuffer;
import org.eclipse.cdt.core.model.IBufferChangedListener;
import org.eclipse.cdt.core.model.IOpenable;
import org.eclipse.cdt.core.model.ITranslationUnit;
import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;

/**
 * Stands in for CDT UI's document adapter: a working copy's buffer that is the shared text file buffer of its file,
 * so text put into the buffer shows in the open editor and editor changes reach the buffer's listeners.
 */
class DocumentBuffer implements IBuffer, IDocumentListener {
	private final IOpenable owner;
	private final IPath path;
	private final LocationKind kind;
	private final ITextFileBuffer fileBuffer;
	private final IDocument document;
	private final List<IBufferChangedListener> listeners = new CopyOnWriteArrayList<>();
	private boolean closed;

	DocumentBuffer(IOpenable owner) {
		this.owner = owner;
		IResource file = ((ITranslationUnit) owner).getResource();
		path = file != null ? file.getFullPath() : ((ITranslationUnit) owner).getLocation();
		kind = file != null ? LocationKind.IFILE : LocationKind.NORMALIZE;
		ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
		try {
			manager.connect(path, kind, null);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
		fileBuffer = manager.getTextFileBuffer(path, kind);
		document = fileBuffer.getDocument();
		document.addDocumentListener(this);
	}

	@Override
	public void documentAboutToBeChanged(DocumentEvent event) {
	}

	@Override
	public void documentChanged(DocumentEvent e) {
		BufferChangedEvent event = new BufferChangedEvent(this, e.getOffset(), e.getLength(), e.getText());
		for (IBufferChangedListener l : listeners)
			l.bufferChanged(event);
	}

	@Override
	public void addBufferChangedListener(IBufferChangedListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeBufferChangedListener(IBufferChangedListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void append(char[] text) {
		append(new String(text));
	}

	@Override
	public void append(String text) {
		replace(document.getLength(), 0, text);
	}

	@Override
	public void close() {
		if (closed)
			return;
		// Listeners get no closing event here, where CDT's adapter sends an empty buffer-changed
		// event when it closes.
		closed = true;
		document.removeDocumentListener(this);
		try {
			FileBuffers.getTextFileBufferManager().disconnect(path, kind, null);
		} catch (CoreException e) {
			org.eclipse.cdt.core.CCorePlugin.log(e);
		}
	}

	@Override
	public char getChar(int position) {
		try {
			return document.getChar(position);
		} catch (BadLocationException e) {
			throw new ArrayIndexOutOfBoundsException(position);
		}
	}

	@Override
	public char[] getCharacters() {
		return getContents().toCharArray();
	}

	@Override
	public String getContents() {
		return document.get();
	}

	@Override
	public int getLength() {
		return document.getLength();
	}

	@Override
	public IOpenable getOwner() {
		return owner;
	}

	@Override
	public String getText(int offset, int length) {
		try {
			return document.get(offset, length);
		} catch (BadLocationException e) {
			throw new ArrayIndexOutOfBoundsException(offset);
		}
	}

	@Override
	public IResource getUnderlyingResource() {
		return ((ITranslationUnit) owner).getResource();
	}

	@Override
	public boolean hasUnsavedChanges() {
		return fileBuffer.isDirty();
	}

	@Override
	public boolean isClosed() {
		return closed;
	}

	@Override
	public boolean isReadOnly() {
		IResource r = getUnderlyingResource();
		return r != null && r.getResourceAttributes() != null && r.getResourceAttributes().isReadOnly();
	}

	@Override
	public void replace(int position, int length, char[] text) {
		replace(position, length, new String(text));
	}

	@Override
	public void replace(int position, int length, String text) {
		try {
			document.replace(position, length, text);
		} catch (BadLocationException e) {
			throw new ArrayIndexOutOfBoundsException(position);
		}
	}

	@Override
	public void save(IProgressMonitor progress, boolean force) throws CModelException {
		try {
			fileBuffer.commit(progress, force);
		} catch (CoreException e) {
			throw new CModelException(e);
		}
	}

	@Override
	public void setContents(char[] contents) {
		setContents(new String(contents));
	}

	@Override
	public void setContents(String contents) {
		// Null contents throw NullPointerException here, where CDT's adapter empties the document
		// instead.
		if (!contents.equals(document.get()))
			document.set(contents);
	}
}
