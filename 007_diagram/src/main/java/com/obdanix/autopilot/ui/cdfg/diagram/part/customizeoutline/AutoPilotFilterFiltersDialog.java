/*
 * Holds the CDFG outline's element filter dialog, where checked rows name the element kinds to
 * hide. On open, createCheckBoxList builds the list from computeInput and checks each row whose
 * filter type name is stored under FILTER_DIALOG_SETTING_KEY in the plugin's dialog settings.
 * okPressed collects the checked descriptors as the dialog result and writes their type names back
 * under the same key. The selection listener for the graphical viewer reads that key to decide
 * which outline items may be selected.
 */
package com.obdanix.autopilot.ui.cdfg.diagram.part.customizeoutline;

import com.obdanix.autopilot.ui.cdfg.diagram.part.CdfgDiagramEditorPlugin;
import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public class AutoPilotFilterFiltersDialog extends SelectionDialog {
	private static final String SEPARATOR = ","; //$NON-NLS-1$

	/**
	 * Define different filter types.
	 */
	public enum FILTER_TYPE {
		/**
		 * Each constant's name() string, such as "TYPE_PORT", is what gets saved in the dialog
		 * settings and compared by the selection listener, so renaming a constant makes earlier
		 * saved choices match nothing.
		 */
		TYPE_PORT, TYPE_CONST, TYPE_BLOCK, TYPE_REGION, TYPE_NODE
	};

	/**
	 * Dialog settings key.
	 */
	public static String FILTER_DIALOG_SETTING_KEY = "autopilot_filter_dialog_setting_key";//$NON-NLS-1$

	/**
	 * Check state of this viewer is the user's current choice; okPressed reads it row by row.
	 */
	private CheckboxTableViewer fCheckBoxList;

	private IDialogSettings dialogSettings;

	/**
	 * Descriptors shown in the table, kept in a field so that okPressed can walk them in the same
	 * order.
	 */
	private List<AutoPilotFilterDescriptor> input;

	public AutoPilotFilterFiltersDialog(Shell parentShell) {
		super(parentShell);
		// Adds SWT.RESIZE so the user can enlarge the dialog; the table grows with it through its
		// FILL_BOTH layout data.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		dialogSettings = CdfgDiagramEditorPlugin.getInstance()
				.getDialogSettings();
	}

	protected void configureShell(Shell shell) {
		// Title and message are set before super.configureShell, which is the step that puts the
		// title on the shell.
		setTitle(ObdaNixVersionControlUtil.productName
				+ " Cdfg Model Element Filter");
		setMessage("Select the elements to exclude from the view:");
		super.configureShell(shell);
	}

	protected Control createDialogArea(Composite parent) {
		// Must run before the convert*DLUsToPixels calls below, since those conversions use the
		// font metrics it records.
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		createCheckBoxList(composite);
		applyDialogFont(parent);
		return parent;
	}

	/**
	 * Create a check box list
	 *
	 * @param composite
	 */
	private void createCheckBoxList(Composite composite) {
		Label listLabel = new Label(composite, SWT.LEFT);
		listLabel.setText("Select the elements to exclude from the view:");

		fCheckBoxList = CheckboxTableViewer.newCheckList(composite,
		SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Makes the table about ten rows tall.
		data.heightHint = fCheckBoxList.getTable().getItemHeight()*10;
		fCheckBoxList.getTable().setLayoutData(data);

		fCheckBoxList.setLabelProvider(createLabelPrivder());
		fCheckBoxList.setContentProvider(new ArrayContentProvider());
		// computeInput builds new descriptor objects on each call; check state is tracked per
		// object, so the saved names are matched against this same list below.
		input = computeInput();
		fCheckBoxList.setInput(input);

		// get selected initial filters
		List<AutoPilotFilterDescriptor> selectedFilter = new ArrayList<AutoPilotFilterDescriptor>();
		// getArray gives null when nothing was ever saved, so the code falls back to an empty
		// array and no row starts checked.
		String[] initialSelectionsString = dialogSettings.getArray(FILTER_DIALOG_SETTING_KEY);
		if (initialSelectionsString == null) {
			initialSelectionsString = new String[] {};
		}
		// Matches saved names to descriptors by type name, taking the first match. For saved
		// ["TYPE_BLOCK", "TYPE_NODE"], the Block and Node rows end up checked; a saved name with
		// no descriptor is skipped.
		for (int i = 0; i < initialSelectionsString.length; i++) {
			for (int j = 0; j < input.size(); j++) {
				if (input.get(j).getType().name().equals(initialSelectionsString[i])) {
					selectedFilter.add(input.get(j));
					break;
				}
			}
		}
		// Stores the matches as the dialog's initial selection; checkInitialSelections then turns
		// them into checked rows.
		setInitialElementSelections(selectedFilter);
		List selection = getInitialElementSelections();
		if (selection != null && !selection.isEmpty()) {
			checkInitialSelections();
		}

		final Text description;
		Label descriptionLabel = new Label(composite, SWT.LEFT);
		descriptionLabel.setText("Filter description:");
		description = new Text(composite, SWT.READ_ONLY | SWT.MULTI| SWT.WRAP
				| SWT.V_SCROLL | SWT.BORDER | SWT.LEFT);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// Gives the read-only description box a height of three text lines.
		data.heightHint = convertHeightInCharsToPixels(3);
		description.setLayoutData(data);
		// Highlighting a row, which is separate from checking it, shows the description of the
		// first highlighted descriptor.
		fCheckBoxList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof IStructuredSelection) {
					Object o = ((IStructuredSelection) selection)
							.getFirstElement();
					if (o instanceof AutoPilotFilterDescriptor) {
						description.setText(((AutoPilotFilterDescriptor) o)
								.getDescription());
					}
				}
			}
		});
		addSelectionButtons(composite);
	}

	/**
	 * Compute input
	 * @return the available filter descriptors
	 */
	private List<AutoPilotFilterDescriptor> computeInput() {
		// Builds four descriptors in the order port, block, region, node; this order is also the
		// order of okPressed's result and of the saved names.
		List<AutoPilotFilterDescriptor> res = new ArrayList<AutoPilotFilterDescriptor>();
		AutoPilotFilterDescriptor f;
		f = new AutoPilotFilterDescriptor();
		f.setName("Port");
		f.setDescription("Hides all ports");
		f.setType(FILTER_TYPE.TYPE_PORT);
		res.add(f);
		f = new AutoPilotFilterDescriptor();
		f.setName("Block");
		f.setDescription("Hides all blocks and their children");
		f.setType(FILTER_TYPE.TYPE_BLOCK);
		res.add(f);
		f = new AutoPilotFilterDescriptor();
		f.setName("Region");
		f.setDescription("Hides all regions and their children");
		f.setType(FILTER_TYPE.TYPE_REGION);
		res.add(f);
		f = new AutoPilotFilterDescriptor();
		f.setName("Node");
		f.setDescription("Hides all nodes");
		f.setType(FILTER_TYPE.TYPE_NODE);
		res.add(f);
		return res;
	}

	/**
	 * Add selection buttons to the composite
	 *
	 * @param composite
	 */
	private void addSelectionButtons(Composite composite) {
		Composite buttonComposite = new Composite(composite, SWT.RIGHT);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		buttonComposite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.GRAB_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		composite.setData(data);

		String label = "Select All";
		Button selectButton = createButton(buttonComposite,IDialogConstants.SELECT_ALL_ID, label, false);
		SelectionListener listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Select All and Deselect All change only the check marks; nothing is saved until
				// okPressed runs.
				fCheckBoxList.setAllChecked(true);
			}
		};
		selectButton.addSelectionListener(listener);

		label = "Deselect All";
		Button deselectButton = createButton(buttonComposite,IDialogConstants.DESELECT_ALL_ID, label, false);
		listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fCheckBoxList.setAllChecked(false);
			}
		};
		deselectButton.addSelectionListener(listener);
	}

	/**
	 * Check initial selections for check box list
	 */
	private void checkInitialSelections() {
		// Checks each initial-selection object in the viewer; an object that is not in the
		// viewer's input has no row to check.
		Iterator itemsToCheck = getInitialElementSelections().iterator();
		while (itemsToCheck.hasNext())
			fCheckBoxList.setChecked(itemsToCheck.next(), true);
	}

	protected void okPressed() {
		// Walks input rather than the viewer's checked elements, so the result keeps table order
		// whatever order the boxes were clicked in.
		List<AutoPilotFilterDescriptor> result = new ArrayList<AutoPilotFilterDescriptor>();
		for (int i = 0; i < input.size(); i++) {
			if (fCheckBoxList.getChecked(input.get(i))) {
				result.add(input.get(i));
			}
		}
		setResult(result);
		// store selected filters in dialog settings
		String[] seletedNames = new String[result.size()];
		for (int i = 0; i < result.size(); i++) {
			AutoPilotFilterDescriptor descriptor = result
					.get(i);
			seletedNames[i] = descriptor.getType().name();
		}
		dialogSettings.put(FILTER_DIALOG_SETTING_KEY, seletedNames);
		super.okPressed();
	}

	private ILabelProvider createLabelPrivder() {
		return new LabelProvider() {
			// Rows show no icon; the text is the descriptor's name, and null for any other
			// element.
			public Image getImage(Object element) {
				return null;
			};

			public String getText(Object element) {
				if (element instanceof AutoPilotFilterDescriptor) {
					return ((AutoPilotFilterDescriptor) element).getName();
				}
				return null;
			}
		};
	}
}
