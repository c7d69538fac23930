/*
 * Shows a given list of nodes as a flat checkbox tree in a titled dialog and lets the user tick
 * the functions that should receive a directive. createDialogArea builds the viewer over the list
 * passed to the constructor. A selection listener and okPressed copy the checked rows into
 * selectedFunctions. Once open returns, the caller reads isOkPressed and getSelectedFunctions. The
 * two inner provider classes are package-visible so other dialogs can reuse them through an
 * instance of this class.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;

import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * AutoPilotGlobalArrayRefFuncDialog class. AutoPilotGlobalArrayRefFuncDialog
 * is used to get the reference function by user.
 */
public class AutoPilotGlobalArrayRefFuncDialog extends TitleAreaDialog {
	/**
	 * The list handed to the constructor, kept by reference and set as the viewer input when the
	 * dialog area is built.
	 */
	private List<AutoPilotNode> referenceFunctions;
	private CheckboxTreeViewer treeViewer;
	/**
	 * Stays null until the first selection-changed event or OK press, so getSelectedFunctions
	 * returns null if neither happens.
	 */
	private Object[] selectedFunctions;
	/**
	 * Set only by okPressed, so it stays false after Cancel or after closing the window.
	 */
	private boolean okPressed = false;

	/**
	 * Constructor.
	 * 
	 * @param shell
	 *            Shell.
	 * @param functions
	 *            the reference functions.
	 */
	public AutoPilotGlobalArrayRefFuncDialog(Shell shell, List<AutoPilotNode> functions) {
		super(shell);
		referenceFunctions = functions;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		this.getShell().setText("Reference Function Dialog");
		this.setTitle("Reference Function");
		this.setMessage("Select the function where you want to add the directive.");
		this.setHelpAvailable(false);

		this.setTitleImage(AutoPilotImages
				.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.PartDecomposition.gif"));

		// The parent's dialog area is created first so the tree sits below the title area; the
		// method returns the inner composite rather than this container.
		Composite container = (Composite) super.createDialogArea(parent);

		Composite comp = new Composite(container, SWT.NONE);
		comp.setLayout(new GridLayout());
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		// tree viewer.
		treeViewer = new CheckboxTreeViewer(comp, SWT.BORDER);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		treeViewer.setLabelProvider(new DecoratingLabelProvider(new FunctionTreeViewerLabelProvider(),
				PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()));
		treeViewer.setContentProvider(new FunctionTreeViewerContentProvider());
		// Re-reads the checked rows on every selection change; okPressed reads them once more
		// before the dialog closes.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				selectedFunctions = treeViewer.getCheckedElements();
			}
		});

		// Input is set after both providers so getElements runs with them in place. Because
		// hasChildren returns false there is only one level, and expandAll has nothing below it to
		// open.
		treeViewer.setInput(referenceFunctions);
		treeViewer.expandAll();
		return comp;
	}

	@Override
	protected void okPressed() {
		okPressed = true;
		// The checked elements must be read before super.okPressed closes the dialog, because
		// after that the tree widget is disposed.
		selectedFunctions = treeViewer.getCheckedElements();
		super.okPressed();
	}

	/**
	 * Get whether the Ok button is pressed.
	 * 
	 * @return the result.
	 */
	public boolean isOkPressed() {
		return okPressed;
	}

	/**
	 * Get selected functions from the user interface.
	 * 
	 * @return selected functions.
	 */
	public Object[] getSelectedFunctions() {
		// After Cancel this may still hold rows read by the last selection change, so callers
		// check isOkPressed first.
		return selectedFunctions;
	}

	/**
	 * FunctionTreeViewerLabelProvider.
	 * 
	 */
	class FunctionTreeViewerLabelProvider extends LabelProvider {
		@Override
		public Image getImage(Object element) {
			// Elements that are not AutoPilotFunctionNode keep this default image key.
			String imageKey = "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.brkpd_obj.gif";

			if (element instanceof AutoPilotFunctionNode) {
				imageKey = "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.method_public_obj.gif";
			}
			return AutoPilotImages.get(imageKey);
		}

		@Override
		public String getText(Object element) {
			String text = "";
			if (element instanceof AutoPilotFunctionNode) {
				AutoPilotFunctionNode functionNode = (AutoPilotFunctionNode) element;
				return functionNode.getTreeLabel();
			}

			// Any element that is not a function node gets an empty label.
			return text;
		}
	}

	/**
	 * FunctionTreeViewerContentProvider.
	 * 
	 */
	class FunctionTreeViewerContentProvider implements ITreeContentProvider {
		public void dispose() {

		}

		@Override
		public Object[] getChildren(Object parentElement) {
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			// Every element is reported as a leaf, so the tree shows one flat level.
			return false;
		}

		public Object[] getElements(Object inputElement) {
			Object[] objects = null;
			if (inputElement instanceof List<?>) {
				// A List input becomes an array in list order; for example, three nodes give three
				// top-level rows.
				objects = ((List<?>) inputElement).toArray();
			}
			return objects;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}
	}

}
