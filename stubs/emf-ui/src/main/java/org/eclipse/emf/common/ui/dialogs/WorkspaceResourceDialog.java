package org.eclipse.emf.common.ui.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/** Stands in for EMF's workspace resource dialog: a tree of the workspace to choose files from. */
public class WorkspaceResourceDialog extends ElementTreeSelectionDialog {

	public WorkspaceResourceDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}

	/** The files chosen, or an empty array when the dialog is cancelled. */
	public static IFile[] openFileSelection(Shell parent, String title, String message, boolean allowMultipleSelection,
			Object[] initialSelection, List<ViewerFilter> viewerFilters) {
		WorkspaceResourceDialog dialog = new WorkspaceResourceDialog(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setAllowMultiple(allowMultipleSelection);
		dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (initialSelection != null)
			dialog.setInitialSelections(initialSelection);
		if (viewerFilters != null)
			viewerFilters.forEach(dialog::addFilter);
		dialog.setValidator(selection -> selection.length > 0 && Arrays.stream(selection).allMatch(IFile.class::isInstance)
				? Status.OK_STATUS : Status.error("Select files"));
		List<IFile> files = new ArrayList<>();
		if (dialog.open() == Window.OK)
			for (Object o : dialog.getResult())
				files.add((IFile) o);
		return files.toArray(new IFile[0]);
	}
}
