package org.eclipse.cdt.internal.ui.editor;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.core.resources.FileStorage;
import org.eclipse.cdt.internal.ui.util.ExternalEditorInput;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.editors.text.TextEditor;

/**
 * Stands in for CDT's C/C++ editor: a text editor over the file whose input is connected to the working-copy
 * manager while it is open, so {@link #getInputCElement()} gives the working copy of the edited translation unit. A file
 * outside the workspace is edited as an {@link ExternalEditorInput}. The editor reads its settings from the C/C++
 * preference pages before the text editors' ones.
 */
public class CEditor extends TextEditor {

	@Override
	protected void initializeEditor() {
		super.initializeEditor();
		setPreferenceStore(CUIPlugin.getDefault().getCombinedPreferenceStore());
	}

	public IWorkingCopy getInputCElement() {
		return CUIPlugin.getDefault().getWorkingCopyManager().getWorkingCopy(getEditorInput());
	}

	@Override
	protected void doSetInput(IEditorInput input) throws CoreException {
		IEditorInput old = getEditorInput();
		if (input instanceof IURIEditorInput && !(input instanceof IFileEditorInput || input instanceof ExternalEditorInput)
				&& URIUtil.toPath(((IURIEditorInput) input).getURI()) != null)
			input = new ExternalEditorInput(new FileStorage(URIUtil.toPath(((IURIEditorInput) input).getURI())));
		super.doSetInput(input);
		if (old != null)
			CUIPlugin.getDefault().getWorkingCopyManager().disconnect(old);
		try {
			CUIPlugin.getDefault().getWorkingCopyManager().connect(input);
		} catch (CoreException e) {
			CCorePlugin.log(e);
		}
	}

	@Override
	public void dispose() {
		if (getEditorInput() != null)
			CUIPlugin.getDefault().getWorkingCopyManager().disconnect(getEditorInput());
		super.dispose();
	}
}
