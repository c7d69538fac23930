/*
 * Supplies text and an image for model elements, and a tooltip, background color, font and
 * clickability for table models, using SWT graphics types.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.providers;

import com.obdanix.autopilot.ui.cdfg.gantt.models.ITableModel;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public interface IModelLabelProvider<T> {

	String getText(T element);

	Image getImage(T element);

	Object getTooltip(ITableModel element);

	Color getBackgroundColor(ITableModel element);

	Font getFont(ITableModel element);

	boolean isClickable(ITableModel element);

}
