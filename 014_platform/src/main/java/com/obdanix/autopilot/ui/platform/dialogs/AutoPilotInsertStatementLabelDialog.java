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
 * AutoPilotInsertStatementLabelDialog. A dialog for accepting a statement
 * label name from the user.
 * 
 */
public class AutoPilotInsertStatementLabelDialog extends Dialog {
	private static final String SHELLTITLE = "Insert Statement Label";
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
	public AutoPilotInsertStatementLabelDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * create the Dialog Area.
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
	 * ConfigureShell.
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
		// Replaces the inherited shell style instead of adding to it, so only SWT.TITLE is
		// requested.
		return SWT.TITLE;
	}

	/**
	 * Get the Text.
	 * 
	 * @return Text.
	 */
	public String getTextContent() {
		return textContent;
	}

	/**
	 * set the Text.
	 * 
	 * @param textContent
	 *            Text.
	 */
	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	/**
	 * called when ok is pressed.
	 */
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
	 * isOkPressed.
	 * 
	 * @return whether the Ok is pressed.
	 */
	public boolean isOkPressed() {
		return okPressed;
	}

}
