/*
 * Creates an updatable editor for a given integer id.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.editors;

public interface IEditorPageProvider {
	IUpdatableEditor createEditor(int id);
}
