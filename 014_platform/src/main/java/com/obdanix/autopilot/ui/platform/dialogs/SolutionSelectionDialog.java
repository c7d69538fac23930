/*
 * A resizable dialog that lists a given list of IFile objects in a single-column table and lets
 * the user pick one. Each row shows the file name without its ".aps" suffix, or, for any other
 * file, the name of the parent folder. OK and double-click both go through okPressed, which stores
 * the first selected file. The caller reads getSelectedFile after open returns. It stays null
 * after Cancel, or when OK is pressed with no row selected.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public class SolutionSelectionDialog extends Dialog {

	private IProject project;

	private TableViewer viewer;

	private List<IFile> solutionFiles;

	/**
	 * Null until okPressed runs; holds the first selected element only.
	 */
	private IFile selectedFile;

	/**
	 * Create the dialog.
	 * 
	 * @param parentShell
	 */
	public SolutionSelectionDialog(Shell parentShell, IProject project,
			List<IFile> solutionFiles) {
		super(parentShell);
		this.project = project;
		this.solutionFiles = solutionFiles;

	}

	/**
	 * Create contents of the dialog.
	 * 
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(composite, SWT.BORDER);
		container.setLayoutData(AutoPilotGridLayoutFactory
				.createFillBothGridData(1));
		container.setLayout(AutoPilotGridLayoutFactory.createZeroSpaceGridLayout(1));

		viewer = new TableViewer(container, SWT.NONE);
		viewer.getTable().setLayoutData(
				AutoPilotGridLayoutFactory.createFillBothGridData(1));
		// Wrapping the plain label provider with the workbench label decorator lets registered
		// decorations show on each row.
		viewer.setLabelProvider(new DecoratingLabelProvider(
				new TableLabelProvider(), IDEWorkbenchPlugin.getDefault()
						.getWorkbench().getDecoratorManager()
						.getLabelDecorator()));
		// Only a List input yields rows. Any other input, including null, gives an empty table.
		viewer.setContentProvider(new IStructuredContentProvider() {

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

			public void dispose() {
			}

			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof List<?>) {
					return ((List<?>) inputElement).toArray();
				}
				return new Object[0];
			}

		});
		viewer.setInput(solutionFiles);
		// Double-click reuses okPressed, so it records the selection and closes the dialog the
		// same way the OK button does.
		viewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				okPressed();
			}
		});
		return composite;
	}

	/**
	 * getText and getColumnText carry the same rule, so the table shows the same label whichever
	 * method the viewer calls.
	 */
	private class TableLabelProvider implements ILabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return AutoPilotPlatFormImages.getImage("autowork_folder_image");
		}

		public String getColumnText(Object element, int columnIndex) {
			IFile file = (IFile) element;
			// The extension compare is case-sensitive. Example: "top.aps" has 7 characters, and
			// dropping the last 4 gives "top". "sol1/run.log" shows "sol1".
			if (file.getFileExtension() != null
					&& ("." + file.getFileExtension()).equals(".aps")) {
				return file.getName().substring(0, file.getName().length() - 4);
			} else {
				return file.getParent().getName();
			}
		}

		public void addListener(ILabelProviderListener listener) {

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {

		}

		public Image getImage(Object element) {
			return AutoPilotPlatFormImages.getImage("autowork_folder_image");
		}

		public String getText(Object element) {
			IFile file = (IFile) element;
			if (file.getFileExtension() != null
					&& ("." + file.getFileExtension()).equals(".aps")) {
				return file.getName().substring(0, file.getName().length() - 4);
			} else {
				return file.getParent().getName();
			}
		}

	}

	@Override
	protected void configureShell(Shell newShell) {
		// The title is set before the superclass configures the shell.
		newShell.setText("Solution Selection Dialog");
		super.configureShell(newShell);
	}

	@Override
	protected int getShellStyle() {
		// Adds resizing to the default dialog style; the table fills both directions, so it grows
		// with the shell.
		return super.getShellStyle() | SWT.RESIZE;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(300, 500);
	}

	@Override
	protected void okPressed() {
		// The cast assumes the list holds only IFile objects. An empty selection gives null here.
		selectedFile = (IFile) ((IStructuredSelection) viewer.getSelection())
				.getFirstElement();
		super.okPressed();
	}

	public IFile getSelectedFile() {
		return selectedFile;
	}

}
