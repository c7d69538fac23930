/*
 * An editor part whose input can be replaced through setInput.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editors;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

public interface IUpdatableEditor extends IEditorPart {
	void setInput(IEditorInput input);
}
