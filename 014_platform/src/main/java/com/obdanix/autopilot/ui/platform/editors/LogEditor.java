/*
 * A default text editor that adds only a public ID constant for referring to it.
 */
package com.obdanix.autopilot.ui.platform.editors;

import org.eclipse.ui.editors.text.TextEditor;

public class LogEditor extends TextEditor {
	public static final String ID = "com.obdanix.autopilot.ui.platform.editorlog";
	
	
	public LogEditor(){
		super();
	}
}
