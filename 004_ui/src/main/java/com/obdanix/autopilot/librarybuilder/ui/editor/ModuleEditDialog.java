/*
 * Dialog for editing one module row held in a ResultEntry. It shows the module's image and name,
 * allows the input count to be chosen only for a multiplexer, and picks a range of bit-width
 * exponents. The two range combos share one listener that rebuilds the comma-separated list of
 * powers of two shown as the current value. On OK a new ResultEntry is built from the labels and
 * combo texts, and callers fetch it with getNewEntry; the entry passed in is only read.
 */
package com.obdanix.autopilot.librarybuilder.ui.editor;

import com.obdanix.autopilot.lb.model.librarybuilder.ModuleType;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ModuleEditDialog extends Dialog {

    private ResultEntry resultEntry;

    /**
     * Null until OK is pressed, and it stays null on cancel.
     */
    private ResultEntry newEntry;

    private Label imageLabel;

    private Label moduleText;

    private Combo inputNumCombo;

    private Label showBitValueLabel;

    protected ModuleEditDialog(Shell parentShell, ResultEntry resultEntry) {
        super(parentShell);
        this.resultEntry = resultEntry;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        Composite container = new Composite(composite, SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        container.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        container.setLayout(gridLayout);

        Composite inputCompo = new Composite(container, SWT.NONE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        inputCompo.setLayoutData(gridData);

        gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        inputCompo.setLayout(gridLayout);
        Label currentModuleLabel = new Label(inputCompo, SWT.NONE);
        currentModuleLabel.setText("Module: ");
        imageLabel = new Label(inputCompo, SWT.NONE);
        imageLabel.setImage(resultEntry.getImage());
        moduleText = new Label(inputCompo, SWT.NONE);
        moduleText.setText(resultEntry.getModuleName());
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        moduleText.setLayoutData(gridData);

        Label inputNumLabel = new Label(inputCompo, SWT.NONE);
        inputNumLabel.setText("Number of input: ");
        inputNumCombo = new Combo(inputCompo, SWT.NONE);
        inputNumCombo.setItems(new String[] { "1", "2", "3", "4", "5", "6" });
        // Any module other than the multiplexer gets a fixed input count of "2" (index 1) with the
        // combo disabled. A multiplexer selects its stored count, which must parse as an integer;
        // a stored "3" selects index 2.
        if (!resultEntry.getModuleName().trim().equals(ModuleType.MULTIPLEXER.getLiteral())) {
            inputNumCombo.select(1);
            inputNumCombo.setEnabled(false);
        } else {
            inputNumCombo.select(Integer.parseInt(resultEntry.getInputNumLabel()) - 1);
            inputNumCombo.setEnabled(true);
        }
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        inputNumCombo.setLayoutData(gridData);

        Group bitGroup = new Group(container, SWT.NONE);
        bitGroup.setText("Bit Width(power of 2) ");
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        bitGroup.setLayoutData(gridData);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 5;
        bitGroup.setLayout(gridLayout);

        Label selectLabel = new Label(bitGroup, SWT.NONE);
        selectLabel.setText("Select:");
        Label minLabel = new Label(bitGroup, SWT.NONE);
        minLabel.setText("from");
        final Combo lowCombo = new Combo(bitGroup, SWT.NONE);
        gridData = new GridData();
        gridData.widthHint = 50;
        lowCombo.setLayoutData(gridData);
        lowCombo.setText("text");
        lowCombo.setItems(new String[] { "1", "2", "3", "4", "5", "6" });

        Label maxLabel = new Label(bitGroup, SWT.NONE);
        maxLabel.setText("to");
        final Combo maxCombo = new Combo(bitGroup, SWT.NONE);
        gridData = new GridData();
        gridData.widthHint = 50;
        maxCombo.setLayoutData(gridData);
        maxCombo.setItems(new String[] { "1", "2", "3", "4", "5", "6" });

        // The first and last entries of the stored list are converted to exponents and become the
        // two ends of the range. For example, "4,8,16" selects 2 in the low combo and 4 in the
        // high combo.
        String[] bitWidths = resultEntry.getBitWidthLabel().split(",");
        if (bitWidths.length != 0) {
            int minValue = computeCorrespondingValue(bitWidths[0]);
            lowCombo.select(minValue - 1);
            int maxValue = computeCorrespondingValue(bitWidths[bitWidths.length - 1]);
            maxCombo.select(maxValue - 1);
        }

        Label showLabel = new Label(bitGroup, SWT.NONE);
        showLabel.setText("Current Value: ");
        showBitValueLabel = new Label(bitGroup, SWT.NONE);
        showBitValueLabel.setText(resultEntry.getBitWidthLabel());
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 4;
        showBitValueLabel.setLayoutData(gridData);

        // Builds the list from whichever end is lower, so from 2 to 4 and from 4 to 2 both give
        // "4,8,16". Both combos must hold integer text, because parseInt throws otherwise.
        SelectionListener comboSelectionListener = new SelectionListener() {

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                int min = Integer.parseInt(lowCombo.getText());
                int max = Integer.parseInt(maxCombo.getText());

                StringBuilder sBuilder = new StringBuilder();
                if (min <= max) {
                    for (int i = min; i <= max; i++) {
                        // Math.pow returns a double and intValue drops the fraction. For the
                        // listed items 1 to 6 the results run from 2 up to 64.
                        sBuilder.append(new Double(Math.pow(2, i)).intValue());
                        if (i != max)
                            sBuilder.append(",");
                    }
                    showBitValueLabel.setText(sBuilder.toString());
                } else {
                    for (int i = max; i <= min; i++) {
                        sBuilder.append(new Double(Math.pow(2, i)).intValue());
                        if (i != min)
                            sBuilder.append(",");
                    }
                    showBitValueLabel.setText(sBuilder.toString());
                }
            }
        };
        lowCombo.addSelectionListener(comboSelectionListener);
        maxCombo.addSelectionListener(comboSelectionListener);
        return composite;
    }

    /**
     * Maps a width to its base-2 exponent for the six sizes 2 to 64, so 16 gives 4; any other
     * number gives 0. The caller subtracts one to turn the exponent into a combo index.
     */
    private int computeCorrespondingValue(String value) {
        int intValue = Integer.parseInt(value);
        if (intValue == 2) {
            return 1;
        } else if (intValue == 4) {
            return 2;
        } else if (intValue == 8) {
            return 3;
        } else if (intValue == 16) {
            return 4;
        } else if (intValue == 32) {
            return 5;
        } else if (intValue == 64) {
            return 6;
        }

        return 0;
    }

    @Override
    protected Point getInitialSize() {
        return new Point(400, 280);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Module Edit Dialog");
    }

    @Override
    protected void okPressed() {
        // Reads the current widgets rather than resultEntry. The image and name carry over
        // unchanged, and the bit-width list is whatever the current-value label shows.
        newEntry =
                new ResultEntry(imageLabel.getImage(), moduleText.getText(), inputNumCombo.getText(),
                        showBitValueLabel.getText());
        super.okPressed();
    }

    public ResultEntry getNewEntry() {
        return newEntry;
    }

}
