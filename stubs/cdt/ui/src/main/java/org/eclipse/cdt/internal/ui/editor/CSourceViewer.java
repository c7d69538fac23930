package org.eclipse.cdt.internal.ui.editor;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.widgets.Composite;

/** Stands in for CDT UI's C source viewer: a source viewer with rulers, configured by a C viewer configuration. */
public class CSourceViewer extends SourceViewer {

	public CSourceViewer(Composite parent, IVerticalRuler verticalRuler, IOverviewRuler overviewRuler,
			boolean showAnnotationsOverview, int styles, IPreferenceStore store) {
		// The preference store is ignored, while CDT's viewer keeps it.
		super(parent, verticalRuler, overviewRuler, showAnnotationsOverview, styles);
	}
}
