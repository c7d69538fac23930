package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog for accepting a function label name.
 * 
 */
public class AutoPilotInsertFunctionLabelDialog extends Dialog {
	private static final String SHELLTITLE = "Insert Function Label";
	/**
	 * Starts empty; setTextContent must run before the dialog area is built to pre-fill the field.
	 * After OK it holds the trimmed entry.
	 */
	private String textContent = "";
	private boolean okPressed = false;
	private Text text;

	/**
	 * Constructor.
	 * 
	 * @param parentShell
	 *            Shell.
	 */
	public AutoPilotInsertFunctionLabelDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Create the custom area of this dialog.
	 * 
	 * @param parent
	 *            Composite.
	 * @return Control.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		// Three equal columns: the label takes one and the text field spans the other two.
		comp.setLayout(new GridLayout(3, true));
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(comp, SWT.NONE);
		label.setText("Label Name:");

		text = new Text(comp, SWT.BORDER);
		GridData textData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		textData.horizontalSpan = 2;
		text.setLayoutData(textData);
		text.setText(textContent);

		return comp;
	}

	/**
	 * Configure the shell for this dialog.
	 * 
	 * @param newShell
	 *            Shell.
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(SHELLTITLE);
		newShell.setImage(AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.AutoESLIDE16.gif"));
	}

	@Override
	protected int getShellStyle() {
		// Adds a title bar to the inherited shell style.
		return super.getShellStyle() | SWT.TITLE;
	}

	/**
	 * Get the text.
	 * 
	 * @return the text.
	 */
	public String getTextContent() {
		return textContent;
	}

	/**
	 * Sets the text Content.
	 * 
	 * @param textContent
	 *            the text.
	 */
	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	@Override
	protected void okPressed() {
		// The text is read before close(), because close() disposes the field. Input "  foo " is
		// stored as "foo". Cancel leaves textContent and okPressed unchanged.
		setReturnCode(OK);
		okPressed = true;
		textContent = text.getText().trim();
		close();
	}

	/**
	 * Whether press the OK button.
	 * 
	 * @return the result.
	 */
	public boolean isOkPressed() {
		return okPressed;
	}

}
