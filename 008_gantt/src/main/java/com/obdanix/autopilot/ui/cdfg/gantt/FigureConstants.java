/*
 * Shared drawing resources held as interface constants. They are created once, when the interface
 * is first initialised, and any implementing class, such as CommonFigure, uses them by their bare
 * names. The fonts are derived from the JFace dialog or text font at that moment, so later changes
 * to those fonts do not reach them.
 */
package com.obdanix.autopilot.ui.cdfg.gantt;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/** Colours, fonts and cursor the gantt viewers paint with. */
public interface FigureConstants extends Constants {
	Color COLOR_RED = new Color(255, 0, 0);
	Color COLOR_WHITE = new Color(255, 255, 255);
	Color COLOR_LABEL = new Color(205, 215, 230);
	Color COLOR_HEADER = new Color(228, 228, 228);
	Color COLOR_LINK = new Color(0, 0, 238);
	Color COLOR_GRID = new Color(192, 192, 192);
	Color COLOR_REG = new Color(255, 230, 180);
	Color COLOR_MEMORY = new Color(220, 200, 255);
	Color COLOR_NODE = new Color(190, 220, 255);
	Color COLOR_BLOCK = new Color(235, 235, 210);
	Color COLOR_REGION = new Color(255, 200, 150);
	Color COLOR_MODULE = new Color(180, 235, 180);
	Color COLOR_IO = new Color(255, 210, 220);
	Color COLOR_TOOLTIP = new Color(255, 255, 225);

	/**
	 * Created on Display.getDefault(), the same display the fonts below use.
	 */
	Cursor CURSOR_HAND = new Cursor(Display.getDefault(), SWT.CURSOR_HAND);

	/**
	 * Each font differs from the base font only in point delta and style. Delta 0 keeps the base
	 * size.
	 */
	Font FONT_BOLD = font(0, SWT.BOLD, false);
	Font FONT_BOLD_ITALIC = font(0, SWT.BOLD | SWT.ITALIC, false);
	Font FONT_SMALL = font(-1, SWT.NORMAL, false);
	Font FONT_SMALL_BOLD = font(-1, SWT.BOLD, false);
	Font FONT_DIAGRAM_TITLE = font(3, SWT.BOLD, false);
	Font FONT_MONO = font(0, SWT.NORMAL, true);

	/** The dialog font (or the text font when mono) grown by delta points, in the given style. */
	private static Font font(int delta, int style, boolean mono) {
		// Only the first FontData of the base font is used, for its face name and height.
		FontData fd = (mono ? JFaceResources.getTextFont() : JFaceResources.getDialogFont()).getFontData()[0];
		// The height never drops below 6 points. With a 9-point dialog font, FONT_SMALL is 8 and
		// FONT_DIAGRAM_TITLE is 12. A 6-point base font with delta -1 stays at 6.
		return new Font(Display.getDefault(), fd.getName(), Math.max(6, fd.getHeight() + delta), style);
	}
}
