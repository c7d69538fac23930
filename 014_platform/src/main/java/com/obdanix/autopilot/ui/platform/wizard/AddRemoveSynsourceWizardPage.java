/*
 * Builds a wizard page where the user enters a top function name and assembles a table of design
 * files, each with a CFLAGS value that can be edited. The add and new-file buttons hand their work
 * to listener classes, whose updateInput hook is overridden here to store the viewer's list as
 * fileList and refresh the wizard buttons. Remove and Edit CFLAGS act on the first selected row of
 * the table. The table viewer must exist before the buttons are wired, because the add listeners
 * capture it when they are constructed.
 */
package com.obdanix.autopilot.ui.platform.wizard;

import com.obdanix.autopilot.ui.common.factories.AutoPilotGridLayoutFactory;
import com.obdanix.autopilot.ui.platform.dialogs.AddRemoveFileModel;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatFormImages;
import com.obdanix.autopilot.ui.platform.viewer.AddRemoveCFlagTableViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A WizardPage implementation to manage synthesis files.
 *
 */
public class AddRemoveSynsourceWizardPage extends WizardPage {

	/** A TableViewer for choosing CFlgs file. */
	private TableViewer viewer;

	/** The remove button */
	private Button removeButton;

	/** The add button */
	private Button addButton;

	/** The new file button */
	private Button newFileButton;

	/** The Edit CFLAGS button */
	private Button editCFlagButton;

	/**
	 * Starts as its own empty list. The updateInput hooks replace it with the viewer's input list,
	 * so from then on both names refer to one list object and later removals show up in both.
	 */
	private List<AddRemoveFileModel> fileList = new ArrayList<AddRemoveFileModel>();

	/**
	 * Mirrors the Top Function text box through its modify listener, and stays empty until the
	 * user types.
	 */
	private String topModule = "";

	private Composite topModuleCompo;

	/** The container of the main wizardPage */
	private Composite container;

	/** The Top Function input textbox. */
	private Text topModuleText;

	/** The main wizard page */
	private final AutoPilotCDTMainWizardPage mainPage;

	private SelectionListener selectionListener;

	/**
	 * Constructor of the Wizard Page.
	 *
	 */
	protected AddRemoveSynsourceWizardPage(AutoPilotCDTMainWizardPage mainPage) {
		// The page name identifies this page within its wizard.
		super("AddRemoveSynsourceWizard");
		this.mainPage = mainPage;
	}

	/**
	 * Create the AddRemove files wizard page.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	@Override
	public void createControl(Composite parent) {

		setTitle("Add/Remove Files");
		setImageDescriptor(AutoPilotPlatFormImages.getImageDescriptor("dialog_addremove_file_image"));

		container = new Composite(parent, 0);
		container.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));

		createContaner(container);
		setControl(container);
	}

	/**
	 * Create the Container in the WizardPage.
	 *
	 * @param container
	 *            the parent Composite.
	 */
	private void createContaner(Composite container) {
		container.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		topModuleCompo = new Composite(container, SWT.NONE);
		topModuleCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		topModuleCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(4));

		Label topModuleLabel = new Label(topModuleCompo, SWT.NONE);
		topModuleLabel.setText("Top Function:");

