/*
 * Registers mouse bindings that let the user resize the grid's corner region column by dragging
 * its border. Moving over the corner border shows the resize cursor, and other moves clear it.
 * Dragging that border resizes the column, double-clicking auto-sizes it, and a single click there
 * runs a no-op action. The move and drag matchers are registered first so they come before
 * bindings already in the registry.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.nat;

import org.eclipse.nebula.widgets.nattable.config.AbstractUiBindingConfiguration;
import org.eclipse.nebula.widgets.nattable.grid.GridRegion;
import org.eclipse.nebula.widgets.nattable.resize.action.AutoResizeColumnAction;
import org.eclipse.nebula.widgets.nattable.resize.action.ColumnResizeCursorAction;
import org.eclipse.nebula.widgets.nattable.resize.event.ColumnResizeEventMatcher;
import org.eclipse.nebula.widgets.nattable.resize.mode.ColumnResizeDragMode;
import org.eclipse.nebula.widgets.nattable.ui.action.ClearCursorAction;
import org.eclipse.nebula.widgets.nattable.ui.action.NoOpMouseAction;
import org.eclipse.nebula.widgets.nattable.ui.binding.UiBindingRegistry;
import org.eclipse.nebula.widgets.nattable.ui.matcher.MouseEventMatcher;

public class ResizableCornorConfig extends AbstractUiBindingConfiguration {

	@Override
	public void configureUiBindings(UiBindingRegistry uiBindingRegistry) {
		// Show the resize cursor on the corner column border
		uiBindingRegistry.registerFirstMouseMoveBinding(
				new ColumnResizeEventMatcher(0, GridRegion.CORNER, 0),
				new ColumnResizeCursorAction());
		// Appended after the corner move binding, so the cursor is cleared only for moves the
		// corner matcher does not claim.
		uiBindingRegistry.registerMouseMoveBinding(new MouseEventMatcher(),
				new ClearCursorAction());

		// Resize on drag
		uiBindingRegistry.registerFirstMouseDragMode(
				new ColumnResizeEventMatcher(0, GridRegion.CORNER, 1),
				new ColumnResizeDragMode());

		// Resize on double-click
		uiBindingRegistry.registerDoubleClickBinding(
				new ColumnResizeEventMatcher(0, GridRegion.CORNER, 1),
				new AutoResizeColumnAction());

		// Disable Single-Click
		uiBindingRegistry.registerSingleClickBinding(
				new ColumnResizeEventMatcher(0, GridRegion.CORNER, 1),
				new NoOpMouseAction());
	}
}
