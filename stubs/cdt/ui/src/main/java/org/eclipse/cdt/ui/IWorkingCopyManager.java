package org.eclipse.cdt.ui;

import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;

/** Stands in for CDT UI's working-copy manager: the shared C working copy of an editor input while it is connected. */
public interface IWorkingCopyManager {
	void connect(IEditorInput input) throws CoreException;

	void disconnect(IEditorInput input);

	IWorkingCopy getWorkingCopy(IEditorInput input);
}
