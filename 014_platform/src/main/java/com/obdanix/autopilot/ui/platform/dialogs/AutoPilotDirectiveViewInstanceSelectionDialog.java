/*
 * Fills the shared selection table with a fixed list of eleven arithmetic, compare and shift
 * operations, each written as a mnemonic followed by a bracketed description. When a row is
 * selected, only the mnemonic is stored in selectedItemName, which callers read through
 * getSelectedItemName. selectedItem is never set.
 */
package com.obdanix.autopilot.ui.platform.dialogs;

import com.obdanix.autopilot.ui.common.utils.ObdaNixVersionControlUtil;
import com.obdanix.autopilot.ui.common.utils.AutoPilotImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class AutoPilotDirectiveViewInstanceSelectionDialog extends AutoPilotDirectiveViewSelectionDialog {
	
	public AutoPilotDirectiveViewInstanceSelectionDialog(Shell parentShell) {
		super(parentShell);
	}
	
	@Override
	protected void addTableContent(final Composite composite, final Display display, final Table table) {
		// Rows appear in the order they are added here, and each row's first space-separated word
		// is the mnemonic that itemSelected extracts.
		addSimpleText(table, "add [Addition]");
		addSimpleText(table, "sub [Subtraction]");
		addSimpleText(table, "mul [Multiplication]");
		
		addSimpleText(table, "icmp [Integer Compare]");
		
		addSimpleText(table, "sdiv [Signed Division]");
		addSimpleText(table, "udiv [Unsigned Division]");
		
		addSimpleText(table, "srem [Signed Remainder (Modulus operator)]");
		addSimpleText(table, "urem [Unsigned Remainder (Modulus operator)]");

		addSimpleText(table, "lshr [Logical Shift-Right]");
		addSimpleText(table, "ashr [Arithmetic Shift-Right]");

		addSimpleText(table, "shl [Shift-Left]");
	}
	
	private void addSimpleText(Table table, String text){
		TableItem item = new TableItem(table, SWT.NONE);
		item.setText(text);
	}

	@Override
	protected void itemSelected(SelectionEvent e) {
		Table table = (Table)e.getSource();
		TableItem[] tableItems = table.getSelection();
		if(tableItems[0] != null){
	    	// Keeps only the text before the first space, so "srem [Signed Remainder (Modulus
	    	// operator)]" becomes "srem".
	    	selectedItemName = tableItems[0].getText().split(" ")[0].trim();
	    }
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The title is the product name followed by " operation selection dialog".
		newShell.setText(ObdaNixVersionControlUtil.productName + " operation selection dialog");
		newShell.setImage(AutoPilotImages.get("com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.AutoESLIDE16.gif"));
	}
}
