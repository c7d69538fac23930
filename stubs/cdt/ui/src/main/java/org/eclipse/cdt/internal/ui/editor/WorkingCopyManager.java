package org.eclipse.cdt.internal.ui.editor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICElement;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.IWorkingCopy;
import org.eclipse.cdt.internal.core.model.IBufferFactory;
import org.eclipse.cdt.internal.core.model.TranslationUnit;
import org.eclipse.cdt.ui.IWorkingCopyManager;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IURIEditorInput;

/**
 * Stands in for CDT UI's working-copy manager: each connected file input gets the shared working copy of its
 * translation unit (or, off the source roots of a C project, of the file as an outside unit), whose buffer is the
 * text file buffer the editor shows (see {@link DocumentBuffer}). A file outside the workspace is an outside unit of the
 * first C project.
 */
public class WorkingCopyManager implements IWorkingCopyManager {
	private final IBufferFactory bufferFactory = DocumentBuffer::new;
	private final Map<IEditorInput, IWorkingCopy> copies = new HashMap<>();

	@Override
	public synchronized void connect(IEditorInput input) throws CoreException {
		ICElement tu = null;
		if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			tu = CoreModel.getDefault().create(file);
			if (tu == null && CoreModel.hasCNature(file.getProject()) && file.getLocation() != null)
				tu = CoreModel.getDefault().createTranslationUnitFrom(CoreModel.getDefault().create(file.getProject()), file.getLocation());
		} else if (input instanceof IURIEditorInput) {
			ICProject[] projects = CoreModel.getDefault().getCModel().getCProjects();
			if (projects.length > 0)
				tu = CoreModel.getDefault().createTranslationUnitFrom(projects[0], URIUtil.toPath(((IURIEditorInput) input).getURI()));
		}
		if (tu instanceof TranslationUnit)
			copies.put(input, ((TranslationUnit) tu).getSharedWorkingCopy(null, bufferFactory));
	}

	@Override
	public synchronized void disconnect(IEditorInput input) {
		IWorkingCopy wc = copies.get(input);
		if (wc == null)
			return;
		TranslationUnit tu = (TranslationUnit) wc.getOriginalElement();
		wc.destroy();
		if (tu.findSharedWorkingCopy(bufferFactory) == null)
			copies.remove(input);
	}

	@Override
	public synchronized IWorkingCopy getWorkingCopy(IEditorInput input) {
		return copies.get(input);
	}
}
