/*
 * A text editor with no behaviour added to the default TextEditor.
 */
package com.obdanix.autopilot.ui.platform.editors;

import org.eclipse.ui.editors.text.TextEditor;

public class AutoPilotVEditor extends TextEditor {
	public AutoPilotVEditor(){
		super();
	}
}
