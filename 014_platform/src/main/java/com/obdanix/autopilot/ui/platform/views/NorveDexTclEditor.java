/*
 * Tcl editor that reports its input as read-only, never editable and never dirty, so opened Tcl
 * files can be viewed but not changed or saved.
 */
package com.obdanix.autopilot.ui.platform.views;

import org.eclipse.dltk.tcl.internal.ui.editor.TclEditor;

public class NorveDexTclEditor extends TclEditor {

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isEditorInputReadOnly() {
		return true;
	}

	@Override
	public boolean isEditorInputModifiable() {
		return false;
	}

}
