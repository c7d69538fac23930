/*
 * Asks the user for the name of a new IP core and, optionally, an existing core to derive it from.
 * A modify listener on the name field checks each edit against the names passed in at
 * construction. It enables OK only for a non-blank name that is not already in that list. OK
 * starts disabled in createContents, so nothing can be accepted before a valid name is typed. On
 * OK the entered name and the chosen base core are copied into fields, which callers read through
 * getNewCoreName and getDeriveCoreName after the dialog closes.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.librarybuilder.ui.AutoPilotLibraryUIImage;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class IPCoreAddCoreDialog extends TitleAreaDialog {

    private String newCoreName;

    private Text coreNameText;

    /**
     * Names already in use. They drive both the duplicate check and the items of the base-core
     * combo, and this dialog only reads them.
     */
    private List<String> exsitCoreNames;

    /**
     * Null unless the derive checkbox was ticked when OK was pressed.
     */
    private String deriveCoreName;

    private Button isExtendButton;

    private Combo coreListCombo;

    protected IPCoreAddCoreDialog(Shell parentShell, List<String> exsitCoreNames) {
        super(parentShell);
        this.exsitCoreNames = exsitCoreNames;
    }

    @Override
    protected Control createDialogArea(Composite parent) {

        setTitle("New IP Core");
        setMessage("The IP Core name must be specified");
        setTitleImage(AutoPilotLibraryUIImage.getImage("new_ipcore_dialog_title_image"));
        setHelpAvailable(false);

        Composite composite = (Composite) super.createDialogArea(parent);

        Composite container = new Composite(composite, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        container.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        container.setLayout(gridLayout);

        Label coreNameLabel = new Label(container, SWT.NONE);
        coreNameLabel.setText("IP Core Name");

        coreNameText = new Text(container, SWT.BORDER | SWT.SINGLE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        coreNameText.setLayoutData(gridData);
        coreNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                // Blank or whitespace-only input disables OK without showing an error text. The
                // duplicate test compares the trimmed text, so " abc " collides with an existing
                // "abc".
                if (coreNameText.getText().trim().equals("")) {
                    IPCoreAddCoreDialog.this.setErrorMessage(null);
                    getButton(IDialogConstants.OK_ID).setEnabled(false);
                } else if (exsitCoreNames.contains(coreNameText.getText().trim())) {
                    IPCoreAddCoreDialog.this.setErrorMessage("A IPCore with that name already exists in the core list");
                    getButton(IDialogConstants.OK_ID).setEnabled(false);
                } else {
                    IPCoreAddCoreDialog.this.setErrorMessage(null);
                    getButton(IDialogConstants.OK_ID).setEnabled(true);
                }
            }
        });
        isExtendButton = new Button(container, SWT.CHECK);
        isExtendButton.setText("Derive from an exist one?");

        coreListCombo = new Combo(container, SWT.NONE);
        // The combo lists every existing name. With no names the derive checkbox is disabled, so
        // the empty combo can never be switched on; otherwise the first name is preselected.
        String[] items = new String[exsitCoreNames.size()];
        exsitCoreNames.toArray(items);
        coreListCombo.setItems(items);
        if (items.length == 0)
            isExtendButton.setEnabled(false);
        else
            coreListCombo.select(0);
        // The combo stays disabled until the checkbox is ticked, and the selection listener below
        // keeps its enabled state equal to the checkbox state.
        coreListCombo.setEnabled(false);

        isExtendButton.addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean isSelected = isExtendButton.getSelection();
                coreListCombo.setEnabled(isSelected);
            }

        });
        return composite;
    }

    @Override
    protected Control createContents(Composite parent) {
        // The button bar is built inside super.createContents, after createDialogArea, so the OK
        // button first exists here. It stays disabled until the name listener accepts a value.
        Control result = super.createContents(parent);
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null)
            okButton.setEnabled(false);
        return result;
    }

    protected Point getInitialSize() {
        return new Point(400, 230);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("New IP Core Dialog");
    }

    public String getNewCoreName() {
        return newCoreName;
    }

    @Override
    protected void okPressed() {
        // Stores the raw text, not the trimmed value the listener checked. The combo is created
        // with SWT.NONE and is therefore editable, so getText may return typed text rather than
        // one of the listed names.
        this.newCoreName = coreNameText.getText();
        if (isExtendButton.getSelection())
            deriveCoreName = coreListCombo.getText();
        else
            deriveCoreName = null;
        super.okPressed();
    }

    public String getDeriveCoreName() {
        return deriveCoreName;
    }

}
