/*
 * Lists the editors passed in with checkboxes, all ticked at first, and saves the ticked ones when
 * the user presses OK. The constructor hands the array to ListSelectionDialog together with two
 * shared static providers. okPressed saves each checked editor before the base class closes the
 * dialog. Callers use hasDirtyEditors and isOkPressed to decide what to do next.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * AutoPilotSaveAllDirtyEditorsDialog class.
 * AutoPilotSaveAllDirtyEditorsDialog is used to get the saving editors from
 * user.
 */
public class AutoPilotSaveAllDirtyEditorsDialog extends ListSelectionDialog {
	private IEditorPart[] allDirtyEditors;
	final static String newline = System.getProperty("line.separator");
	/**
	 * Built once per class load with the platform line separator, so the line breaks match the
	 * operating system.
	 */
	private static String message = "The content of the following files have been modified,"
			+ newline + "do you want to save these files?" + newline + newline
			+ "Please click 'Ok' to save these files and proceed with synthesis."
			+ newline + "Click 'Cancel' to avoid saving these files, and cancel synthesis.";
	private boolean okPressed = false;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            the Shell parent.
	 * @param input
	 *            the input editor parts.
	 */
	public AutoPilotSaveAllDirtyEditorsDialog(Shell parent, IEditorPart[] input) {
		super(parent, input, StructuredContentProvider.instance,
				SaveAllDialogLabelProvider.instance, message);
		this.setTitle("Save Resource");
		this.setMessage(message);
		this.setHelpAvailable(false);
		this.allDirtyEditors = input;
		// Pre-selecting the whole input starts every editor checked, so pressing OK without
		// changes saves them all.
		this.setInitialSelections(input);
	}

	@Override
	protected void okPressed() {
		okPressed = true;
		// Saves run in list order with a NullProgressMonitor, so no progress is shown, and
		// super.okPressed runs only after every save returns.
		Object[] result = getViewer().getCheckedElements();
		IEditorPart currentEditorPart;
		for (int i = 0; i < result.length; i++) {
			currentEditorPart = (IEditorPart) result[i];
			currentEditorPart.doSave(new NullProgressMonitor());
		}
		super.okPressed();
	}

	/**
	 * Get whether the dialog has the editor parts.
	 * 
	 * @return the result.
	 */
	public boolean hasDirtyEditors() {
		return allDirtyEditors.length != 0;
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// OK and CANCEL are the Window return codes; any other button id is ignored here.
		if (buttonId == OK) {
			okPressed();
		} else if (CANCEL == buttonId) {
			cancelPressed();
		}
	}

	/**
	 * Get whether press the OK button.
	 * 
	 * @return the result.
	 */
	public boolean isOkPressed() {
		return okPressed;
	}

	private static class StructuredContentProvider implements
			IStructuredContentProvider {
		/**
		 * One shared instance serves every dialog, and fContents holds the input most recently set
		 * on any viewer that uses it.
		 */
		public static StructuredContentProvider instance = new StructuredContentProvider();
		IEditorPart[] fContents;

		public Object[] getElements(Object inputElement) {
			// Elements are returned only when the input is the same array object stored by
			// inputChanged; otherwise the list is empty.
			if ((fContents != null) && (fContents == inputElement)) {
				return fContents;
			}
			return new Object[0];
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (newInput != null) {
				fContents = (IEditorPart[]) newInput;
			} else {
				fContents = null;
			}
		}

		public void dispose() {

		}
	}

	private static class SaveAllDialogLabelProvider extends LabelProvider {
		public static SaveAllDialogLabelProvider instance = new SaveAllDialogLabelProvider();

		@Override
		public Image getImage(Object element) {
			// The editor's own title image is reused as the row icon.
			return ((IEditorPart) element).getTitleImage();
		}

		@Override
		public String getText(Object element) {
			if (element instanceof IEditorPart) {
				IEditorPart editorPart = (IEditorPart) element;
				return editorPart.getTitle();

			}
			return "";
		}
	}

}
