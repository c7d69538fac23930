/*
 * Base for the selection dialogs. It builds one bordered table that fills the dialog area and
 * routes every table Selection event to the subclass's itemSelected. It then has the subclass add
 * rows through addTableContent. The protected fields hold the result: a subclass sets
 * selectedItemName, selectedItem or both, and callers read them after the dialog closes.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public abstract class AutoPilotDirectiveViewSelectionDialog extends Dialog {
	
	/**
	 * Can be set before the dialog opens as a name to preselect; a subclass may also overwrite it
	 * with the chosen name.
	 */
	protected String selectedItemName = "";
	protected Object selectedItem = null;
	
	@Override
	protected Control createDialogArea(final Composite parent) {
	    final Composite composite = (Composite) super.createDialogArea(parent);
	    final Display display = Display.getDefault();
		
		// Without SWT.MULTI the table allows at most one selected row.
		final Table table = new Table(composite, SWT.BORDER);
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // The listener is added before addTableContent runs, so selection events from clicks or
        // from events a subclass sends all reach itemSelected.
        table.addSelectionListener(new SelectionAdapter(){
        	@Override
			public void widgetSelected(SelectionEvent e) {
				itemSelected(e);
			}
        });
	    
	    this.addTableContent(composite, display, table);
	    
	    return composite;
	 }
	
	protected abstract void addTableContent(final Composite composite, final Display display, final Table table);
	
	protected abstract void itemSelected(SelectionEvent e);
	
	public AutoPilotDirectiveViewSelectionDialog(IShellProvider parentShell) {
		super(parentShell);
	}
	public AutoPilotDirectiveViewSelectionDialog(Shell parentShell){
		super(parentShell);
	}

	public String getSelectedItemName() {
		return selectedItemName;
	}

	public void setSelectedItemName(String selectedItemName) {
		this.selectedItemName = selectedItemName;
	}

	public Object getSelectedItem() {
		return selectedItem;
	}
	
}
