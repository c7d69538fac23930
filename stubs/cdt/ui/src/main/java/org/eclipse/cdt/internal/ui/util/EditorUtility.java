/*
 * An outside file opens in the default editor for its name, or else the text editor.
 */
package org.eclipse.cdt.internal.ui.util;

import org.eclipse.cdt.core.resources.FileStorage;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.ide.IDE;

/** Stands in for CDT UI's editor utility: opens workspace files and outside files in their editors. */
public class EditorUtility {

	public static IEditorPart openInEditor(IFile file) throws PartInitException {
		return IDE.openEditor(CUIPlugin.getActivePage(), file);
	}

	public static IEditorPart openInEditor(FileStorage storage) throws PartInitException {
		IEditorDescriptor desc = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(storage.getName());
		return CUIPlugin.getActivePage().openEditor(new ExternalEditorInput(storage),
				desc == null ? EditorsUI.DEFAULT_TEXT_EDITOR_ID : desc.getId());
	}
}
