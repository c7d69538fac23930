package org.eclipse.cdt.ui.text;

import org.eclipse.jface.text.source.ISharedTextColors;

/** Stands in for CDT UI's color manager: the shared colors C text is drawn in. */
public interface IColorManager extends ISharedTextColors {
}
