/*
 * Wraps a CEditor for the directive view and gives it access to the editor's document and file
 * location. The constructor registers three listeners: selection, property and index change.
 * freeResource removes the same three. When a property change shows the editor is no longer dirty,
 * as after a save, the controller's tree is refreshed, and the save is recorded if a node was
 * selected. highlightText opens the selected node's file in a given editor id, selects the node's
 * text range there, and closes the wrapped editor if a different editor came up. Text edits
 * rebuild the whole document string and set it back.
 */
package com.obdanix.autopilot.ui.platform.views;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.views.directive.controller.AutoPilotDirectiveViewController;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.index.IIndexChangeEvent;
import org.eclipse.cdt.core.index.IIndexChangeListener;
import org.eclipse.cdt.core.index.IIndexFileLocation;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.core.parser.ParserUtil;
import org.eclipse.cdt.internal.ui.editor.CEditor;
import org.eclipse.cdt.internal.ui.util.ExternalEditorInput;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class AutoPilotDirectiveViewEditor implements
		ISelectionChangedListener, IPropertyListener {
	private CEditor editor;
	/**
	 * Set to true when a save happens while a node is selected; nothing in this class sets it back
	 * to false.
	 */
	private boolean doneByManuallySave = false;
	/**
	 * Stays null until setController is called. propertyChanged returns early while it is null,
	 * but highlightText uses it without a check, so setController must come first.
	 */
	private AutoPilotDirectiveViewController controller;

	public AutoPilotDirectiveViewEditor(CEditor editor) {
		this.editor = editor;
		hookListeners();
	}

	public boolean isEditorManuallySaved() {
		return doneByManuallySave;
	}

	public void setEditorContent(String content) {
		IDocument document = getDocument();
		if (document != null) {
			document.set(content);
		}
	}

	protected void hookListeners() {
		editor.getSite().getSelectionProvider()
				.addSelectionChangedListener(this);
		editor.addPropertyListener(this);
		CCorePlugin.getIndexManager().addIndexChangeListener(
				indexChangeListener);
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
	}

	public String getSnapshot() {
		IDocument document = getDocument();
		if (document != null) {
			return document.get();
		}
		return null;
	}

	private IDocument getDocument() {
		IEditorInput input = editor.getEditorInput();
		IDocumentProvider documentProvider = editor.getDocumentProvider();
		IDocument document = documentProvider.getDocument(input);
		return document;
	}

	/**
	 * A PROP_DIRTY event on an editor that is no longer dirty means its unsaved state was cleared.
	 * The local editor is the one that fired the event, which may not be the wrapped field.
	 */
	@Override
	public void propertyChanged(Object source, int propId) {
		if (source instanceof CEditor) {
			CEditor editor = (CEditor) source;
			if (!editor.isDirty() && propId == IEditorPart.PROP_DIRTY) {
				if (controller == null) {
					return;
				}
				if (controller.getSelectedNode() != null) {
					doneByManuallySave = true;
				}
				controller.refreshTree();
			}
		}
	}

	/*
	 * Watches index updates and compares the written files with the file of
	 * the current CEditor; no action is taken on a match.
	 */
	private IIndexChangeListener indexChangeListener = new IIndexChangeListener() {

		@Override
		public void indexChanged(IIndexChangeEvent event) {
			// A path is found only for workspace file inputs, and only file-scheme URIs are
			// compared. The raw URI path is compared with the OS absolute path of the editor's
			// file.
			if (editor == null)
				return;
			String editorInputPath = null;
			IEditorInput ei = editor.getEditorInput();
			if (ei instanceof IFileEditorInput) {
				IFileEditorInput fei = (IFileEditorInput) ei;
				if (fei == null || fei.getFile() == null
						|| fei.getFile().getLocation() == null) {
					return;
				}
				editorInputPath = fei.getFile().getLocation().toFile()
						.getAbsolutePath();
			}
			if (editorInputPath == null)
				return;
			Set<IIndexFileLocation> filesWritten = event.getFilesWritten();
			for (IIndexFileLocation fl : filesWritten) {
				URI uri = fl.getURI();
				if (uri == null || !"file".equals(uri.getScheme())) {
					continue;
				}
				String path = fl.getURI().getRawPath();
				if (!editorInputPath.equals(path)) {
				}
			}
		}
	};

	/**
	 * Must run before this wrapper is dropped. Otherwise the index manager keeps a reference to
	 * the listener and to the editor it holds.
	 */
	public void freeResource() {
		this.editor.getSite().getSelectionProvider()
				.removeSelectionChangedListener(this);
		this.editor.removePropertyListener(this);
		CCorePlugin.getIndexManager().removeIndexChangeListener(
				indexChangeListener);
	}

	public void setController(AutoPilotDirectiveViewController contorller) {
		this.controller = contorller;
	}

	public Object getInputCElement() {
		return editor.getInputCElement();
	}

	/**
	 * The input kinds are checked in a fixed order, and the first match wins: external input, then
	 * a C element with a resource, then a workspace file input, then a file-store input. Any other
	 * input gives null.
	 */
	private Path getSourceFile() {
		if (editor.getEditorInput() instanceof org.eclipse.cdt.internal.ui.util.ExternalEditorInput) {
			ExternalEditorInput input = (ExternalEditorInput) editor
					.getEditorInput();
			return Paths.get(input.getURI());
		} else if (editor.getInputCElement() != null
				&& editor.getInputCElement().getResource() != null) {
			return Paths.get(editor.getInputCElement().getLocationURI());
		} else if (editor.getEditorInput() instanceof org.eclipse.ui.part.FileEditorInput) {
			FileEditorInput input = (FileEditorInput) editor.getEditorInput();
			if (input == null) {
				return null;
			}
			return Paths.get(input.getURI());
		} else if (editor.getEditorInput() instanceof org.eclipse.ui.ide.FileStoreEditorInput) {
			FileStoreEditorInput input = (FileStoreEditorInput) editor
					.getEditorInput();
			if (input == null) {
				return null;
			}
			return Paths.get(input.getURI());
		}
		return null;
	}

	public String getFileRawlocation() {
		Path sourceFile = getSourceFile();
		if (sourceFile != null) {
			return sourceFile.toAbsolutePath().toString();
		} else {
			return null;
		}
	}

	/* highlight the selected node */
	public void highlightText() {
		AutoPilotNode node = controller.getSelectedNode();
		IEditorPart aPart = null;
		if (node == null)
			return;
		String fileName = node.getFileName();
		if (fileName == null)
			return;
		IResource resource = ParserUtil.getResourceForFilename(fileName);
		resource = AutoPilotDirectiveViewUtil.useTheRightResource(resource);
		if (resource != null) {
			try {
				IWorkbenchPage page = CUIPlugin.getActivePage();
				aPart = IDE.openEditor(page, (IFile) resource,
						"com.obdanix.autopilot.ui.platform.editor.ceditor", true);
			} catch (PartInitException e) {
				return;
			}
		}
		if (aPart instanceof AbstractTextEditor) {
			((AbstractTextEditor) aPart).selectAndReveal(
					node.getHighLightOffset(), node.getLength());
			removeSameExternalEditors((AbstractTextEditor) aPart);
		}
	}

	private void removeSameExternalEditors(AbstractTextEditor aPart) {
		if (this.editor != aPart) {
			// The wrapped editor is closed without saving and without a prompt, leaving only the
			// editor that shows the selection.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().closeEditor(editor, false);
		}
	}

	/**
	 * Returns true only when the editor has a C element backed by a resource.
	 */
	public boolean isExternalEditor() {
		if (editor != null && editor.getInputCElement() != null
				&& editor.getInputCElement().getResource() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reports invalid when either the editor or its input is null.
	 */
	public boolean isInValide() {
		if (editor != null && editor.getEditorInput() != null) {
			return false;
		} else {
			return true;
		}
	}

	public CEditor getEditor() {
		return editor;
	}

	/**
	 * Gives the last path segment: "/src/main.c" becomes "main.c".
	 */
	public String getCurrentFileName() {
		if (getSourceFile() != null)
			return getSourceFile().getFileName().toString();
		else {
			return null;
		}
	}

	/**
	 * Without a working copy, the input is cast to FileEditorInput, so the editor must have a
	 * workspace file input in that case.
	 */
	public IFile getActiveIFile() {
		IFile currentFile = null;
		IWorkingCopy inputCElement = editor.getInputCElement();
		if (inputCElement == null) {
			FileEditorInput input = (FileEditorInput) editor.getEditorInput();
			if (input == null) {
				return null;
			}
			currentFile = input.getFile();
		} else {
			currentFile = (IFile) ((ICElement) inputCElement).getResource();
		}
		return currentFile;
	}

	/**
	 * Only workspace file inputs are checked. For a read-only file, a warning dialog is shown
	 * before returning true.
	 */
	public boolean isReadOnlyFile() {
		boolean flag = false;
		if (editor == null)
			return flag;
		IEditorInput editorInput = editor.getEditorInput();
		if (editorInput instanceof FileEditorInput) {
			FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
			IFile correspondingFile = fileEditorInput.getFile();
			if (correspondingFile.isReadOnly()) {
				MessageDialog.openWarning(
						editor.getEditorSite().getShell(),
						"Read-only File Encountered",
						"File '"
								+ correspondingFile.getRawLocation().toOSString()
								+ "' is read-only.\n"
								+ "Please change the file writable first.");
				flag = true;
			}
		}
		return flag;
	}

	public IEditorInput getEditorInput() {
		return editor.getEditorInput();
	}

	/**
	 * Rebuilds the whole text with the insertion and sets it back: "abc" with insert(1, "X")
	 * becomes "aXbc". An offset outside 0 to the text length makes StringBuilder throw.
	 */
	public void insert(int offset, String content) {
		IDocument document = getDocument();
		String str = document.get();
		StringBuilder s = new StringBuilder(str);
		s.insert(offset, content);
		document.set(s.toString());
	}

	/**
	 * Replaces the range from offset to offset+length: "abcdef" with replace(1, 2, "Z") becomes
	 * "aZdef".
	 */
	public void replace(int offset, int length, String content) {
		IDocument document = getDocument();
		String str = document.get();
		StringBuilder s = new StringBuilder(str);
		s.replace(offset, offset + length, content);
		document.set(s.toString());
	}

	/**
	 * For an offset outside the document, the stack trace is printed and '\0' is returned.
	 */
	public char charAt(int offset) {
		IDocument document = getDocument();
		try {
			return document.getChar(offset);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return '\0';
	}
}
