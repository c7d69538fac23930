/*
 * Builds new SWT GridLayout and GridData objects on each call, since one GridData must not be
 * shared by several controls.
 */
package com.obdanix.autopilot.ui.common.factories;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;

/**
 * Grid layouts and grid data the dialogs and pages share. The int of a layout is its number of
 * columns; the int of a grid data is the number of columns it spans.
 */
public class AutoPilotGridLayoutFactory {

	public static GridLayout createCommonGridLayout(int columns) {
		// false: columns keep their own widths instead of being made equal.
		return new GridLayout(columns, false);
	}

	public static GridLayout createZeroSpaceGridLayout(int columns) {
		// Zero margins and gaps let a nested composite sit flush inside its parent.
		GridLayout layout = new GridLayout(columns, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		return layout;
	}

	public static GridData createFillBothGridData(int span) {
		// FILL_BOTH also grabs spare space both ways, unlike createAlighFillGridData.
		return span(new GridData(GridData.FILL_BOTH), span);
	}

	public static GridData createFillHorizontalGridData(int span) {
		return span(new GridData(GridData.FILL_HORIZONTAL), span);
	}

	public static GridData createFillVerticalGridData(int span) {
		return span(new GridData(GridData.FILL_VERTICAL), span);
	}

	/** Fills the cell both ways without grabbing extra space. */
	public static GridData createAlighFillGridData(int span) {
		return span(new GridData(SWT.FILL, SWT.FILL, false, false), span);
	}

	private static GridData span(GridData data, int span) {
		// Only the horizontal span is set; verticalSpan stays 1.
		data.horizontalSpan = span;
		return data;
	}
}