		topModuleText = new Text(topModuleCompo, SWT.BORDER);
		topModuleText.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		// Every edit copies the text into topModule and asks the container to re-evaluate its
		// buttons, so page completion is rechecked against the new value.
		topModuleText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				topModule = topModuleText.getText();
				getWizard().getContainer().updateButtons();
			}
		});

		// Four equal-width columns: the table composite spans three and the button column one, so
		// the table gets three quarters of the group's width.
		GridLayout layout = AutoPilotGridLayoutFactory.createCommonGridLayout(4);
		layout.makeColumnsEqualWidth = true;

		Group group = new Group(container, SWT.NONE);
		group.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));

		group.setLayout(layout);
		group.setText("Design Files");

		Composite leftCompo = new Composite(group, SWT.NONE);
		leftCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(3));
		// The table must be built before createRightCompo, because the add and new-file listeners
		// store the viewer reference when they are created and the selection listener below is
		// attached to it.
		createLeftCompo(leftCompo);

		Composite rightCompo = new Composite(group, SWT.NONE);
		rightCompo.setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		createRightCompo(rightCompo);

		// Remove and Edit CFLAGS are enabled only while a row is selected, because both handlers
		// cast and use the first selected element.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				IStructuredSelection iss = (IStructuredSelection) selection;
				Object object = iss.getFirstElement();
				if (object == null) {
					removeButton.setEnabled(false);
					editCFlagButton.setEnabled(false);
				} else {
					removeButton.setEnabled(true);
					editCFlagButton.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Create the right controls of the group.
	 * 
	 * @param rightCompo
	 *            Set the Composite for the button composites.
	 */
	private void createRightCompo(Composite rightCompo) {
		rightCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		addButton = new Button(rightCompo, SWT.NONE);
		addButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		addButton.setText("Add Files...");

		newFileButton = new Button(rightCompo, SWT.NONE);
		newFileButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		newFileButton.setText("New File...");

		editCFlagButton = new Button(rightCompo, SWT.NONE);
		editCFlagButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		editCFlagButton.setText("Edit CFLAGS...");
		editCFlagButton.setEnabled(false);

		removeButton = new Button(rightCompo, SWT.NONE);
		removeButton.setLayoutData(AutoPilotGridLayoutFactory.createFillHorizontalGridData(1));
		removeButton.setText("Remove");
		removeButton.setEnabled(false);

		// The listener calls this hook after it has added the chosen files and set the viewer
		// input, so fileList becomes the same list the table shows.
		addButton.addSelectionListener(new AddRemoveFileSelectionListener(getShell(), viewer) {
			@Override
			protected void updateInput(List<AddRemoveFileModel> input) {
				fileList = input;
				getWizard().getContainer().updateButtons();
			}
		});
		newFileButton.addSelectionListener(new NewFileSelectionListener(getShell(), viewer) {
			@Override
			protected void updateInput(List<AddRemoveFileModel> input) {
				fileList = input;
				getWizard().getContainer().updateButtons();
			};
		});
		// Only the first selected element is removed. The viewer's input list is changed in place
		// and then set again so the table redraws.
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ISelection selection = viewer.getSelection();
				IStructuredSelection iss = (IStructuredSelection)selection;
				Object object  = iss.getFirstElement();
				AddRemoveFileModel fileModel = (AddRemoveFileModel)object;
				List<AddRemoveFileModel> input = (List<AddRemoveFileModel>) viewer.getInput();
				input.remove(fileModel);
				viewer.setInput(input);
				getWizard().getContainer().updateButtons();
			}
		});
		editCFlagButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Get the selected file
				ISelection selection = viewer.getSelection();
				IStructuredSelection iss = (IStructuredSelection)selection;
				Object object  = iss.getFirstElement();
				AddRemoveFileModel fileModel = (AddRemoveFileModel)object;
				String cflag = fileModel.getCflag();

				// The current CFLAGS of the first selected file is the dialog's initial text, and
				// no input validator is given.
				InputDialog dialog = new InputDialog(getShell(), "Edit CFLAGS Dialog", "CFLAGS Value", cflag, null);
				if(dialog.open() == InputDialog.OK) {
					// Every backslash becomes a forward slash, so an entry of -I..\inc is stored
					// as -I../inc. The model object is updated in place, so the refresh just below
					// is enough to show the new value.
					fileModel.setCflag(dialog.getValue().replaceAll("\\\\", "\\/"));
				}
				viewer.refresh();
			}
		});
	}

	/**
	 * Create the left controls of the group.
	 * 
	 * @param leftCompo
	 *            Set the Composite for the table.
	 */
	private void createLeftCompo(Composite leftCompo) {
		leftCompo.setLayout(AutoPilotGridLayoutFactory.createCommonGridLayout(1));

		// create a table viewer.
		viewer = new AddRemoveCFlagTableViewer(leftCompo);
		viewer.getTable().setLayoutData(AutoPilotGridLayoutFactory.createFillBothGridData(1));
		viewer.getTable();

		// The table starts empty. The add and remove handlers later fetch this same list object
		// through getInput and put AddRemoveFileModel entries into it.
		List<IFile> input = new ArrayList<IFile>();
		viewer.setInput(input);
	}

	/**
	 * Return the TableViewer object. The object which has the inputs has sharing
	 * property. It can be used for other class.
	 * 
	 * @return the Table Viewer
	 */
	public TableViewer getViewer() {
		// Other classes can reach the table's live input list through this viewer.
		return viewer;
	}

	/**
	 * Returns the live list rather than a copy. It stays the page's own empty list until an add or
	 * new-file action replaces it.
	 */
	public List<AddRemoveFileModel> getFileList() {
		return fileList;
	}

	/**
	 * Holds the Top Function text as last typed, or an empty string.
	 */
	public String getTopModule() {
		return topModule;
	}

}
