/*
 * Wizard page that lets the user choose between creating a new library and editing an existing
 * library file. Two radio buttons set the isCreate flag and enable or disable the source library
 * group. In that group, the Browse button fills a read-only text field with the chosen path. A
 * non-blank path is also stored in libFilePath and marks the owning NewIPCoreEditWizard as
 * finishable, after which the container refreshes its buttons. The wizard reads the result through
 * isCreate and getLibFilePath.
 */
package com.obdanix.autopilot.librarybuilder.ui.wizard;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NewIPCoreWizardPage extends WizardPage {

    private Text libText;
    private IStructuredSelection structuredSelection;
    /**
     * Set only by the Browse button, so it stays null until a file has been chosen. Switching back
     * to create mode does not clear it.
     */
    private String libFilePath;

    private Button createButton;
    /**
     * Starts as true, which matches the create radio being selected and the import group being
     * disabled when the controls are built.
     */
    private boolean isCreate = true;

    protected NewIPCoreWizardPage(IStructuredSelection structuredSelection) {
        super("IP Core Wizard Page");
        this.structuredSelection = structuredSelection;
    }

    @Override
    public void createControl(Composite parent) {
        setTitle("Library Selection");
        setDescription("create a new library or import one");

        setImageDescriptor(AutoPilotLibraryUIImage.getImageDescriptor("library_import_image"));

        Composite container = new Composite(parent, SWT.NULL);

        GridLayout layout = new GridLayout();
        container.setLayout(layout);

        this.createButton = new Button(container, SWT.RADIO);
        this.createButton.setText("Create a new library");
        // Only this radio is selected at first; the edit radio starts unselected, which fits the
        // group being disabled further down.
        this.createButton.setSelection(this.isCreate);

        Button importButton = new Button(container, SWT.RADIO);
        importButton.setText("Edit an existent library");

        final Group group = new Group(container, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        group.setLayoutData(gridData);
        group.setText("Source Library");
        layout = new GridLayout();
        layout.numColumns = 4;
        group.setLayout(layout);

        final Label libImageLabel = new Label(group, SWT.NONE);
        libImageLabel.setImage(AutoPilotLibraryUIImage.getImage("library_obj_image"));

        Label importLabel = new Label(group, SWT.NONE);
        importLabel.setText("Library: ");

        // Read-only, so the path can only come from the file dialog.
        libText = new Text(group, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        libText.setLayoutData(gridData);

        final Button browseButton = new Button(group, SWT.NONE);
        browseButton.setText("Browse..");
        browseButton.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                FileDialog fd = new FileDialog(NewIPCoreWizardPage.this.getShell(), SWT.OPEN);
                String filePath = fd.open();
                // open returns null when the dialog is cancelled, which leaves the previous path
                // and the finish state as they were.
                if (filePath != null) {
                    NewIPCoreWizardPage.this.libText.setText(filePath);
                    NewIPCoreWizardPage.this.libFilePath = NewIPCoreWizardPage.this.libText.getText();
                    // A path that is blank after trimming does not enable Finish. Any other path
                    // sets the wizard's finished flag and asks the container to re-evaluate its
                    // buttons.
                    if (!NewIPCoreWizardPage.this.libText.getText().trim().equals("")) {
                        // The cast requires this page to be hosted by a NewIPCoreEditWizard; any
                        // other wizard type throws ClassCastException here.
                        NewIPCoreEditWizard wizard = (NewIPCoreEditWizard) NewIPCoreWizardPage.this.getWizard();
                        wizard.setFinished(true);
                        wizard.getContainer().updateButtons();
                    }
                }
            }
        });

        // The group starts disabled because create mode is the default.
        this.setImportGroupEnable(group, libImageLabel, importLabel, browseButton, false);

        this.createButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // SWT radio buttons also send a selection event when they become deselected, so
                // the state is changed only by the button that became selected.
                if (NewIPCoreWizardPage.this.createButton.getSelection()) {
                    NewIPCoreWizardPage.this.isCreate = true;
                    NewIPCoreWizardPage.this.setImportGroupEnable(group, libImageLabel, importLabel, browseButton, false);
                    NewIPCoreWizardPage.this.getWizard().canFinish();
                    // updateButtons makes the container query the wizard's finish state again and
                    // refresh its Finish and Next buttons.
                    NewIPCoreWizardPage.this.getContainer().updateButtons();
                }
            }
        });

        importButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                if (importButton.getSelection()) {
                    NewIPCoreWizardPage.this.isCreate = false;
                    NewIPCoreWizardPage.this.setImportGroupEnable(group, libImageLabel, importLabel, browseButton, true);
                    NewIPCoreWizardPage.this.getWizard().canFinish();
                    NewIPCoreWizardPage.this.getContainer().updateButtons();
                }
            }
        });

        setControl(container);

    }

    /**
     * Applies one enabled state to the group and to each of its four child controls together, so
     * the whole import area switches as a unit.
     */
    private void setImportGroupEnable(Group group, Label libImageLabel, Label importLabel, Button browseButton, boolean isEnable) {
        group.setEnabled(isEnable);
        browseButton.setEnabled(isEnable);
        this.libText.setEnabled(isEnable);
        libImageLabel.setEnabled(isEnable);
        importLabel.setEnabled(isEnable);
    }

    public String getLibFilePath() {
        return this.libFilePath;
    }

    public boolean isCreate() {
        return this.isCreate;
    }

}
